/*
 * Tests inequality by reusing the equality parent's comparison. It only swaps the operator text
 * and inverts the Boolean that PhysicalEqual returns.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public class PhysicalNotEqual extends PhysicalEqual
{
    @JsonCreator
    public PhysicalNotEqual(@JsonProperty("left") PhysicalExpression left,
            @JsonProperty("right") PhysicalExpression right)
    {
        super(left, right);
    }

    @Override
    public String getOperator()
    {
        return "!=";
    }

    /**
     * Declares a Boolean result whatever the operand types are.
     */
    @Override
    public Class<?> getType()
    {
        return Boolean.class;
    }

    @Override
    protected Boolean evaluate(Object left, Object right)
    {
        return !super.evaluate(left, right);
    }
}
