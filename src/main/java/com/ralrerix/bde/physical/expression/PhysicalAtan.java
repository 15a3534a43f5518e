package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * ATAN of one numeric argument, in radians, always producing a Double.
 */
@Immutable
public class PhysicalAtan extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalAtan(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "ATAN";
    }

    /**
     * Example: 1 gives about 0.7854; an infinite argument gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        Double ret = Math.atan(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
