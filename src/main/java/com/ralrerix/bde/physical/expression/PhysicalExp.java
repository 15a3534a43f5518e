package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * EXP of one numeric argument, e raised to it, always producing a Double; null where it overflows.
 */
@Immutable
public class PhysicalExp extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalExp(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "EXP";
    }

    /**
     * Example: 1 gives about 2.7183; 800 overflows and gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        Double ret = Math.exp(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
