/*
 * Base for numeric unary operators. The unary parent converts the operand and filters out null,
 * then calls evaluate(Object), which picks one of four typed abstract overloads by runtime class
 * for subclasses to implement.
 */
package com.ralrerix.bde.physical.expression;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public abstract class PhysicalNumberUnaryExpression extends
        PhysicalUnaryExpression
{
    public PhysicalNumberUnaryExpression(PhysicalExpression expr)
    {
        super(expr);
    }

    protected abstract Integer evaluate(Integer o);

    protected abstract Long evaluate(Long o);

    protected abstract Double evaluate(Double o);

    protected abstract Float evaluate(Float o);

    /**
     * Classes are checked in the order Integer, Long, Float, Double, and Short, Byte or BigDecimal
     * values fall through to the exception.
     */
    @Override
    protected Object evaluate(Object expr)
    {
        if (expr instanceof Integer)
        {
            return evaluate((Integer) expr);
        }
        else if (expr instanceof Long)
        {
            return evaluate((Long) expr);
        }
        else if (expr instanceof Float)
        {
            return evaluate((Float) expr);
        }
        else if (expr instanceof Double)
        {
            return evaluate((Double) expr);
        }
        else
        {
            throw new UnsupportedOperationException(
                    "can only apply to number");
        }
    }
}
