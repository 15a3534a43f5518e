/*
 * Computes the inverse hyperbolic cosine of one argument through Acosh.hyperbolicValue, rejecting
 * arguments below 1 before the search runs.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.Acosh;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * ACOSH of one numeric argument by a secant search, always producing a Double; null below 1.
 */
@Immutable
public class PhysicalAcosh extends PhysicalDoubleUnaryExpression {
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
     * Example: 1 gives 0.0; 0.5 gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        if (val < 1) return null;
        // The search starts from 0 and ln(2x), and acosh(x) lies between them for x of at least 1;
        // for x = 1 these are 0 and about 0.693, and for x = 10 they are 0 and about 2.996 around
        // the answer 2.993.
        Double ret = Acosh.hyperbolicValue(val, 0, Math.log(2 * val), Acosh.MAXERROR);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
