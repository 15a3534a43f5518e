/*
 * Defines the fold an aggregate runs over a collection: initAggregation gives the start value,
 * update or updateNull folds each element, aggregate finishes, and aggregateOnAggregatedColumn
 * handles a non-collection input.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;

import javax.annotation.Nullable;

public interface AggregateFunction extends Function {
    public Object initAggregation() throws DataModelException;

    public Object aggregateOnAggregatedColumn(Object value, int lenOfList) throws DataModelException;

    public Object update(Object o, @Nullable Object aggregation) throws DataModelException;

    public Object updateNull(@Nullable Object aggregation) throws DataModelException;

    public Object aggregate(@Nullable Object aggregation) throws DataModelException;
}
