/*
 * Builds a one-parameter expression that returns the millisecond field of a DateTime operand as an
 * Integer. The constructor runs initialize, which accepts exactly one parameter and then defers to
 * the base class. evaluate casts the operand to DateTime, returns null for a null input, and
 * otherwise delegates to millisecond.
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
 * Function to extract MILLISECOND from DateTime expression. Parameter is DateTime
 */
@ElementTag(tag = "millisecond")
public class Millisecond extends AbstractFunction {
    //to identify this function in the parser
	private static final String FUNCTION_NAME = "MILLISECOND";

    public Millisecond(final Expression ... params) throws DataModelException  {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
    	// The result type is fixed at Integer whatever the parameter's declared type is.
    	return Integer.class;
    }

    @Override
    protected Object evaluate(final List<?> operands) throws DataModelException {
        // The cast requires a DateTime at run time, and another class throws ClassCastException.
        DateTime datetime = (DateTime) operands.get(0);
        // A null operand propagates as null rather than raising an error.
        if (datetime == null)
            return null;
        return datetime.millisecond();
    }

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

    /**
     * This constructor exists to support de-serialization
     */
    protected Millisecond() {

    }
    
    @Override
    protected void initialize(final Expression ... params) throws DataModelException {
        // The arity check runs before super.initialize, so a wrong count fails as a parse error.
        if (params.length != 1) {
            throw new ParseFunctionException("'Millisecond' expression are supposed to have 1 parameters");
        }

        super.initialize(params);

    }
    
	@Override
	public PhysicalExpression createPhysicalExpression(final Schema schema) {
		return null;
	}
}
