/*
 * Filter that is true when a value lies outside a range given by two constant bounds.
 * Initialization gives the value and both bounds converters to one type compatible with all three.
 * Both evaluation paths convert before comparing and yield null when any converted operand is
 * null. Otherwise they return the negation of Between.evaluate_final.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag="notBetween")
public  class NotBetween extends AbstractFunction implements Filter{
    protected Expression val;
    protected Constant bLeft;
    protected Constant bRight;
    /**
     * These converters target the type chosen in initialize and stay null until it runs, so
     * evaluation needs an initialized instance.
     */
    protected TypeConverter valTypeConverter;
    protected TypeConverter bLeftTypeConverter;
    protected TypeConverter bRightTypeConverter;


    protected NotBetween() {
    }

    public NotBetween(Expression val, Constant bLeft, Constant bRight) throws DataModelException {
        initialize(val, bLeft, bRight);
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        // The count check runs after the superclass has taken the parameters: exactly three are
        // expected, the value and then two bounds. The casts below throw ClassCastException if a
        // bound is not a Constant.
        if (params.length != 3) throw new DataModelException("wrong parameter number");
        this.val = params[0];
        this.bLeft = (Constant) params[1];
        this.bRight = (Constant) params[2];
        // One shared target type lets the value and bounds be compared even when their declared
        // types differ.
        Class<?> compatibleType = TypeConverterFactory.getCompatibleType(val.getType(), bLeft.getType(), bRight.getType());
        valTypeConverter = TypeConverterFactory.create(val.getType(), compatibleType);
        bLeftTypeConverter = TypeConverterFactory.create(bLeft.getType(), compatibleType);
        bRightTypeConverter = TypeConverterFactory.create(bRight.getType(), compatibleType);
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Boolean.class;
    }

    @Override
    public Boolean evaluate(ExpressionContext context) throws DataModelException {

        Object oLeft = bLeftTypeConverter.convert(bLeft.evaluate(context));
        Object oRight = bRightTypeConverter.convert(bRight.evaluate(context));
        Object oVal = valTypeConverter.convert(val.evaluate(context));
        // Null in any operand gives null rather than true or false.
        if (oLeft == null || oRight == null || oVal == null) return null;
        // Only the converted value is checked for Comparable, and a value that is not Comparable
        // throws UnsupportedOperationException.
        if (oVal instanceof Comparable)
            return !Between.evaluate_final(oVal, oLeft, oRight);
        else throw new UnsupportedOperationException("can only apply to Comparable");
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        // The value is converted as in evaluate(context), and the bounds are accepted in either order.
        Object oVal = valTypeConverter.convert(os.get(0));
        Object oLeft = bLeftTypeConverter.convert(os.get(1));
        Object oRight = bRightTypeConverter.convert(os.get(2));
        if (oLeft == null || oRight == null || oVal == null) return null;
        if (oVal instanceof Comparable)
            return !Between.evaluate_final(oVal, oLeft, oRight);
        else throw new UnsupportedOperationException("can only apply to Comparable");
    }

    @Override
    public String getFunctionName() {
        return null;
    }
}
