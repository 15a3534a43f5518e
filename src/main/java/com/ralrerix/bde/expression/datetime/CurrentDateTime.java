/*
 * Represents a constant that holds a DateTime and gets its value from the three-argument
 * stringToConstant. With no input string, it uses the table reference's current date directly and
 * records its text in valueString along with the pattern "yyyy-MM-dd HH:mm:ss.SSS" in format.
 * Otherwise it parses the given string with a Joda formatter built from the supplied pattern or
 * that default, and wraps the result in the project's DateTime. serialize returns valueString.
 */
package com.ralrerix.bde.expression.datetime;

import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.Constant;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.DateTime;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Function CURRENT_DATETIME, no params
 */
@ElementTag(tag = "currentDateTime")
public class CurrentDateTime extends Constant {

    public CurrentDateTime(final DateTime constant) {
        super(constant);
    }

    /**
     * This constructor exists to support de-serialization
     */
    protected CurrentDateTime() {

    }

    @Override
    public Class<?> getType() {
        // Reports DateTime, the same type the public constructor accepts and the table-reference
        // branch returns.
        return DateTime.class;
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
        // A null constantStr means the value comes from tableRef, which must then be non-null.
        if (constantStr == null) {
            //take value from the table reference
            com.ralrerix.bde.type.DateTime datetime = tableRef.getCurrentDate();
            // The text form and its pattern are stored together so that later serialization
            // matches the recorded format.
            valueString = datetime.toString();
            this.format = "yyyy-MM-dd HH:mm:ss.SSS";
            return datetime;
        }
        //parse the given value
        String formatPattern = format;
        // A null format falls back to a pattern with millisecond precision, the same one recorded
        // in the table-reference branch.
        if (formatPattern == null)
            formatPattern = "yyyy-MM-dd HH:mm:ss.SSS";
        DateTimeFormatter jodaFormat = DateTimeFormat.forPattern(formatPattern);
        // Text that does not match the pattern makes Joda throw IllegalArgumentException, which is
        // not converted here.
        org.joda.time.DateTime jodaDateTime = jodaFormat.parseDateTime(constantStr);
        com.ralrerix.bde.type.DateTime datetime = new com.ralrerix.bde.type.DateTime(jodaDateTime);
        return datetime;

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
