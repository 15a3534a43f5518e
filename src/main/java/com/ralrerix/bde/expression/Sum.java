/*
 * Sums a numeric parameter across rows. initialize fixes a starting accumulator from the
 * parameter's type, initAggregation hands it out, and each update overload adds one value to the
 * running total. Integer, Long, Float and Double inputs accumulate as a Double, and BigDecimal
 * inputs as a BigDecimal. aggregateOnAggregatedColumn scales an already aggregated value by a
 * count instead of adding row by row.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ElementTag(tag="sum")
public class Sum extends NumberAggregateFunction {
	
	private final static Logger LOG = LoggerFactory.getLogger(Sum.class);
	
	/**
	 * The starting accumulator, computed in initialize: 0.0 for the four wrapper types, a zero
	 * BigDecimal, or null for any other type.
	 */
	private Object initAggregation;

    public Sum(Expression param) throws DataModelException {
        initialize(param);
    }

    @Override
    public String getFunctionName() {
        return "SUM";
    }

    protected Sum() {
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        // Mirrors the accumulator chosen in initialize, so the declared type matches what update
        // returns.
        Expression temp = params.get(0);
        Class<?> type = temp.getType();
        if(type == Integer.class || type == Long.class) 
            return Double.class;
        if (type == Float.class || type == Double.class)
            return Double.class;
        if (type == BigDecimal.class)
            return BigDecimal.class;
        return type;
    }

    @Override
    public Object initAggregation() throws DataModelException {
        return initAggregation;
    }

    @Override
    protected Object update(Integer o, Object aggregation) {
         // The accumulator is a Double because initialize set it to 0.0 for integral types, so 0.0
         // followed by 5 gives 5.0.
         return o.intValue() + (Double) aggregation;
    }

    @Override
    protected Object update(Long o, Object aggregation) {
        return o.longValue() + (Double) aggregation;
   }

    @Override
    protected Object update(Double o, Object aggregation) {
        return (Double)o + (Double) aggregation;
    }

    @Override
    protected Object update(Float o, Object aggregation) {
        return o.floatValue() + (Double) aggregation;
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // The superclass setup runs first, and the starting value is then chosen from the declared
        // type of the first parameter.
        super.initialize(params);
        Class<?> type = params[0].getType();
        if (type == Integer.class || type == Long.class) {
            initAggregation = 0.0;

        } else if (type == Float.class || type == Double.class) {
            initAggregation = 0.0;
        }  else if (type == BigDecimal.class) {
            initAggregation = new BigDecimal(0);
        } else {
             initAggregation = null;
        }
    }

    @Override
    public Object aggregateOnAggregatedColumn(Object o, int lenOfList) throws DataModelException {
        // Multiplies the value by lenOfList, so an Integer 3 with lenOfList 4 gives 12.0 and a
        // BigDecimal 2.5 gives 10.0. Any other type yields null.
        Class<?> type = o.getClass();
        if (type == Integer.class) {
            return (double)lenOfList * (Integer) o;
        }
        if (type == Long.class) {
            return (double)lenOfList * (Long) o;
        }
        if (type == Float.class) {
            return (double)lenOfList * (Float) o;
        }
        if (type == Double.class) {
            return lenOfList * (Double) o;
        }
        if (type == BigDecimal.class) {
            return ((BigDecimal) o).multiply(new BigDecimal(lenOfList));
        }
        return null;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object update(BigDecimal o, @Nullable Object aggregation) throws DataModelException {
        // Adds to the zero BigDecimal set by initialize, so the total stays exact.
        return o.add((BigDecimal) aggregation);
    }
}
