/*
 * Division operator. The result is BigDecimal when the type computed by NumberBinaryExpression is
 * BigDecimal, and Double otherwise. Both operands are converted to that result type. A zero
 * divisor, or a Double divisor near zero, gives null rather than an exception or infinity. The
 * Integer, Long and Float overloads throw UnsupportedOperationException.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.math.BigDecimal;

@ElementTag(tag = "divide")
public class Divide extends NumberBinaryExpression {
    /**
     * Threshold below which a Double divisor is treated as zero.
     */
    private static final double EPSILON = 1E-7;

    public Divide(Expression left, Expression right) throws TypeMismatchException {
        super(left, right);
    }

    @Override
    public String getOperator() {
        return "/";
    }

    protected Divide() {

    }

    @Override
    public TypeConverter getLeftTypeConverter(Class<?> leftType) throws TypeMismatchException {
        // Converting to getType() rather than the inherited operand type means, for example, that
        // Integer operands are converted to Double before dividing.
        return TypeConverterFactory.create(leftType, getType());
    }

    @Override
    public TypeConverter getRightTypeConverter(Class<?> rightType) throws TypeMismatchException {
        return TypeConverterFactory.create(rightType, getType());
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        if (super.getType() == BigDecimal.class) {
            return BigDecimal.class;
        } else {
            return Double.class;
        }
    }

    public Object evaluate(Integer left, Integer right) throws DataModelException {
        throw new UnsupportedOperationException("Ignored");
    }

    public Object evaluate(Long left, Long right) throws DataModelException {
        throw new UnsupportedOperationException("Ignored");
    }

    public Object evaluate(Double left, Double right) throws DataModelException {
        // Example: 1.0 / 1e-8 gives null, since 1e-8 is below EPSILON; 1.0 / 4.0 gives 0.25.
        return Math.abs(right) < EPSILON ? null : left / right;
    }

    public Object evaluate(Float left, Float right) throws DataModelException {
        throw new UnsupportedOperationException("Ignored");
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }

    @Override
    protected Object evaluate(BigDecimal left, BigDecimal right) throws DataModelException {
        // A zero divisor yields null, as in the Double path. Otherwise keeps 20 decimal places and
        // rounds half up; for example, 1 / 3 gives 0.33333333333333333333.
        return right.signum() == 0 ? null : left.divide(right, 20, BigDecimal.ROUND_HALF_UP);
    }

}
