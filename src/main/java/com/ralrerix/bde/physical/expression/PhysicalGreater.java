/*
 * Defines strict greater-than between two comparable operands, with operator text ">".
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalGreater extends PhysicalComparatorExpression {
    @JsonCreator
    public PhysicalGreater(@JsonProperty(value = "left") PhysicalExpression left, @JsonProperty(value = "right") PhysicalExpression right) {
        super(left, right);
    }

    @Override
    public String getOperator() {
        return ">";
    }

    @Override
    protected Object evaluate(Comparable oLeft, Comparable oRight) {
        // True only for a positive compareTo result: 5 against 3 gives true, and 3 against 3 gives
        // false.
        return 0 < oLeft.compareTo(oRight);
    }
}
