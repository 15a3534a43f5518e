/*
 * Tests whether a value lies between two constant bounds, inclusive and in either bound order. At
 * initialization the three types are reduced to one compatible type, and a converter is built for
 * each operand. Both evaluation paths convert first and then compare with compareTo. A null value
 * or bound yields null instead of true or false.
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

@ElementTag(tag = "between")
public class Between extends AbstractFunction implements Filter {
    protected Expression val;
    protected Constant bLeft, bRight;
    protected TypeConverter valTypeConverter;
    protected TypeConverter bLeftTypeConverter;
    protected TypeConverter bRightTypeConverter;

    protected Between() {
        super();
    }

    public Between(Expression val, Constant bLeft, Constant bRight) throws DataModelException {
        initialize(val, bLeft, bRight);
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        // Exactly three parameters are required: the value, then the two bounds. The bounds must
        // be Constant, or the casts below throw ClassCastException.
        if (params.length != 3) throw new DataModelException("wrong parameter number");
        val = params[0];
        bLeft = (Constant) params[1];
        bRight = (Constant) params[2];

        // The compatible type is computed from all three types, so each converter maps its own
        // operand's type to that shared type.
        Class<?> compatibleType = TypeConverterFactory.getCompatibleType(val.getType(), bLeft.getType(),
                bRight.getType());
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
        // This override evaluates the three expressions itself, so AbstractFunction's per-row
        // expansion of list values does not apply here.
        Object oLeft = bLeftTypeConverter.convert(bLeft.evaluate(context));
        Object oRight = bRightTypeConverter.convert(bRight.evaluate(context));
        Object oVal = valTypeConverter.convert(val.evaluate(context));
        // Any null operand after conversion makes the result null, not false.
        if (oLeft != null && oRight != null && oVal != null) {
            if (oVal instanceof Comparable) {
                return evaluate_final(oVal, oLeft, oRight);
            } else {
                throw new UnsupportedOperationException("can only apply to Comparable");
            }
        }
        return null;
    }

    public static Boolean evaluate_final(Object oVal, Object oLeft, Object oRight) {
        // Example: value 5 with bounds 1 and 9 passes the first test, and with bounds 9 and 1 it
        // passes the second. Value 9 passes because the bounds are inclusive. Value 10 fails both
        // tests.
        if (((Comparable) oLeft).compareTo(oVal) <= 0 && ((Comparable) oRight).compareTo(oVal) >= 0) {
            return true;
        }
        if (((Comparable) oLeft).compareTo(oVal) >= 0 && ((Comparable) oRight).compareTo(oVal) <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        // Values arrive in parameter order: the value, the left bound, the right bound.
        Object oVal = valTypeConverter.convert(os.get(0));
        Object oLeft = bLeftTypeConverter.convert(os.get(1));
        Object oRight = bRightTypeConverter.convert(os.get(2));
        if (oLeft != null && oRight != null && oVal != null) {
            if (oVal instanceof Comparable) {
                // The bounds are accepted in either order, as in the context path.
                return evaluate_final(oVal, oLeft, oRight);

            } else {
                throw new UnsupportedOperationException("can only apply to Comparable");
            }
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return null;
    }
}
