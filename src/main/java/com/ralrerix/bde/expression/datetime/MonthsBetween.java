/*
 * Defines the MONTHSBETWEEN function over two DateTime operands. The constructor passes its
 * parameters to initialize, which accepts only exactly two before AbstractFunction gets them.
 * evaluate takes argument 0 as the start and argument 1 as the end, returns null if either is null
 * and otherwise calls start.monthsBetween(end).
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

@ElementTag(tag = "monthsBetween")
public class MonthsBetween extends AbstractFunction
{
    private static final String FUNCTION_NAME = "MONTHSBETWEEN";

    public MonthsBetween(Expression... params) throws DataModelException
    {
        // Supplying one or three expressions throws ParseFunctionException here.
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
        // Order matters: the first argument is the receiver of monthsBetween and the second is its
        // parameter, so swapping them swaps the roles.
        DateTime start = (DateTime)arguments.get(0);
        DateTime end = (DateTime)arguments.get(1);
        // One null operand is enough to make the whole result null.
        if (start == null || end == null)
            return null;
        return start.monthsBetween(end);
    }

    @Override
    public String getFunctionName()
    {
        return FUNCTION_NAME;
    }

    /**
     * Creates an instance without initialize, so the two-parameter check is skipped.
     */
    protected MonthsBetween()
    {
    }

    @Override
    protected void initialize(Expression ... params) throws DataModelException
    {
        // Runs before super.initialize, so only a two-element list ever reaches the parent.
        if (params.length != 2)
            throw new ParseFunctionException("'MonthsBetween' expression are supposed to have 2 parameters");
        super.initialize(params);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }
}
