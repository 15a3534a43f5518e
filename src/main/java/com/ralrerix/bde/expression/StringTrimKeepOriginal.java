/*
 * Trims leading and trailing whitespace from one String argument, but returns the unchanged value
 * instead of throwing when trimming fails. The constructor requires the argument's type to be
 * String.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringTrimKeepOriginal")
public class StringTrimKeepOriginal extends AbstractFunction {

    public StringTrimKeepOriginal(Expression param) throws DataModelException {
        super(param);
        if (param.getType() != String.class) {
            throw new TypeMismatchException(String.class, param.getType());
        }
    }

    protected StringTrimKeepOriginal() {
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
        try {
            // Null stays null.
            if (os.get(0) == null) {
                return null;
            }
            return ((String) os.get(0)).trim();
        } catch (Exception e) {
            // A value that is not a String fails the cast and is returned as it came; for example,
            // an Integer 5 stays 5.
            return os.get(0);
        }
    }

    @Override
    public String getFunctionName() {
        return "StringTrimKeepOriginal";
    }

}
