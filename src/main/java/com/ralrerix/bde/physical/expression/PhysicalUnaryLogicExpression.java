/*
 * Base for Boolean unary operators. It replaces the type converter with a pass-through one, fixes
 * the result type to Boolean, checks at construction that the operand is Boolean-typed, and
 * forwards Boolean values to the subclass's evaluate(Boolean).
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.ExpressionContext;
import com.ralrerix.bde.type.SelfTypeConverter;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.util.ThrowableUtil;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public abstract class PhysicalUnaryLogicExpression extends
        PhysicalUnaryExpression implements PhysicalLogicExpression
{

    public PhysicalUnaryLogicExpression(PhysicalExpression expr)
    {
        super(expr);

        // Runs after super(expr), so the converter already exists. The error reports expr's value
        // type.
        if (expr.getType() != Boolean.class)
        {
            ThrowableUtil.propagate(new TypeMismatchException(Boolean.class,
                    expr.getType()));
        }
    }

    /**
     * Called from the parent constructor, so it must not rely on fields of this class. Returning
     * SELF means operand values reach evaluate unconverted.
     */
    @Override
    @JsonIgnore
    protected TypeConverter getTypeConverter(Class<?> type)
    {
        return SelfTypeConverter.SELF;
    }

    @Override
    public Class<?> getType()
    {
        return Boolean.class;
    }

    /**
     * Narrows the parent's result with a cast, and a null operand still comes back as null.
     */
    @Override
    public Boolean evaluate(ExpressionContext context)
    {
        return (Boolean) super.evaluate(context);
    }

    protected abstract Boolean evaluate(Boolean o);

    /**
     * The constructor checks only the declared type, so a value that is not Boolean at run time is
     * rejected here.
     */
    @Override
    protected Object evaluate(Object o)
    {
        if (o instanceof Boolean)
        {
            return evaluate((Boolean) o);
        }
        else
        {
            throw new UnsupportedOperationException("can only apply to boolean");
        }
    }
}
