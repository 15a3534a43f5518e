package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import java.math.BigDecimal;

import javax.annotation.concurrent.Immutable;

/**
 * ABS of one numeric argument: a BigDecimal stays BigDecimal, anything else becomes a Double.
 */
@Immutable
public class PhysicalAbs extends PhysicalDecimalUnaryExpression {
    @JsonCreator
    public PhysicalAbs(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "ABS";
    }

    /**
     * Example: a BigDecimal -2.50 gives 2.50.
     */
    @Override
    protected Object evaluate(BigDecimal value) {
        return value.abs();
    }

    /**
     * Example: an Integer -3 gives 3.0.
     */
    @Override
    protected Object evaluate(Double value) {
        if (!MathUtils.checkValue(value)) return null;
        Double ret = Math.abs(value);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
