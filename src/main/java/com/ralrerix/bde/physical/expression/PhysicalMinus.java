/*
 * Defines unary negation of one Integer, Long, Double or Float operand, with operator text "-".
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalMinus extends PhysicalNumberUnaryExpression {
    @JsonCreator
    public PhysicalMinus(@JsonProperty(value = "expr") PhysicalExpression expr) {
        super(expr);
    }

    @JsonIgnore
    @Override
    public String getOperator() {
        return "-";
    }

    @Override
    protected Integer evaluate(Integer expr) {
        // Negation wraps at the bottom of the range: -Integer.MIN_VALUE is Integer.MIN_VALUE
        // again, and the same holds for Long.MIN_VALUE.
        return -expr;
    }

    @Override
    protected Long evaluate(Long expr) {
        return -expr;
    }

    @Override
    protected Double evaluate(Double expr) {
        return -expr;
    }

    @Override
    protected Float evaluate(Float expr) {
        return -expr;
    }
}
