/*
 * Defines equality of two sub-expressions as a filter: it evaluates both children itself, yields
 * null when either side is null, requires both values to have the same runtime class, and then
 * compares them with equals.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.ExpressionContext;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalEqual extends PhysicalBinaryExpression implements PhysicalFilter {
    @JsonCreator
    public PhysicalEqual(@JsonProperty(value = "left") PhysicalExpression left, @JsonProperty(value = "right") PhysicalExpression right) {
        super(left, right);
    }

    @Override
    public String getOperator() {
        return "==";
    }

    @Override
    public Class<?> getType() {
        return Boolean.class;
    }

    @Override
    protected Boolean evaluate(Object left, Object right) {
        // equals depends on class, so Integer 1 and Long 1L would differ; the same-class check in
        // evaluate(context) turns that case into an error instead.
        return left.equals(right);
    }

    @Override
    public Boolean evaluate(ExpressionContext context) {
        //a null on either side yields null

        final Object oLeft = left.evaluate(context);
        final Object oRight = right.evaluate(context);
        if (null == oLeft || null == oRight) {
            return null;
        }
        // Throws IllegalStateException when the runtime classes differ, for example an Integer 1
        // against a Double 1.0.
        Preconditions.checkState(oLeft.getClass() == oRight.getClass());

        return evaluate(oLeft, oRight);
    }

    @Override
    @JsonIgnore
    protected TypeConverter getLeftTypeConverter(Class<?> leftType) {
        try {
            // As in the comparison base, super.getType() asks PhysicalBinaryExpression for the
            // target type; evaluate(context) above does not call these converters itself.
            return TypeConverterFactory.create(leftType, super.getType());
        } catch (TypeMismatchException e) {
            ThrowableUtil.propagate(e);
            return null;
        }
    }

    @Override
    @JsonIgnore
    protected TypeConverter getRightTypeConverter(Class<?> rightType) {
        try {
            return TypeConverterFactory.create(rightType, super.getType());
        } catch (TypeMismatchException e) {
            ThrowableUtil.propagate(e);
            return null;
        }
    }


}
