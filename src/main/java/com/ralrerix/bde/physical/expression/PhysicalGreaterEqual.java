/*
 * Defines greater-than-or-equal between two comparable operands, with operator text ">=".
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalGreaterEqual extends PhysicalComparatorExpression {
    @JsonCreator
    public PhysicalGreaterEqual(@JsonProperty(value = "left") PhysicalExpression left, @JsonProperty(value = "right") PhysicalExpression right) {
        super(left, right);
    }

    @Override
    public String getOperator() {
        return ">=";
    }

    @Override
    protected Object evaluate(Comparable oLeft, Comparable oRight) {
        // A zero compareTo result counts as true: 3 against 3 gives true, and 2 against 3 gives
        // false.
        return 0 <= oLeft.compareTo(oRight);
    }
}
