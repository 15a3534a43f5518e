/*
 * Represents a constant that holds a Time and gets its value from the three-argument
 * stringToConstant. With no input string, it converts the table reference's current date to Time
 * and records its text in valueString and the "HH:mm:ss.SSS" pattern in format. Otherwise it
 * parses the given string with a Joda formatter using the supplied pattern or that default, wraps
 * the result as a DateTime, then converts it to Time. serialize returns valueString.
 */
package com.ralrerix.bde.expression.datetime;

import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.Constant;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.type.Time;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Function CURRENT_TIME, no params
 */
@ElementTag(tag = "currentTime")
public class CurrentTime extends Constant {

    public CurrentTime(final DateTime constant) {
        super(constant);
    }

    /**
     * This constructor exists to support de-serialization
     */
    protected CurrentTime() {

    }

    @Override
    public Class<?> getType() {
        // Reports Time even though the public constructor receives a DateTime.
        return Time.class;
    }
    
    @Override
    protected Object stringToConstant(final String constantStr) throws ParseFunctionException {
    	return null;
    }
    
    @Override
    protected Object stringToConstant(final String constantStr, final String format) throws ParseFunctionException {
    	return null;
    }

    @Override
    protected Object stringToConstant(final String constantStr, final String format, final TableReference tableRef) throws ParseFunctionException {
        // A null constantStr selects the table-reference path, so tableRef must be non-null in
        // that case.
        if (constantStr == null) {
            //take value from the table reference
            try {
				Time time = new Time(tableRef.getCurrentDate());
				valueString = time.toString();
				// The pattern is recorded alongside valueString so that the stored text and its
				// format stay consistent.
				this.format = "HH:mm:ss.SSS";
				return time;
			} catch (TypeMismatchException e) {
				// A failed conversion to Time is rethrown as a parse error that keeps only the
				// message.
				throw new ParseFunctionException(e.getMessage());
			}
        }
        //parse the given value
        String formatPattern = format;
        // With no format, the text must match hours, minutes, seconds and milliseconds, the same
        // pattern recorded above.
        if (formatPattern == null)
            formatPattern = "HH:mm:ss.SSS";
        DateTimeFormatter jodaFormat = DateTimeFormat.forPattern(formatPattern);
        // Joda's parseDateTime throws IllegalArgumentException for text that does not fit the
        // pattern, and this method does not catch it.
        org.joda.time.DateTime jodaDateTime = jodaFormat.parseDateTime(constantStr);
        com.ralrerix.bde.type.DateTime datetime = new com.ralrerix.bde.type.DateTime(jodaDateTime);
        try {
			// The parsed value goes through DateTime before it is converted to Time, and a
			// TypeMismatchException becomes a ParseFunctionException.
			return new Time(datetime);
		} catch (TypeMismatchException e) {
			throw new ParseFunctionException(e.getMessage());
		}
    }
	
	@Override
	public PhysicalExpression createPhysicalExpression(final Schema schema) {
		return null;
	}

    @Override
    protected String serialize() {
        return valueString;
    }
}
