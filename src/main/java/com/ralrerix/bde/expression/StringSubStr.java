/*
 * Computes a substring from a 1-based start position and a length, counting from the end of the
 * string when the position is negative. Position and length may be of any expression type;
 * converters built in initialize turn their values into Integer. The constructor rejects a
 * non-String first argument, but initialize only logs a warning, and evaluate works on the value's
 * toString.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Function StringsubStr
 * 
 */
@ElementTag(tag = "stringSubStr")
public class StringSubStr extends AbstractFunction {
    
    private static final Logger LOG = LoggerFactory.getLogger(StringSubStr.class);
    /**
     * Converts position values to Integer; built in initialize from the position argument's type,
     * as is the length converter below.
     */
    protected TypeConverter converterToInt1;
    protected TypeConverter converterToInt2;
    public StringSubStr(Expression str, Expression position, Expression length) throws DataModelException {
        super(str, position, length);
        if (str.getType() != String.class) {
            throw new TypeMismatchException(String.class, str.getType());
        }
    }

    protected StringSubStr() {}
    
    @Override
    protected void initialize(Expression... eparams) throws DataModelException {
        super.initialize(eparams);
        if (eparams.length != 3) {
            throw new DataModelException("Wrong parameter number, expected 3, but was " + eparams.length);
        }
        
        final Expression str = eparams[0];
        if (str.getType() != String.class) {
            LOG.warn("convert from " + str.getType() + " to " + String.class);
        }
        // The converters depend on the argument types, so they are built here, after the
        // argument-count check.
        converterToInt1 = TypeConverterFactory.cast(eparams[1].getType(), Integer.class);
        converterToInt2 = TypeConverterFactory.cast(eparams[2].getType(), Integer.class);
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
        // Any null argument makes the result null.
        if (os.get(0) == null || os.get(1) == null || os.get(2) == null) {
            return null;
        }
        
        String str = os.get(0).toString();
        int position = (Integer) converterToInt1.convert(os.get(1));
        int length = (Integer) converterToInt2.convert(os.get(2));

        // Checked in order with "hello": position 0 or length 0 gives null; position 6 or -6 gives
        // ""; position 2, length 3 gives substring(1, 4) = "ell"; position 4, length 5 overruns
        // and gives "lo"; position -3, length 2 gives substring(2, 4) = "ll"; position -3, length
        // 5 runs past the end and gives "llo".
        if (length <= 0 || position == 0){
            return null;
        } else if (Math.abs(position) > str.length()) {
            return "";
        } else if (position > 0) {
            if (position + length > str.length()) {
                return str.substring(position - 1);
            } else {
                return str.substring(position - 1, position + length - 1);
            }
        } else {
            if (position + length > 0) {
                return str.substring(str.length() + position);
            } else {
                return str.substring(str.length() + position, str.length()
                        + position + length);
            }
            
        }
        
    }

    @Override
    public String getFunctionName() {
        return null;
    }

}
