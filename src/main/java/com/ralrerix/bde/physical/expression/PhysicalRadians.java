/*
 * Converts a degree value to radians for the RADIANS operator, using the Double unary base for its
 * result type; the input and the result each pass MathUtils.checkValue or give null.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * RADIANS of one numeric argument in degrees, converted to radians as a Double.
 */
@Immutable
public class PhysicalRadians extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalRadians(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "RADIANS";
    }

    /**
     * Example: 180 gives about 3.1416; 90 gives about 1.5708.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        // Divides by 180 before multiplying by Math.PI; 45 gives 0.25 * Math.PI, about 0.7854.
        Double ret = val / 180.0 * Math.PI;
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
