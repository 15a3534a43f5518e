package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;

import javax.annotation.concurrent.Immutable;

/**
 * Base of the functions of one numeric argument where a BigDecimal stays BigDecimal and any other
 * value becomes a Double.
 */
@Immutable
public abstract class PhysicalDecimalUnaryExpression extends PhysicalUnaryExpression {
    public PhysicalDecimalUnaryExpression(PhysicalExpression expr) {
        super(expr);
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

    @Override
    protected Object evaluate(Object o) {
        return getType() == BigDecimal.class ? evaluate((BigDecimal) o) : evaluate((Double) o);
    }

    protected abstract Object evaluate(BigDecimal value);

    protected abstract Object evaluate(Double value);
}
