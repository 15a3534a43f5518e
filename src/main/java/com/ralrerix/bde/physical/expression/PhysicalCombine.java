package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * COMBINE: the number of ways to choose the second argument's count from the first, as a Double.
 */
@Immutable
public class PhysicalCombine extends PhysicalDoubleBinaryFunction {
    @JsonCreator
    public PhysicalCombine(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "COMBINE";
    }

    /**
     * Both arguments are truncated toward zero; e.g. (5, 2) gives 10.0, and (2, 5) or a negative
     * argument gives null.
     */
    @Override
    protected Object evaluate(Double first, Double second) {
        Long number = first.longValue();
        Integer numberChosen = second.intValue();
        if (!MathUtils.checkValue(numberChosen)) return null;
        if (number < 0 || numberChosen < 0 || number < numberChosen) return null;
        double value = 1.0;
        for (int i = 0; i < numberChosen; i++) {
            value *= (double) (number - i) / (i + 1);
        }
        Double result = Math.floor(value + 0.5);
        return MathUtils.checkValue(result) ? result : null;
    }
}
