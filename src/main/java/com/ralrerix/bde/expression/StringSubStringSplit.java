/*
 * Returns the part of a string between a zero-based start index and an exclusive end index, where
 * an end of -1 means up to the end of the string. No other negative index is wrapped. The
 * constructor requires a String first argument and Integer constants for the other two, and
 * evaluate turns any failure into null.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "StringSubStringSplit")
public class StringSubStringSplit extends AbstractFunction {

    public StringSubStringSplit(Expression str, IntConstant position, IntConstant length) throws DataModelException {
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

    protected StringSubStringSplit() {}
    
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
            int start_idx = (Integer)os.get(1);
            int end_index = (Integer)os.get(2);
    
            // an end index of -1 means up to the end of the string
            if(end_index == -1)
            {
                // With "a/b/c", start 2 and end -1 give "b/c"; a start of 5 or more gives null.
                if(start_idx >= str.length())
                {
                    return null;
                }
                
                return str.substring(start_idx);
            }
            
            if(start_idx >= str.length())
            {
                return null;
            }
            
            // An end past the length is cut to the end of the string: start 0 with end 99 gives
            // the whole string.
            if(end_index > str.length())
            {
                return str.substring(start_idx);
                
            }
            
            return str.substring(start_idx, end_index);
        }
        catch(Exception e)
        {
            // A negative start, an end below the start, a negative end other than -1, or a wrong
            // value type makes substring or a cast throw, and the result is null.
            return null;
        }
    }

    @Override
    public String getFunctionName() {
        return "StringSubStringSplit";
    }

}
