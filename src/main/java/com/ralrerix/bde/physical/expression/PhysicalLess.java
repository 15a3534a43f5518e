/*
 * Defines strict less-than between two comparable operands, with operator text "<".
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalLess extends PhysicalComparatorExpression {
    @JsonCreator
    public PhysicalLess(@JsonProperty(value = "left") PhysicalExpression left, @JsonProperty(value = "right") PhysicalExpression right) {
        super(left, right);
    }

    @Override
    @JsonIgnore
    public String getOperator() {
        return "<";
    }

    @Override
    protected Object evaluate(Comparable oLeft, Comparable oRight) {
        // True only for a negative compareTo result: "apple" against "banana" gives true, while
        // equal operands give false.
        return 0 > oLeft.compareTo(oRight);
    }
}
