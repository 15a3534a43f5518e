/*
 * Tests whether its single operand is null, mirroring PhysicalIsNotNull.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalIsNull extends PhysicalUnaryExpression {
    @JsonCreator
    public PhysicalIsNull(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "isnull";
    }

    @Override
    protected Object evaluate(Object o) {
        // Any value passed here gives false whatever its content; evaluateNull below supplies
        // true.
        return false;
    }

    @Override
    protected Object evaluateNull() {
        return true;
    }
}
