/*
 * Base for ordering comparisons: it reports Boolean as its type, supplies converters that bring
 * each operand to the parent expression's type, and passes both operand values to the subclass's
 * Comparable evaluate, returning its answer as Boolean.
 */
package com.ralrerix.bde.physical.expression;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.ExpressionContext;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import javax.annotation.concurrent.Immutable;

@Immutable
public abstract class PhysicalComparatorExpression extends PhysicalBinaryExpression implements PhysicalFilter {
    public PhysicalComparatorExpression(PhysicalExpression left, PhysicalExpression right) {
        super(left, right);
    }

    @Override
    public Class<?> getType() {
        return Boolean.class;
    }

    @Override
    public Boolean evaluate(ExpressionContext context) {
        return (Boolean) super.evaluate(context);
    }

    @Override
    public TypeConverter getLeftTypeConverter(Class<?> leftType) {
        try {
            // super.getType() bypasses this class's Boolean override, so the target is the type
            // PhysicalBinaryExpression computes, not Boolean.
            return TypeConverterFactory.create(leftType, super.getType());
        } catch (TypeMismatchException e) {
            ThrowableUtil.propagate(e);
            // Reached only if ThrowableUtil.propagate returns normally.
            return null;
        }
    }

    @Override
    public TypeConverter getRightTypeConverter(Class<?> rightType) {
        try {
            return TypeConverterFactory.create(rightType, super.getType());
        } catch (TypeMismatchException e) {
            ThrowableUtil.propagate(e);
            return null;
        }
    }

    @Override
    protected Object evaluate(Object oLeft, Object oRight) {
        // Only the left value is tested; the right is cast unchecked, and each subclass turns the
        // sign of left.compareTo(right) into its answer.
        if (oLeft instanceof Comparable) {
            return evaluate((Comparable) oLeft, (Comparable) oRight);
        }
        throw new UnsupportedOperationException("can only apply to Comparable");
    }

    protected abstract Object evaluate(Comparable<?> left, Comparable<?> right);

}
