/*
 * Logical disjunction rendered as "or", relying on the binary logic parent to supply two Boolean
 * values.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public class PhysicalOR extends PhysicalBinaryLogicExpression
{
    @JsonCreator
    public PhysicalOR(@JsonProperty("left") PhysicalExpression left,
            @JsonProperty("right") PhysicalExpression right)
    {
        super(left, right);
    }

    @Override
    public String getOperator()
    {
        return "or";
    }

    /**
     * Both operands are already evaluated when this runs, so || here only picks the result and
     * does not skip evaluating the right expression.
     */
    @Override
    protected Boolean evaluate(Boolean left, Boolean right)
    {
        return left || right;
    }
}
