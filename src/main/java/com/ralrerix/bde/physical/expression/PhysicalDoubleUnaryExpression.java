package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;

import javax.annotation.concurrent.Immutable;

/**
 * Base of the functions of one numeric argument that always produce a Double.
 */
@Immutable
public abstract class PhysicalDoubleUnaryExpression extends PhysicalUnaryExpression {
    public PhysicalDoubleUnaryExpression(PhysicalExpression expr) {
        super(expr);
    }

    /**
     * The base class converts the argument to this type and gives null for a null argument.
     */
    @Override
    @JsonIgnore
    public Class<?> getType() {
        return Double.class;
    }
}
