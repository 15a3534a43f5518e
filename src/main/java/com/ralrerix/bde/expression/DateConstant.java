/*
 * Constant for date values. Parsing uses TimeUtils.convertStringToDate with the given format, or
 * the default date pattern when there is none. Parse errors are rethrown as ParseFunctionException
 * carrying the same message. Serialization writes back the raw text kept from parsing rather than
 * the parsed value.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.Date;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.util.TimeUtils;

@ElementTag(tag = "dateConstant")
public class DateConstant extends Constant {

    public DateConstant(DateTime constant) {
        super(constant);
    }

    protected DateConstant() {
    }

    @Override
    public Class<?> getType() {
        return Date.class;
    }

    @Override
    protected Object stringToConstant(String constantStr) throws ParseFunctionException {
        return stringToConstant(constantStr, null);
    }

    @Override
    protected Object stringToConstant(String constantStr, String format) throws ParseFunctionException {
        try {
            // A null format falls back to TimeUtils.Default_Date_Format_String.
            return format == null ? TimeUtils.convertStringToDate(constantStr, TimeUtils.Default_Date_Format_String) : TimeUtils.convertStringToDate(constantStr, format);
        } catch (TypeMismatchException e) {
            throw new ParseFunctionException(e.getMessage());
        }
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }

    @Override
    protected String serialize() {

        // Returning the original text keeps the output parseable with the stored format; a
        // constant made by the public constructor has a null valueString, so no value is written.
        return valueString;
    }
}
