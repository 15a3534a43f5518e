/*
 * Square root node of a physical expression tree, which Jackson rebuilds from the "expr" property.
 * evaluate casts its operand straight to Double, so the caller must pass one, and both the input
 * and the result go through MathUtils.checkValue.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * SQRT of one numeric argument, always producing a Double; null for a negative argument.
 */
@Immutable
public class PhysicalSqrt extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalSqrt(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "SQRT";
    }

    /**
     * Example: 4 gives 2.0; -1 gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        // Checked before Math.sqrt, which would return NaN for -1 rather than null.
        if (val < 0) return null;
        Double ret = Math.sqrt(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
