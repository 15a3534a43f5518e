/*
 * Hyperbolic tangent node of a physical expression tree, which Jackson rebuilds from the "expr"
 * property. evaluate casts its operand straight to Double and passes both the input and the result
 * through MathUtils.checkValue.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * TANH of one numeric argument, always producing a Double.
 */
@Immutable
public class PhysicalTanh extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalTanh(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "TANH";
    }

    /**
     * Example: 0 gives 0.0; an infinite argument gives null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        // Math.tanh stays within -1 to 1, so results approach those bounds instead of growing; for
        // example, 0.5 gives about 0.4621.
        Double ret = Math.tanh(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
