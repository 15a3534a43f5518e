/*
 * Constant for date-time values, parsed by TimeUtils.convertStringToDateTime with the given
 * pattern or the default one. Like DateConstant, it serializes the raw text kept from parsing.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.util.TimeUtils;

@ElementTag(tag = "datetimeConstant")
public class DateTimeConstant extends Constant {

    public DateTimeConstant(DateTime constant) {
        super(constant);
    }

    protected DateTimeConstant() {
    }

    @Override
    public Class<?> getType() {
        return DateTime.class;
    }

    @Override
    protected Object stringToConstant(String constantStr) throws ParseFunctionException {
        // Passes a null format straight to TimeUtils, unlike the two-argument form, which
        // substitutes the default pattern.
        return TimeUtils.convertStringToDateTime(constantStr, null);
    }

    @Override
    protected Object stringToConstant(String constantStr, String format) throws ParseFunctionException {
        // A null format falls back to TimeUtils.Default_DateTime_Format_String.
        return format == null ? TimeUtils.convertStringToDateTime(constantStr, TimeUtils.Default_DateTime_Format_String) : TimeUtils.convertStringToDateTime(constantStr, format);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }

    @Override
    protected String serialize() {

        // Null for instances built by the public constructor, so toXML and toProtobuf then omit
        // the value.
        return valueString;
    }
}
