/*
 * Computes the inverse hyperbolic sine of any argument that passes the value check, choosing the
 * starting points for the search from the argument's size and sign.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.Asinh;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * ASINH of one numeric argument by a secant search on sinh, always producing a Double.
 */
@Immutable
public class PhysicalAsinh extends PhysicalDoubleUnaryExpression {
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
     * Example: 10 gives about 2.998; an infinite argument gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        double ret;
        // Beyond magnitude 1 the search starts near plus or minus ln(2|x|), so 10 starts from 0
        // and about 2.996. Within magnitude 1, positive values start from 0 and 1, while 0 and
        // every value down to -1 start from 0 and -1.
        if (val > 1) ret = Asinh.hyperbolicValue(val, 0, Math.log(2 * val), Asinh.MAXERROR);
        else if (val < -1) ret = Asinh.hyperbolicValue(val, -Math.log(-2 * val), 0, Asinh.MAXERROR);
        else if (val > 0) ret = Asinh.hyperbolicValue(val, 0, 1, Asinh.MAXERROR);
        else ret = Asinh.hyperbolicValue(val, 0, -1, Asinh.MAXERROR);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
