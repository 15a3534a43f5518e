package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * SINH of one numeric argument, always producing a Double; null where it overflows.
 */
@Immutable
public class PhysicalSinh extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalSinh(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "SINH";
    }

    /**
     * Example: 0 gives 0.0; 800 overflows and gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        Double ret = Math.sinh(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
