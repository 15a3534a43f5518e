/*
 * Returns the last n characters of a value. The first parameter can be any expression and is
 * turned into text with toString, and the second is converted to Integer. initialize must run
 * before evaluate because it builds converterToInt from the second parameter's type; a first
 * parameter that is not a String only logs a warning.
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

@ElementTag(tag = "stringRightStr")
public class StringRightStr extends AbstractFunction {

    private static final Logger LOG = LoggerFactory
            .getLogger(StringRightStr.class);
    /**
     * Converts the second parameter's declared type to Integer; it is set in initialize and used
     * on every evaluate call.
     */
    protected TypeConverter converterToInt;

    public StringRightStr(Expression str, Expression num) throws DataModelException {
        super(str, num);
    }

    protected StringRightStr() {

    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);

        if (params.length != 2) {
            throw new DataModelException("Wrong para number, expected 2, but was " + params.length);
        }
        // A different type is still accepted, because evaluate later calls toString on the value.
        if (params[0].getType() != String.class) {
            LOG.warn("convert from " + params[0].getType() + " to "
                    + String.class);

        }

        converterToInt = TypeConverterFactory.cast(params[1].getType(),
                Integer.class);

    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return String.class;
    }

    @Override
    protected Object evaluate(final List<?> os) throws DataModelException {

        if (os.get(0) == null) {
            return null;
        } else {
            String str = os.get(0).toString();
            if (os.get(1) != null) {
                int num = (Integer) converterToInt.convert(os.get(1));
                // A negative count gives null. A count up to the length takes a suffix, so "hello"
                // with 3 gives substring(2) = "llo" and 0 gives "". A larger count, such as 9,
                // returns the whole string.
                if (num < 0) {
                    return null;
                } else if (num <= str.length()) {
                    return str.substring(str.length() - num);
                } else {
                    return str;
                }
            } else {
                // A null count gives null even when the string is present.
                return null;
            }

        }
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;

    }

    @Override
    public String getFunctionName() {
        return null;
    }

}
