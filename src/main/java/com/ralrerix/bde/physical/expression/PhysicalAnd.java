/*
 * Defines logical conjunction of two Boolean sub-expressions, with operator text "and".
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalAnd extends PhysicalBinaryLogicExpression {
    @JsonCreator
    public PhysicalAnd(@JsonProperty(value = "left") PhysicalExpression left, @JsonProperty(value = "right") PhysicalExpression right) {
        super(left, right);
    }

    @Override
    @JsonIgnore
    public String getOperator() {
        return "and";
    }

    @Override
    protected Boolean evaluate(Boolean left, Boolean right) {
        // Both arguments are unboxed, so a null operand throws NullPointerException; when left is
        // false, right is not read.
        return left && right;
    }
}
