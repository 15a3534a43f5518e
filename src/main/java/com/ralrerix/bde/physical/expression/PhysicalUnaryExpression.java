/*
 * Base for one-operand expressions. It holds the operand and builds at construction a converter
 * from the operand's type to this node's result type. At evaluation it converts the operand's
 * value, routes null to evaluateNull and anything else to the subclass's evaluate(Object).
 * Equality and hashing use only the class and the operand, and toString renders "( op operand )".
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.ExpressionContext;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public abstract class PhysicalUnaryExpression implements PhysicalExpression
{
    @JsonProperty("expr")
    protected PhysicalExpression expr;
    @JsonIgnore
    protected TypeConverter typeConverter;

    public PhysicalUnaryExpression(PhysicalExpression expr)
    {
        this.expr = expr;
        // expr must be assigned first, because getType() in this class reads it. Subclass
        // overrides of getType or getTypeConverter are called here before the subclass constructor
        // body runs.
        this.typeConverter = getTypeConverter(expr.getType());
    }

    @JsonIgnore
    public abstract String getOperator();

    @Override
    public Object evaluate(ExpressionContext context)
    {
        try
        {
            // A null after conversion skips the subclass hook entirely, so subclasses never see
            // null.
            Object o = typeConverter.convert(expr.evaluate(context));
            if (o == null)
            {
                return evaluateNull();
            }
            return evaluate(o);
        }
        catch (TypeMismatchException e)
        {
            // The exception is handed to ThrowableUtil.propagate, and only if that returns does
            // the method fall through to null.
            ThrowableUtil.propagate(e);
        }

        return null;
    }

    @Override
    @JsonIgnore
    public Class<?> getType()
    {
        return expr.getType();
    }

    protected abstract Object evaluate(Object o);

    /**
     * Default result for a null operand; subclasses may override it to map null to a value.
     */
    protected Object evaluateNull()
    {
        return null;
    }

    @Override
    public String toString()
    {
        return "( " + getOperator() + " " + expr + " )";
    }

    @JsonIgnore
    protected TypeConverter getTypeConverter(Class<?> type)
    {
        try
        {
            // With the default getType, this converts from the operand's type to that same type.
            return TypeConverterFactory.create(type, getType());
        }
        catch (TypeMismatchException e)
        {
            ThrowableUtil.propagate(e);
        }

        return null;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The hash is 31 plus the operand's hash, or 31 when expr is null. typeConverter is left
        // out of both hashCode and equals.
        result = prime * result + ((expr == null) ? 0 : expr.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PhysicalUnaryExpression other = (PhysicalUnaryExpression) obj;
        if (expr == null)
        {
            if (other.expr != null)
                return false;
        }
        else if (!expr.equals(other.expr))
            return false;
        return true;
    }

}
