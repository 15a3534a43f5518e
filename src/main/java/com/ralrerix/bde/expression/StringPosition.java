/*
 * Returns the 1-based position of the first occurrence of one string inside another, or 0 when it
 * is absent. Both parameters must have type String, which the constructor and initialize both
 * check. evaluate receives the already evaluated values as a two-element list, with the string to
 * search first.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringPosition")
public class StringPosition extends AbstractFunction {
    public StringPosition(Expression left, Expression right) throws DataModelException {
        super(left, right);
        if (left.getType() != String.class)
            throw new TypeMismatchException(String.class, left.getType());
        if (right.getType() != String.class)
            throw new TypeMismatchException(String.class, right.getType());
    }

    protected StringPosition() {

    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);

        // Exactly two parameters are accepted; the count is checked after the superclass has
        // stored them.
        if (params.length != 2) {
            throw new DataModelException("Wrong para number, expected 2, but was " + params.length);
        }

        for (Expression para : params) {
            if (para.getType() != String.class) {
                throw new TypeMismatchException(String.class, para.getType());
            }
        }
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Integer.class;
    }


    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        // A null in either position makes the whole result null.
        if (os.get(0) == null) {
            return null;
        }
        if (os.get(1) == null) {
            return null;
        }
        String left = (String) os.get(0);
        String right = (String) os.get(1);

        // Without this case indexOf("") would return 0 and the result would be 1, so an empty
        // search string gives 0 instead.
        if (right.equals("")) {
            return 0;
        }

        // indexOf is 0-based and returns -1 when the text is absent, so adding 1 gives 1-based
        // positions and 0 for no match: "banana" and "nan" give 2 + 1 = 3, and "banana" and "x"
        // give -1 + 1 = 0.
        return left.indexOf(right) + 1;
    }

    @Override
    public String getFunctionName() {
        return null;
    }
}
