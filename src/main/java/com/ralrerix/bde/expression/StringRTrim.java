/*
 * Removes trailing whitespace from a single String parameter and leaves leading whitespace as it
 * is. initialize requires exactly one parameter of type String, and evaluate reads the evaluated
 * value from the first list slot, passing null through.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringRTrim")
public class StringRTrim extends AbstractFunction {

    public StringRTrim(Expression param) throws DataModelException {
        super(param);
    }

    protected StringRTrim() {

    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);

        if (params.length != 1) {
            throw new DataModelException("Wrong para number, expected 1, but was " + params.length);
        }

        for (Expression para : params) {
            if (para.getType() != String.class) {
                throw new TypeMismatchException(String.class, para.getType());
            }
        }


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
        if (os.get(0) != null) {
            String inter = (String) os.get(0);
            // i walks back from the last character while Character.isWhitespace is true, which
            // includes tabs and line breaks; it stops on the last character to keep, or at -1 when
            // none remain.
            int i = inter.length()-1;
            while (i >= 0 && Character.isWhitespace(inter.charAt(i))) {
                i--;
            }
             // For "ab \t", i stops at 1 and substring(0, 2) gives "ab"; an empty or
             // all-whitespace string ends with i = -1 and yields "".
             return inter.substring(0, i + 1);
        }
        else {
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return null;
    }
}
