/*
 * COUNT aggregate with a Long result. The running count starts at 0 and each update adds one,
 * whatever the row's value. Over an already aggregated column it returns the length of the list.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

/**
 * aggregates, compute the aggregated values based on the row and old aggregated values
 */
@ElementTag(tag = "count")
public class Count extends AbstractAggregateFunction
{
    public Count(Expression param) throws DataModelException
    {
        initialize(param);
    }

    @Override
    public String getFunctionName()
    {
        return "COUNT";
    }

    protected Count()
    {
    }

    @Override
    public Class<?> getType()
    {
        return Long.class;
    }

    @Override
    public Object initAggregation() throws DataModelException
    {
        return 0L;
    }

    @Override
    public Object update(Object o, Object aggregation) throws DataModelException
    {
        // The incoming value o is not read, so every update adds one; the aggregation must be the
        // Long begun by initAggregation.
        return (Long) aggregation + 1L;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }

    @Override
    public Object aggregateOnAggregatedColumn(Object o, int lenOfList)
    {
        // Example: a column holding a list of 5 values gives 5L; o itself is not read.
        return (long) lenOfList;
    }
}
