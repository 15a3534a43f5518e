/*
 * Rounds a value to a given number of decimal digits for ROUND2. It builds on the digits base,
 * which passes a BigDecimal or Double value and an Integer digit count that is never null.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.annotation.concurrent.Immutable;

/**
 * ROUND2 of a value to an Integer number of digits, halves away from zero; BigDecimal stays BigDecimal, otherwise Double.
 */
@Immutable
public class PhysicalRound2 extends PhysicalDigitsFunction {
    @JsonCreator
    public PhysicalRound2(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "ROUND2";
    }

    /**
     * Example: a BigDecimal 1234 and -1 give 1.23E+3.
     */
    @Override
    protected Object evaluate(BigDecimal value, Integer factorInt) {
        return value.setScale(factorInt, RoundingMode.HALF_UP);
    }

    /**
     * Example: 3.14159 and 2 give 3.14; -2.5 and 0 give -3.0.
     */
    @Override
    protected Object evaluate(Double value, Integer factorInt) {
        if (!MathUtils.checkValue(factorInt)) return null;
        // The value is scaled by 10 to the power of the digit count, rounded to a whole number
        // with halves away from zero, then scaled back. For 1234 and -1 this gives floor(123.9) /
        // 0.1 = 1230.0, where the BigDecimal path gives 1.23E+3.
        Double factor = Math.pow(10, factorInt);
        if (!MathUtils.checkValue(value) || !MathUtils.checkValue(factor)) return null;
        Double result = value >= 0
                ? Math.floor(value * factor + 0.5) / factor
                : Math.ceil(value * factor - 0.5) / factor;
        return MathUtils.checkValue(result) ? result : null;
    }
}
