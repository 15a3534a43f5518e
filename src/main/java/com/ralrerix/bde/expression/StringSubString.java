/*
 * Returns the part of a string between a zero-based start index and an exclusive end index, where
 * a negative index counts back from the end. The constructor requires a String first argument and
 * Integer constants for the other two, and evaluate turns any failure into null.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringSubString")
public class StringSubString extends AbstractFunction {

    public StringSubString(Expression str, IntConstant position, IntConstant length) throws DataModelException {
        super(str, position, length);
        if (str.getType() != String.class) {
            throw new TypeMismatchException(String.class, str.getType());
        }
        if (position.getType() != Integer.class) {
            throw new TypeMismatchException(Integer.class, position.getType());
        }
        if (length.getType() != Integer.class) {
            throw new TypeMismatchException(Integer.class, length.getType());
        }
    }

    protected StringSubString() {}
    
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
            if (os.get(0) == null || os.get(1) == null || os.get(2) == null) {
                return null;
            }
            
            String str = (String)os.get(0);
            // The third argument is used as an exclusive end index, not as a length.
            int start_idx = (Integer)os.get(1);
            int end_index = (Integer)os.get(2);
    
            // With "hello", start -2 becomes 3 and end -1 becomes 4, giving "l"; a start of -9
            // becomes -4 and is then clamped to 0, while the end is never clamped.
            if (start_idx < 0) {
                start_idx += str.length();
            }
            if (start_idx < 0) {
                start_idx = 0;
            }
            if (end_index < 0) {
                end_index += str.length();
            }
            
            // A start at or past the end gives null, and an end past the length is cut to the end
            // of the string.
            if(start_idx >= str.length())
            {
                return null;
            }
            
            if(end_index > str.length())
            {
                return str.substring(start_idx);
                
            }
            
            return str.substring(start_idx, end_index);
        }
        catch(Exception e)
        {
            // An end before the start, a still-negative end, or a value that is not a String or
            // Integer makes substring or a cast throw, and the result is null.
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return "StringSubString";
    }

}
