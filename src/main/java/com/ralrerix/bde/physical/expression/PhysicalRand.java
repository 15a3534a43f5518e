package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * RAND: a Double in [0, 1) from Math.random; the argument only gates it, a null or infinite one gives null.
 */
@Immutable
public class PhysicalRand extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalRand(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "RAND";
    }

    /**
     * Example: any finite argument gives a fresh value in [0, 1); null gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        Double ret = Math.random();
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
