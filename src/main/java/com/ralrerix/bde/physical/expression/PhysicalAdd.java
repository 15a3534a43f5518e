/*
 * Defines the addition node of the physical expression tree: a binary numeric expression with
 * operator text "+", whose four evaluate overloads add two Integer, Long, Double or Float operands
 * and return a result of that same boxed type.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalAdd extends PhysicalNumberBinaryExpression {
    @JsonCreator
    public PhysicalAdd(@JsonProperty(value = "left") PhysicalExpression left, @JsonProperty(value = "right") PhysicalExpression right) {
        super(left, right);
    }

    @Override
    @JsonIgnore
    public String getOperator() {
        return "+";
    }

    @Override
    public Integer evaluate(Integer left, Integer right) {
        return left + right;
    }

    @Override
    public Long evaluate(Long left, Long right) {
        return left + right;
    }

    @Override
    public Double evaluate(Double left, Double right) {
        return left + right;
    }

    @Override
    public Float evaluate(Float left, Float right) {
        return left + right;
    }

}
