/*
 * Base for binary logic nodes: the constructor requires both children to declare Boolean as their
 * type, getType reports Boolean, and the untyped evaluate hook narrows the operand values to
 * Boolean before passing them to the subclass's two-Boolean evaluate.
 */
package com.ralrerix.bde.physical.expression;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.ExpressionContext;
import com.ralrerix.bde.util.ThrowableUtil;

import javax.annotation.concurrent.Immutable;

@Immutable
public abstract class PhysicalBinaryLogicExpression extends PhysicalBinaryExpression implements PhysicalLogicExpression {
    public PhysicalBinaryLogicExpression(PhysicalExpression left, PhysicalExpression right) {
        super(left, right);

        // This is an identity test on the declared class, so only Boolean.class passes; the
        // exception names the child's class, not its declared type.
        if (left.getType() != Boolean.class) {
            ThrowableUtil.propagate(new TypeMismatchException(Boolean.class, left.getClass()));
        }
        if (right.getType() != Boolean.class) {
            ThrowableUtil.propagate(new TypeMismatchException(Boolean.class, right.getClass()));
        }
    }

    @Override
    public Class<?> getType() {
        return Boolean.class;
    }

    @Override
    protected Object evaluate(Object oLeft, Object oRight) {
        if (oLeft instanceof Boolean) {
            // Only the left value is tested; the right is cast directly, relying on the
            // constructor's type check.
            return evaluate((Boolean) oLeft, (Boolean) oRight);
        }
        throw new UnsupportedOperationException("can only apply to boolean");
    }

    protected abstract Boolean evaluate(Boolean left, Boolean right);

    @Override
    public Boolean evaluate(ExpressionContext context) {
        return (Boolean) super.evaluate(context);
    }
}
