/*
 * Narrows the evaluate result to Boolean for expressions that act as predicates.
 */
package com.ralrerix.bde.physical.expression;

import com.ralrerix.bde.expression.ExpressionContext;

import javax.annotation.concurrent.Immutable;

@Immutable
public interface PhysicalFilter extends PhysicalExpression {
    @Override
    public Boolean evaluate(ExpressionContext context);
}
