/*
 * Evaluates a two-operand expression. The constructor finds a common type for both operand types
 * and builds a converter from each side to it. Each evaluation computes both operands, returns
 * null if either is null, and hands the converted values to the subclass. Equality, hashing and
 * printing depend on the class and the two operands only; the converters are left out of JSON and
 * rebuilt by the constructor.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.ExpressionContext;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import javax.annotation.concurrent.Immutable;

/**
 * Base of the binary expressions: both operands are converted to the type the subclass expects
 * before the typed evaluate runs.
 */
@Immutable
public abstract class PhysicalBinaryExpression implements PhysicalExpression {
    @JsonProperty("left")
    protected PhysicalExpression left;
    @JsonProperty("right")
    protected PhysicalExpression right;
    @JsonIgnore
    protected TypeConverter leftTypeConverter;
    @JsonIgnore
    protected TypeConverter rightTypeConverter;

    /**
     * The converters are built once here, from the operands' types; neither operand may be null.
     */
    public PhysicalBinaryExpression(PhysicalExpression left, PhysicalExpression right) {
        this.left = left;
        this.right = right;
        // Both fields must be assigned before this line, because the converter lookups read left
        // and right through getCompatibleType. An override of either lookup runs before any
        // subclass field is initialised.
        this.leftTypeConverter = getLeftTypeConverter(left.getType());
        this.rightTypeConverter = getRightTypeConverter(right.getType());
    }

    @JsonIgnore
    public abstract String getOperator();

    /**
     * A null operand on either side makes the result null.
     */
    @Override
    public Object evaluate(ExpressionContext context) {
        // Both sides are evaluated before the null check, so the right operand is computed even
        // when the left one is null.
        Object oLeft = left.evaluate(context);
        Object oRight = right.evaluate(context);
        if (oLeft == null || oRight == null) {
            return null;
        }
        try {
            return evaluate(leftTypeConverter.convert(oLeft), rightTypeConverter.convert(oRight));
        } catch (TypeMismatchException e) {
            // A conversion failure leaves through ThrowableUtil.propagate instead of turning into
            // null.
            throw ThrowableUtil.propagate(e);
        }
    }

    protected abstract Object evaluate(Object left, Object right);

    /**
     * The common type of both operands; it throws when they have none.
     */
    @Override
    @JsonIgnore
    public Class<?> getType() {
        // The common type is recomputed from the operand types on every call; it is not read from
        // the converters.
        return getCompatibleType();
    }

    @JsonIgnore
    protected TypeConverter getLeftTypeConverter(Class<?> leftType) {
        try {
            return TypeConverterFactory.create(leftType, getCompatibleType());
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @JsonIgnore
    protected TypeConverter getRightTypeConverter(Class<?> rightType) {
        try {
            return TypeConverterFactory.create(rightType, getCompatibleType());
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    private Class<?> getCompatibleType() {
        try {
            return TypeConverterFactory.getCompatibleType(left.getType(), right.getType());
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((left == null) ? 0 : left.hashCode());
        result = prime * result + ((right == null) ? 0 : right.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        PhysicalBinaryExpression other = (PhysicalBinaryExpression) obj;
        if (left == null) {
            if (other.left != null)
                return false;
        } else if (!left.equals(other.left))
            return false;
        if (right == null) {
            if (other.right != null)
                return false;
        } else if (!right.equals(other.right))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // The spaces inside the parentheses are part of the format, so left $0, right $1 and
        // operator OP print as ( $0 OP $1 ).
        return "( " + left + " " + getOperator() + " " + right + " )";
    }
}
