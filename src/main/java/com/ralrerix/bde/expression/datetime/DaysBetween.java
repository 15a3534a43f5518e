/*
 * Builds a two-parameter expression that counts the days between two DateTime operands and returns
 * an Integer. The constructor runs initialize, which requires exactly two parameters and then
 * defers to the base class. evaluate casts both operands, returns null if either is null, and
 * calls daysBetween on the first with the second as argument.
 */
package com.ralrerix.bde.expression.datetime;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.DateTime;

import java.util.List;

/**
 * Function to count days between two DateTime expressions. Both parameters are DateTime
 */
@ElementTag(tag = "daysBetween")
public class DaysBetween extends AbstractFunction {
    //to identify this function in the parser
	private static final String FUNCTION_NAME = "DAYSBETWEEN";

    public DaysBetween(final Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
    	// The result type is fixed at Integer for any parameter types.
    	return Integer.class;
    }

    @Override
    protected Object evaluate(final List<?> operands) throws DataModelException {
        // Both casts assume DateTime values, and another runtime class throws ClassCastException
        // before the null check is reached.
        DateTime datetime1 = (DateTime) operands.get(0);
        DateTime datetime2 = (DateTime) operands.get(1);
        // A null in either position makes the whole result null.
        if (datetime1 == null || datetime2 == null)
            return null;
        // The first operand is the receiver and the second the argument, so swapping the
        // parameters can change the result, as defined by DateTime.daysBetween.
        return datetime1.daysBetween(datetime2);
    }

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

    /**
     * This constructor exists to support de-serialization
     */
    protected DaysBetween() {

    }
    
    @Override
    protected void initialize(final Expression ... params) throws DataModelException {
        // Arity is enforced before super.initialize, so only exactly two parameters reach the base
        // class.
        if (params.length != 2) {
            throw new ParseFunctionException("'DaysBetween' expression are supposed to have 2 parameters");
        }

        super.initialize(params);

    }
    
	@Override
	public PhysicalExpression createPhysicalExpression(final Schema schema) {
		return null;
	}
}
