/*
 * Computes the smallest value of one argument. A collection argument is folded item by item from a
 * null starting aggregation. Nulls go to updateNull, other items go to update, and aggregate
 * finishes the result. A non-collection value is treated as already aggregated and returned
 * unchanged.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Min aggregate function
 */
@ElementTag(tag = "min")
public class Min extends ComparableAggregateFunction {

    @SuppressWarnings("unused")
    public Min(Expression param) throws DataModelException {
        this.initialize(param);
    }

    @Override
    public String getFunctionName() {
        return "MIN";
    }

    protected Min() {

    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        // The minimum has the same type as its single argument.
        return params.get(0).getType();
    }

    @Override
    public Object initAggregation() throws DataModelException {
        return null;
    }

    @Override
    protected Object update(Comparable o, @Nullable Object aggregation) throws DataModelException {
        if (aggregation == null) return o;   //the first item
        // Only a strictly smaller o replaces the aggregation, so on ties the earlier item stays.
        // Example: items 4, 2, 9 give 4, then 2, then 2.
        return o.compareTo(aggregation) < 0 ? o : aggregation;
    }

    @Override
    protected Object evaluate(List<?> os,int lenOfList) throws DataModelException {
        Object v = os.get(0);
        if (v instanceof Collection) {
            Object aggregation = this.initAggregation();
            for (Object o : (Collection) v) {
                if (o == null) {
                    aggregation = this.updateNull(aggregation);
                    continue;
                }
                aggregation = update(o, aggregation);
            }
            return this.aggregate(aggregation);
        }
        else {
            // A scalar input is passed to aggregateOnAggregatedColumn, which returns it unchanged.
            return aggregateOnAggregatedColumn(v,lenOfList);
        }
    }

    @Override
    public Object aggregateOnAggregatedColumn(Object o, int lenOfList) {
        return o;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
