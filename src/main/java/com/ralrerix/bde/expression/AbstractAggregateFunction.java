/*
 * Provides the shared fold for aggregate functions. When the first parameter's evaluated value is
 * a collection, it is folded element by element through initAggregation, then update or
 * updateNull, then aggregate. Any other value goes to aggregateOnAggregatedColumn. Subclasses
 * supply the starting value and the per-element update.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.io.ElementTag;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

@ElementTag(tag = "undefined-abstract-aggregate-function")
public abstract class AbstractAggregateFunction extends AbstractFunction implements AggregateFunction {
    protected AbstractAggregateFunction() {
    }

    public AbstractAggregateFunction(ColumnExpression param) throws DataModelException {
        super.initialize(param);
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        // AbstractFunction.evaluate(ExpressionContext) routes every AggregateFunction to the
        // two-argument overload, so this overload is not reached through that path.
        throw new DataModelException("Use evaluate in AggregateFuncion");
    }

    @Override
    protected Object evaluate(List<?> os, int lenOfList) throws DataModelException {
        // Only the first parameter is read. A list-valued parameter is a Collection, so it takes
        // the fold branch.
        Object v = os.get(0);
        if (v instanceof Collection) {
            Object aggregation = initAggregation();
            if (aggregation == null)
                return null; // no initial aggregation value, so no result
            for (Object o : (Collection<?>) v) {
                if (o == null) {
                    aggregation = updateNull(aggregation);
                } else
                    aggregation = update(o, aggregation);
            }
            return aggregate(aggregation);
        } else {
            return aggregateOnAggregatedColumn(v, lenOfList);
        }
    }

    @Override
    public Object aggregate(@Nullable Object aggregation) throws DataModelException {
        return aggregation;
    }

    @Override
    public Object updateNull(@Nullable Object aggregation) throws DataModelException {
        return aggregation;
    }
}
