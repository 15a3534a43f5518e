/*
 * Holds one value that every evaluation returns, whatever the context. Equality and hashing use
 * the concrete class and the value, so equal values held by different subclasses are not equal.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.ExpressionContext;

import javax.annotation.concurrent.Immutable;

/**
 * A leaf holding a fixed value; subclasses fix the reported type.
 */
@Immutable
public abstract class PhysicalConstant implements PhysicalExpression {
    @JsonProperty("constant")
    protected Object constant;

    public PhysicalConstant(Object constant) {
        this.constant = constant;
    }

    @Override
    public Object evaluate(ExpressionContext context) {
        // The stored object itself is returned on each call, not a copy.
        return constant;
    }

    @Override
    @JsonIgnore
    public Class<?> getType() {
        // The reported type is the value's runtime class, such as Integer for 5, and null when the
        // constant is null.
        return constant == null ? null : constant.getClass();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((constant == null) ? 0 : constant.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PhysicalConstant other = (PhysicalConstant) obj;
        if (constant == null) {
            if (other.constant != null)
                return false;
        } else if (!constant.equals(other.constant))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Example: a constant 5 prints as ConstExpr:5.
        return "ConstExpr:" + constant;
    }
}
