package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import java.math.BigDecimal;

import javax.annotation.concurrent.Immutable;

/**
 * FLOOR of one numeric argument: a BigDecimal stays BigDecimal, anything else becomes a Double.
 */
@Immutable
public class PhysicalFloor extends PhysicalUnaryExpression {
    @JsonCreator
    public PhysicalFloor(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "FLOOR";
    }

    /**
     * The base class converts the argument to this type, so a BigDecimal passes unconverted; a
     * null argument gives null.
     */
    @Override
    @JsonIgnore
    public Class<?> getType() {
        return expr.getType() == BigDecimal.class ? BigDecimal.class : Double.class;
    }

    /**
     * Example: a BigDecimal -2.5 gives -3; a Double 2.7 gives 2.0.
     */
    @Override
    protected Object evaluate(Object o) {
        if (getType() == BigDecimal.class) {
            return ((BigDecimal) o).setScale(0, BigDecimal.ROUND_FLOOR);
        }
        Double val = (Double) o;
        if (!MathUtils.checkValue(val)) return null;
        Double ret = Math.floor(val);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
