/*
 * Base for Boolean-valued comparisons between two child expressions. The result type is fixed to
 * Boolean. Each side gets a converter from TypeConverterFactory that brings it to the type
 * computed by BinaryExpression. The converted values are then handed to an abstract evaluate over
 * Comparable operands, which each subclass implements.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

/*
 * comparator expression is a filter, its children include a left type converter and a right type converter
 * it returns Boolean
 *
 */
@ElementTag(tag = "undefined-comparator-expression")
public abstract class ComparatorExpression extends BinaryExpression implements Filter
{

    public ComparatorExpression(Expression left, Expression right) throws TypeMismatchException
    {
        super(left, right);
    }

    @Override
    public Class<?> getType()
    {
        return Boolean.class;
    }

    protected ComparatorExpression()
    {
    }

    public Boolean evaluate(ExpressionContext context) throws DataModelException
    {

        // The cast depends on the value produced through BinaryExpression being a Boolean, which
        // the subclass's comparison must supply.
        return (Boolean) super.evaluate(context);
    }

    @Override
    public TypeConverter getLeftTypeConverter(Class<?> leftType) throws TypeMismatchException
    {
        // super.getType() is BinaryExpression's operand type, not the Boolean result, so both
        // sides are converted to one shared type before they are compared; the right side does the
        // same.
        return TypeConverterFactory.create(leftType, super.getType());
    }

    @Override
    public TypeConverter getRightTypeConverter(Class<?> rightType) throws TypeMismatchException
    {
        return TypeConverterFactory.create(rightType, super.getType());
    }

    protected Object evaluate(Object oLeft, Object oRight) throws DataModelException
    {
        // The test is made on the left value; when it is not Comparable, an
        // UnsupportedOperationException is thrown instead of comparing.
        if (oLeft instanceof Comparable<?>)
            return evaluate((Comparable<?>) oLeft, (Comparable<?>) oRight);
        else
            throw new UnsupportedOperationException("can only apply to Comparable");
    }

    abstract protected Object evaluate(Comparable<?> left, Comparable<?> right) throws DataModelException;


}
