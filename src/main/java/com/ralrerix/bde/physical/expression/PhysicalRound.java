/*
 * Rounds to a whole number for the ROUND operator, with one evaluate for BigDecimal and one for
 * Double; both round halves away from zero.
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
 * ROUND to zero decimals, halves away from zero; a BigDecimal stays BigDecimal, else a Double.
 */
@Immutable
public class PhysicalRound extends PhysicalDecimalUnaryExpression {
    @JsonCreator
    public PhysicalRound(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "ROUND";
    }

    /**
     * Example: a BigDecimal 2.5 gives 3.
     */
    @Override
    protected Object evaluate(BigDecimal value) {
        // Scale 0 drops every fraction digit; -2.5 gives -3 and 2.4 gives 2.
        return value.setScale(0, RoundingMode.HALF_UP);
    }

    /**
     * Example: 2.5 gives 3.0 and -2.5 gives -3.0.
     */
    @Override
    protected Object evaluate(Double value) {
        if (!MathUtils.checkValue(value)) return null;
        // Adding or subtracting 0.5 by sign moves halves away from zero; 2.4 gives floor(2.9) =
        // 2.0 and -2.4 gives ceil(-2.9) = -2.0.
        Double ret = value >= 0 ? Math.floor(value + 0.5) : Math.ceil(value - 0.5);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
