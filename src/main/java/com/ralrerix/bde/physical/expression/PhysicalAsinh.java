package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * ASINH of one numeric argument by a secant search on sinh, always producing a Double.
 */
@Immutable
public class PhysicalAsinh extends PhysicalUnaryExpression {
    private static final double MAXERROR = 1e-10;

    @JsonCreator
    public PhysicalAsinh(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "ASINH";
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
     * Example: 10 gives about 2.998; an infinite argument gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        double ret;
        if (val > 1) ret = hyperbolicValue(val, 0, Math.log(2 * val), MAXERROR);
        else if (val < -1) ret = hyperbolicValue(val, -Math.log(-2 * val), 0, MAXERROR);
        else if (val > 0) ret = hyperbolicValue(val, 0, 1, MAXERROR);
        else ret = hyperbolicValue(val, 0, -1, MAXERROR);
        return MathUtils.checkValue(ret) ? ret : null;
    }

    /**
     * The logical ASINH's private secant iteration on sinh(x) - i, repeated step for step so both
     * give the same bits.
     */
    private static double hyperbolicValue(double i, double x0, double x1, double maxError) {
        double y0 = Math.sinh(x0) - i;
        double dx = x1 - x0;
        while (Math.abs(dx) > maxError) {
            double y1 = Math.sinh(x1) - i;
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
