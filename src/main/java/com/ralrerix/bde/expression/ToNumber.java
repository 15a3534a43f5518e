/*
 * Converts a single value to a Double by parsing its text form, and leaves values that do not
 * parse unchanged.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag="toNumber")
public class ToNumber extends AbstractFunction {

    public ToNumber(Expression exp) throws DataModelException {
        super(exp);
    }

    protected ToNumber() {
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Double.class;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        Object o = os.get(0);
        try {
            // Every value goes through toString first, so Integer 7 gives 7.0 and "12.5" gives
            // 12.5, while null stays null.
            return ((o == null) || (o == "")) ? o : Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return o;
        }
    }

    @Override
    public String getFunctionName() {
        return "ToNumber";
    }

}
