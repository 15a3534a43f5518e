/*
 * Logical negation rendered as "not". The logic parent checks at construction that the operand is
 * Boolean-typed and at run time passes this class only a non-null Boolean.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public class PhysicalNot extends PhysicalUnaryLogicExpression
{
    @JsonCreator
    public PhysicalNot(@JsonProperty("expr") PhysicalExpression expr)
    {
        super(expr);
    }

    @Override
    public String getOperator()
    {
        return "not";
    }

    /**
     * A null operand never reaches here, because the base class returns null for it, so not of
     * null is null.
     */
    @Override
    protected Boolean evaluate(Boolean o)
    {
        return !o;
    }

}
