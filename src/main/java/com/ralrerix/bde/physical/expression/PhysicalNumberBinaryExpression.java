/*
 * Base for arithmetic binary operators. The generic evaluate(Object, Object) from the binary
 * parent is routed here to one of four typed abstract overloads, chosen from the left value's
 * runtime class, so subclasses supply only those overloads and an operator symbol.
 */
package com.ralrerix.bde.physical.expression;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public abstract class PhysicalNumberBinaryExpression extends
        PhysicalBinaryExpression
{
    public PhysicalNumberBinaryExpression(PhysicalExpression left,
            PhysicalExpression right)
    {
        super(left, right);
    }

    protected abstract Integer evaluate(Integer left, Integer right);

    protected abstract Long evaluate(Long left, Long right);

    protected abstract Double evaluate(Double left, Double right);

    protected abstract Float evaluate(Float left, Float right);

    /**
     * The left value alone chooses the branch, checked in the order Integer, Long, Float, Double.
     * The right value is cast to that same class, so mixed types such as Integer with Long fail
     * with ClassCastException.
     */
    @Override
    protected Object evaluate(Object oLeft, Object oRight)
    {
        if (oLeft instanceof Integer)
        {
            return evaluate((Integer) oLeft, (Integer) oRight);
        }
        else if (oLeft instanceof Long)
        {
            return evaluate((Long) oLeft, (Long) oRight);
        }
        else if (oLeft instanceof Float)
        {
            return evaluate((Float) oLeft, (Float) oRight);
        }
        else if (oLeft instanceof Double)
        {
            return evaluate((Double) oLeft, (Double) oRight);
        }
        else
        {
            // Any other class, for example Short or BigDecimal, is rejected here.
            throw new UnsupportedOperationException(
                    "can only apply to number");
        }
    }
}
