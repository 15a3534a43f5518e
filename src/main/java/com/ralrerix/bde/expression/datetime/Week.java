/*
 * Defines the WEEK function over one DateTime operand and declares an Integer result. The
 * constructor calls initialize, which accepts exactly one parameter before delegating to
 * AbstractFunction. evaluate casts the first argument, returns null for a null operand and
 * otherwise returns the value of DateTime's week() call.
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

@ElementTag(tag = "week")
public class Week extends AbstractFunction
{
    private static final String FUNCTION_NAME = "WEEK";

    public Week(Expression... params) throws DataModelException
    {
        // Any count other than one throws ParseFunctionException here.
        initialize(params);
    }

    @Override
    public Class<?> getType()
    {
        return Integer.class;
    }

    @Override
    protected Object evaluate(List<?> arguments) throws DataModelException
    {
        // The cast throws ClassCastException if the operand is not a DateTime.
        DateTime time = (DateTime)arguments.get(0);
		// A null date yields null instead of calling week().
		if (time == null)
			return null;

		return time.week();
    }

    @Override
    public String getFunctionName()
    {
        return FUNCTION_NAME;
    }

    /**
     * Creates an instance without running initialize or its arity check.
     */
    protected Week()
    {
    }

    @Override
    protected void initialize(Expression ... params) throws DataModelException
    {
        // Runs before super.initialize, so only one-element parameter lists reach the parent.
        if (params.length != 1)
            throw new ParseFunctionException("'Week' expression are supposed to have 1 parameters");
        super.initialize(params);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }
}
