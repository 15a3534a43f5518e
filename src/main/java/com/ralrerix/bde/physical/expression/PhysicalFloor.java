package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import java.math.BigDecimal;

import javax.annotation.concurrent.Immutable;

/**
 * FLOOR of one numeric argument: a BigDecimal stays BigDecimal, anything else becomes a Double.
 */
@Immutable
public class PhysicalFloor extends PhysicalDecimalUnaryExpression {
    @JsonCreator
    public PhysicalFloor(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "FLOOR";
    }

    /**
     * Example: a BigDecimal -2.5 gives -3.
     */
    @Override
    protected Object evaluate(BigDecimal value) {
        return value.setScale(0, BigDecimal.ROUND_FLOOR);
    }

    /**
     * Example: a Double 2.7 gives 2.0.
     */
    @Override
    protected Object evaluate(Double value) {
        if (!MathUtils.checkValue(value)) return null;
        Double ret = Math.floor(value);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
