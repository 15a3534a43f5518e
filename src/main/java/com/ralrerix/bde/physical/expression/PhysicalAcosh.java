package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * ACOSH of one numeric argument by a secant search, always producing a Double; null below 1.
 */
@Immutable
public class PhysicalAcosh extends PhysicalUnaryExpression {
    private static final double MAXERROR = 1e-10;

    @JsonCreator
    public PhysicalAcosh(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "ACOSH";
    }

    /**
     * The base class converts the argument to this type and gives null for a null argument.
     */
    @Override
    @JsonIgnore
    public Class<?> getType() {
        return Double.class;
    }

    /**
     * Example: 1 gives 0.0; 0.5 gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        if (val < 1) return null;
        Double ret = hyperbolicValue(val, 0, Math.log(2 * val), MAXERROR);
        return MathUtils.checkValue(ret) ? ret : null;
    }

    /**
     * Secant search for the root of cosh(x) - i, the same search as the logical Acosh.
     */
    private static double hyperbolicValue(double i, double x0, double x1, double maxError) {
        double y0 = Math.cosh(x0) - i;
        double dx = x1 - x0;
        while (Math.abs(dx) > maxError) {
            double y1 = Math.cosh(x1) - i;
            double dy = y1 - y0;
            if (dy == 0) {
                return x1;
            }
            dx *= -y1 / dy;
            x1 += dx;
            y0 = y1;
        }
        return x1;
    }
}
