/*
 * Converts a value to a date using DateConstant's string parsing, with an optional format string
 * as the second parameter, and gives back values that cannot be converted as they were. The
 * constructor passes both parameters to AbstractFunction, and the result type is reported as
 * java.util.Date.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.Date;
import java.util.List;

@ElementTag(tag="toDate")
public class ToDate extends AbstractFunction {

    public ToDate(Expression exp, StringConstant format) throws DataModelException {
        super(exp, format);
    }

    protected ToDate() {
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Date.class;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        try {
            Object o = os.get(0);
            Object b = os.get(1);
            // This DateConstant is used only for its parsing methods.
            DateConstant date = new DateConstant();
            // Null and the empty string pass through unchanged.
            if ((o == null) || "".equals(o)) {
                return o;
            } else if ((b == null) || "".equals(b)) {
                Object temp = date.stringToConstant(o.toString());
                // A null parse result means the original value is returned rather than null.
                return temp == null ? o : temp;
            } else {
                Object temp = date.stringToConstant(o.toString(), b.toString());
                return temp == null ? o : temp;
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException during parsing also returns the original value.
            return os.get(0);
        }
    }

    @Override
    public String getFunctionName() {
        return "ToDate";
    }

}
