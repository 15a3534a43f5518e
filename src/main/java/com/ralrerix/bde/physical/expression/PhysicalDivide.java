/*
 * Defines the division node for two numeric operands, with operator text "/".
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalDivide extends PhysicalNumberBinaryExpression {

    @JsonCreator
    public PhysicalDivide(@JsonProperty(value = "left") PhysicalExpression left, @JsonProperty(value = "right") PhysicalExpression right) {
        super(left, right);
    }

    @Override
    public String getOperator() {
        return "/";
    }

    @Override
    public Integer evaluate(Integer left, Integer right) {
        // Int and long division truncate toward zero, so 7 / 2 is 3 and -7 / 2 is -3; a zero
        // divisor throws ArithmeticException.
        return left / right;
    }

    @Override
    public Long evaluate(Long left, Long right) {
        return left / right;
    }

    @Override
    public Double evaluate(Double left, Double right) {
        // Floating division by zero does not throw: 1.0 / 0 is Infinity and 0.0 / 0 is NaN.
        return left / right;
    }

    @Override
    public Float evaluate(Float left, Float right) {
        return left / right;
    }
}
