/*
 * Multiplies two numeric operands, rendered as "*". The inherited dispatch on the left value's
 * class selects the matching overload, and each overload applies Java's * to the unboxed values.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public class PhysicalMultiply extends PhysicalNumberBinaryExpression
{
    @JsonCreator
    public PhysicalMultiply(@JsonProperty("left") PhysicalExpression left,
            @JsonProperty("right") PhysicalExpression right)
    {
        super(left, right);
    }

    @Override
    public String getOperator()
    {
        return "*";
    }

    /**
     * Integer and Long products wrap on overflow without error, so 65536 * 65536 as Integer gives
     * 0.
     */
    @Override
    public Integer evaluate(Integer left, Integer right)
    {
        return left * right;
    }

    @Override
    public Long evaluate(Long left, Long right)
    {
        return left * right;
    }

    @Override
    public Double evaluate(Double left, Double right)
    {
        return left * right;
    }

    @Override
    public Float evaluate(Float left, Float right)
    {
        return left * right;
    }
}
