/*
 * Subtracts the right numeric operand from the left, rendered as "-". The inherited dispatch on
 * the left value's class chooses among the four overloads, and getOperator is excluded from JSON
 * output.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public class PhysicalSubtract extends PhysicalNumberBinaryExpression
{
    @JsonCreator
    public PhysicalSubtract(@JsonProperty("left") PhysicalExpression left,
            @JsonProperty("right") PhysicalExpression right)
    {
        super(left, right);
    }

    @Override
    @JsonIgnore
    public String getOperator()
    {
        return "-";
    }

    /**
     * Integer and Long differences wrap on overflow, so Integer.MIN_VALUE - 1 gives
     * Integer.MAX_VALUE.
     */
    @Override
    public Integer evaluate(Integer left, Integer right)
    {
        return left - right;
    }

    @Override
    public Long evaluate(Long left, Long right)
    {
        return left - right;
    }

    /**
     * Floating-point differences follow IEEE rules, so infinities or NaN carry through instead of
     * throwing.
     */
    @Override
    public Double evaluate(Double left, Double right)
    {
        return left - right;
    }

    @Override
    public Float evaluate(Float left, Float right)
    {
        return left - right;
    }
}
