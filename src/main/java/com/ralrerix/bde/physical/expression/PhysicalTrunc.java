package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.annotation.concurrent.Immutable;

/**
 * TRUNC of a value toward zero to an Integer number of digits; BigDecimal stays BigDecimal, otherwise Double.
 */
@Immutable
public class PhysicalTrunc extends PhysicalDigitsFunction {
    /**
     * The second argument is always given; the logical TRUNC pads a lone argument with an Integer 0.
     */
    @JsonCreator
    public PhysicalTrunc(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "TRUNC";
    }

    /**
     * Example: a BigDecimal 152.7 and -2 give 1E+2.
     */
    @Override
    protected Object evaluate(BigDecimal value, Integer numberDigit) {
        return value.setScale(numberDigit.intValue(), RoundingMode.DOWN);
    }

    /**
     * Example: -3.78 and 1 give -3.7; 152 and -2 give 100.0.
     */
    @Override
    protected Object evaluate(Double value, Integer numberDigit) {
        if (!MathUtils.checkValue(value) || !MathUtils.checkValue(numberDigit)) return null;
        // A negative digit count divides by 10 that many times instead of multiplying.
        double time = numberDigit < 0 ? 0.1 : 10.0;
        double fact = 1.0;
        for (int i = 0; i < Math.abs(numberDigit); i++) {
            fact *= time;
        }
        Double result = value >= 0.0 ? Math.floor(value * fact) / fact : Math.ceil(value * fact) / fact;
        if (time == 0.1) {
            result = result > 0.0 ? Math.ceil(result) : Math.floor(result);
        }
        return MathUtils.checkValue(result) ? result : null;
    }
}
