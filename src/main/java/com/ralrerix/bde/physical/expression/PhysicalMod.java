/*
 * Computes the remainder of two numeric operands, rendered as "%". The parent class picks one of
 * the four typed overloads from the left value's runtime class, and each applies Java's %
 * operator, so the result takes the sign of the left operand: -7 % 3 gives -1.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

/**
 * mod in expression
 * @Immutable
 */
@Immutable
public class PhysicalMod extends PhysicalNumberBinaryExpression
{
    @JsonCreator
    public PhysicalMod(@JsonProperty("left") PhysicalExpression left,
            @JsonProperty("right") PhysicalExpression right)
    {
        super(left, right);
    }

    @Override
    public String getOperator()
    {
        return "%";
    }

    /**
     * Integer and Long remainders by zero throw ArithmeticException, while the Double and Float
     * overloads below yield NaN instead.
     */
    @Override
    protected Integer evaluate(Integer left, Integer right)
    {
        return left % right;
    }

    @Override
    protected Long evaluate(Long left, Long right)
    {
        return left % right;
    }

    @Override
    protected Double evaluate(Double left, Double right)
    {
        return left % right;
    }

    @Override
    protected Float evaluate(Float left, Float right)
    {
        return left % right;
    }

}
