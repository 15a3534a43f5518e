/*
 * Turns a single value into its string form with toString and declares String as the result type.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag="toString")
public class ToString extends AbstractFunction {

    public ToString(Expression exp) throws DataModelException {
        super(exp);
    }

    protected ToString() {
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return String.class;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        Object o = os.get(0);
        // Null stays null rather than becoming the text "null", and a Double 2.5 gives "2.5".
        return ((o == null)) ? null : o.toString();
    }

    @Override
    public String getFunctionName() {
        return "ToString";
    }

}
