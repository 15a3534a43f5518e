/*
 * Collapses runs of space characters in a single string parameter into one space, and returns the
 * input unchanged when the value is not a string. Construction requires a parameter whose declared
 * type is String.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag="StringWhiteSpace")
public class StringWhiteSpace extends AbstractFunction {
    public StringWhiteSpace(Expression param) throws DataModelException {
        super(param);
        if (param.getType() != String.class) {
            throw new TypeMismatchException(String.class, param.getType());
        }
    }

    protected StringWhiteSpace() {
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
        try{
            // Only the space character is matched, so tabs and newlines stay, "a   b  c" becomes
            // "a b c", and null stays null.
            return  os.get(0) == null ? null : ((String)os.get(0)).replaceAll("( )+", " ");
        } catch (Exception ex){
            return os.get(0);
        }
    }

    @Override
    public String getFunctionName() {
        return "StringWhiteSpace";
    }

}
