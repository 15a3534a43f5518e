package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * LN, the natural logarithm of one numeric argument, always producing a Double; null for zero or below.
 */
@Immutable
public class PhysicalLn extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalLn(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "LN";
    }

    /**
     * Example: 1 gives 0.0; -1 gives null; 0 gives null, as its logarithm is infinite.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val) || val < 0) return null;
        Double ret = Math.log(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
