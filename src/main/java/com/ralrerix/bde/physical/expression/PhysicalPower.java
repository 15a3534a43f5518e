package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * POWER of a base to an exponent, both converted to Double, producing a Double; null when MathUtils.checkValue rejects.
 */
@Immutable
public class PhysicalPower extends PhysicalDoubleBinaryFunction {
    @JsonCreator
    public PhysicalPower(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "POWER";
    }

    /**
     * Example: 2 and 3 give 8.0; -8 and 0.5 give NaN, which checkValue lets through.
     */
    @Override
    protected Object evaluate(Double first, Double second) {
        if (!MathUtils.checkValue(first) || !MathUtils.checkValue(second)) return null;
        Double result = Math.pow(first, second);
        return MathUtils.checkValue(result) ? result : null;
    }
}
