package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * LOG10 of one numeric argument, always producing a Double; null for a negative or zero argument.
 */
@Immutable
public class PhysicalLog10 extends PhysicalDoubleUnaryExpression {
    @JsonCreator
    public PhysicalLog10(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "LOG10";
    }

    /**
     * Example: 100 gives 2.0; 0 and -1 give null.
     */
    @Override
    protected Object evaluate(Object o) {
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        if (val < 0) return null;
        Double ret = Math.log10(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
