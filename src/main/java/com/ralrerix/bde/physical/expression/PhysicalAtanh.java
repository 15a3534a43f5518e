/*
 * Computes the inverse hyperbolic tangent of one argument through Atanh.hyperbolicValue, which is
 * searched from the starting points 0 and 1.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.Atanh;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * ATANH of one numeric argument by a secant search, always producing a Double; null outside (-1, 1).
 */
@Immutable
public class PhysicalAtanh extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalAtanh(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "ATANH";
    }

    /**
     * Example: 0.5 gives about 0.5493; 1 gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        // Both ends are excluded because atanh grows without bound toward 1 and -1. So 0.999 is
        // searched, but 1 and -1 give null before the search.
        if (val >= 1 || val <= -1) return null;
        Double ret = Atanh.hyperbolicValue(val, 0, 1, Atanh.MAXERROR);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
