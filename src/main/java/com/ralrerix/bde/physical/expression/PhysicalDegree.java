/*
 * Converts a radian value to degrees for the DEGREE operator, using the Double unary base for its
 * result type; evaluate returns null when MathUtils.checkValue rejects the input or the scaled
 * result.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * DEGREE of one numeric argument in radians, converted to degrees as a Double.
 */
@Immutable
public class PhysicalDegree extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalDegree(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "DEGREE";
    }

    /**
     * Example: MathUtils.PI gives 180.0; 1 gives about 57.2958.
     */
    @Override
    protected Object evaluate(Object o) {
        // The cast relies on the unary base converting the argument to Double before evaluate
        // runs.
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        Double ret = val * 180 / MathUtils.PI;
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
