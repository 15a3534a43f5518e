/*
 * Routes each value of a numeric aggregation to a typed update overload chosen by its runtime
 * class. Subclasses implement one accumulation step per number type. Each step takes the running
 * aggregation, which may be null, and returns the new one.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;

import java.math.BigDecimal;

import javax.annotation.Nullable;

public abstract class NumberAggregateFunction extends AbstractAggregateFunction {

    protected abstract Object update(Integer o, @Nullable Object aggregation) throws DataModelException;

    protected abstract Object update(Long o, @Nullable Object aggregation) throws DataModelException;

    protected abstract Object update(Double o, @Nullable Object aggregation) throws DataModelException;

    protected abstract Object update(Float o, @Nullable Object aggregation) throws DataModelException;

	protected abstract Object update(BigDecimal o, @Nullable Object aggregation) throws DataModelException;

    @Override
    public Object update(Object o, @Nullable Object aggregation) throws DataModelException {
        // Types are checked in the order Integer, Long, Float, Double, BigDecimal. Any other
        // value, including other Number types such as Short, throws UnsupportedOperationException.
        if (o instanceof Integer)
            return update((Integer) o, aggregation);
        else if (o instanceof Long)
            return update((Long) o, aggregation);
        else if (o instanceof Float)
            return update((Float) o, aggregation);
        else if (o instanceof Double)
            return update((Double) o, aggregation);
		else if (o instanceof BigDecimal)
			return update((BigDecimal) o, aggregation);
        else
            throw new UnsupportedOperationException("Can only apply to number");
    }
}
