package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * SIN of one numeric argument in radians, always producing a Double.
 */
@Immutable
public class PhysicalSin extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalSin(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "SIN";
    }

    /**
     * Example: 0 gives 0.0; an infinite argument gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        Double ret = Math.sin(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
