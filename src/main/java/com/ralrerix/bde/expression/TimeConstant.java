/*
 * Holds a time-of-day constant and reports Time as its type. Values are parsed from strings with
 * TimeUtils, using a default time format unless one is given. serialize writes the inherited text
 * back unchanged.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.type.Time;
import com.ralrerix.bde.util.TimeUtils;

/**
 * The constant type is DateTime without date information.
 */
@ElementTag(tag = "timeConstant")
public class TimeConstant extends Constant {

    public TimeConstant(DateTime constant) {
        super(constant);
    }

    protected TimeConstant() {
    }

    @Override
    public Class<?> getType() {
        return Time.class;
    }

    @Override
    protected Object stringToConstant(String constantStr) throws ParseFunctionException {
        // Passing null makes the two-argument form use TimeUtils.Default_Time_Format_String.
        return stringToConstant(constantStr, null);
    }

    @Override
    protected Object stringToConstant(String constantStr, String format) throws ParseFunctionException {
        try {
            return format == null ? TimeUtils.convertStringToTime(constantStr, TimeUtils.Default_Time_Format_String) : TimeUtils.convertStringToTime(constantStr, format);
        } catch (TypeMismatchException e) {
            // Only the message is carried over into the ParseFunctionException.
            throw new ParseFunctionException(e.getMessage());
        }
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected String serialize() {
        // Returns the inherited valueString field as is.
        return valueString;
    }

}
