package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * LOG of the first argument in the base given by the second, both converted to Double, producing a Double.
 */
@Immutable
public class PhysicalLog extends PhysicalDoubleBinaryFunction {
    @JsonCreator
    public PhysicalLog(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "LOG";
    }

    /**
     * Example: 8 and 2 give 3.0; 0, a negative value or a base of 1 give null.
     */
    @Override
    protected Object evaluate(Double first, Double second) {
        if (!MathUtils.checkValue(first) || !MathUtils.checkValue(second)) return null;
        if (first <= 0 || second <= 0) return null;
        Double result = Math.log(first) / Math.log(second);
        return !MathUtils.checkValue(result) || result.isNaN() ? null : result;
    }
}
