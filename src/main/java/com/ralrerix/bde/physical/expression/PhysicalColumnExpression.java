/*
 * Stands for a column of the row being processed. Evaluating it returns the field at its index
 * from the context's current row, while its type is whatever was declared at construction.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.ExpressionContext;

import javax.annotation.concurrent.Immutable;

/**
 * Reads one field, by its index, from the current row.
 */
@Immutable
public class PhysicalColumnExpression implements PhysicalExpression {
    @JsonProperty("type")
    private final Class<?> type;
    @JsonProperty("index")
    private final int index;

    @JsonCreator
    public PhysicalColumnExpression(@JsonProperty("type") Class<?> type, @JsonProperty("index") int index) {
        this.type = type;
        this.index = index;
    }

    @Override
    public Object evaluate(ExpressionContext context) {
        // The value is returned as read, with no check against the declared type and no null
        // handling here.
        return context.getCurrentRow().getColumn(index);
    }

    @Override
    public Class<?> getType() {
        return type;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + index;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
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
        PhysicalColumnExpression other = (PhysicalColumnExpression) obj;
        if (index != other.index)
            return false;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Only the index is printed, so index 3 gives $3 whatever the type, even though two such
        // columns with different types are unequal.
        return "$" + index;
    }
}
