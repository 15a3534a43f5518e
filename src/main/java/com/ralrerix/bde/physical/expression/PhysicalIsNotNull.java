/*
 * Tests whether its single operand is non-null, mirroring PhysicalIsNull.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalIsNotNull extends PhysicalUnaryExpression {
    @JsonCreator
    public PhysicalIsNotNull(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "isnotnull";
    }

    @Override
    protected Object evaluate(Object o) {
        // The value itself is ignored: any value passed here gives true, while evaluateNull below
        // supplies false.
        return true;
    }

    @Override
    protected Object evaluateNull() {
        return false;
    }


}
