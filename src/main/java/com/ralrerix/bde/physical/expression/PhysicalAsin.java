/*
 * Computes the arc sine of one argument, giving null for rejected arguments and for results that
 * fail the value check.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * ASIN of one numeric argument in radians, always producing a Double; null outside [-1, 1].
 */
@Immutable
public class PhysicalAsin extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalAsin(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "ASIN";
    }

    /**
     * Example: 0.5 gives about 0.5236; 2 gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        // Arguments outside [-1, 1] return null here instead of reaching Math.asin, which gives
        // NaN for them; -1 gives about -1.5708.
        if (!MathUtils.checkValue(val) || val > 1 || val < -1) return null;
        Double ret = Math.asin(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
