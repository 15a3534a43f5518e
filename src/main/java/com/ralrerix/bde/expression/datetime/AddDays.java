/*
 * Builds an expression node that shifts a Date or DateTime operand by a whole number of days. The
 * constructor calls initialize, which checks that there are exactly two parameters, passes them to
 * the base class, records the first parameter's type and prepares a converter from the second
 * parameter's type to Double. evaluate uses the recorded type to choose the DateTime or Date
 * branch, converts the offset, and hands the shift to that operand's addDays.
 */
package com.ralrerix.bde.expression.datetime;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.Date;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

/**
 * Function to addDays expression. First parameter is DateTime or Date, second is numeric
 */
@ElementTag(tag = "addDays")
public class AddDays extends AbstractFunction {
    //to identify this function in the parser
	private static final String FUNCTION_NAME = "ADDDAYS";
    /**
     * Result type, copied from the first parameter in initialize; evaluate compares it by identity
     * with DateTime and Date, so any other class makes evaluate return null.
     */
    private Class<?> type;

    //converts the offset parameter to Double
    private TypeConverter offsetParamConverter;

    public AddDays(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
    	return type;
    }

    @Override
    protected Object evaluate(final List<?> operands) throws DataModelException {
    	// The offset is truncated by intValue, so 2.9 shifts by 2 days and -1.5 by -1 day.
    	if (type == DateTime.class)	{
    		DateTime datetime = (DateTime) operands.get(0);
            Double offset = (Double) offsetParamConverter.convert(operands.get(1));
            if (datetime == null|| offset == null)
                return null;
            return datetime.addDays(offset.intValue());
        }
        if (type == Date.class) {
            Date date = (Date) operands.get(0);
            Double offset = (Double) offsetParamConverter.convert(operands.get(1));
            if (date == null|| offset == null)
                return null;
            // In the Date branch the shifted value goes through date() before it is returned,
            // which matches the Date type that getType reports for this case.
            return date.addDays(offset.intValue()).date();
        }
    	return null;
    }

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

    /**
     * This constructor exists to support de-serialization
     */
    protected AddDays() {

    }
    
    @Override
    protected void initialize(final Expression ... params) throws DataModelException {
        // The count is checked before super.initialize, so a wrong number of parameters fails
        // before the base class sees them.
        if (params.length != 2) {
            throw new ParseFunctionException("'AddDays' expression are supposed to have 2 parameters");
        }
        super.initialize(params);
        type = params[0].getType();
        // The converter is built once from the declared type of the offset parameter, so evaluate
        // does not need to inspect the runtime class of each offset.
        offsetParamConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
    }
    
	@Override
	public PhysicalExpression createPhysicalExpression(final Schema schema) {
		return null;
	}
}
