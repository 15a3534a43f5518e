/*
 * Returns the largest of several numeric arguments, with one evaluate method per numeric type.
 * Each method walks the evaluated values in order. It starts from the first value as the current
 * best and replaces it only when a later value is strictly larger.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalGreatest;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

@ElementTag(tag = "greatest")
public class Greatest extends NumberAbstractFunction
{
    public Greatest(Expression ... params) throws DataModelException
    {
        super();
        initialize(params);
    }

    @Override
    public String getFunctionName()
    {
        return "Greatest";
    }
    
    protected Greatest()
    {
        super();
    }

    @Override
    public Integer evaluateInt(List<?> os) throws DataModelException
    {
        Iterator<?> iter = os.iterator();
        // The list must hold at least one value, because next() on an empty iterator throws
        // NoSuchElementException. Each element must be a non-null value of the cast type.
        Integer result = (Integer) iter.next();
        while (iter.hasNext())
        {
            Integer o = (Integer) iter.next();
            // The strict comparison keeps the earliest of equal values.
            if (result < o)
            {
                result = o;
            }
        }
        return result;
    }

    @Override
    public Long evaluateLong(List<?> os) throws DataModelException
    {
        Iterator<?> iter = os.iterator();
        Long result = (Long) iter.next();
        while (iter.hasNext())
        {
            Long o = (Long) iter.next();
            if (result < o)
            {
                result = o;
            }
        }
        return result;
    }

    @Override
    public Double evaluateDouble(List<?> os) throws DataModelException
    {
        Iterator<?> iter = os.iterator();
        Double result = (Double) iter.next();
        while (iter.hasNext())
        {
            Double o = (Double) iter.next();
            // A NaN never compares larger, so it is returned only when it comes first: [NaN, 1.0]
            // gives NaN, while [1.0, NaN] gives 1.0.
            if (result < o)
            {
                result = o;
            }
        }
        return result;
    }

    @Override
    public Float evaluateFloat(List<?> os) throws DataModelException
    {
        Iterator<?> iter = os.iterator();
        Float result = (Float) iter.next();
        while (iter.hasNext())
        {
            Float o = (Float) iter.next();
            if (result < o)
            {
                result = o;
            }
        }
        return result;
    }

    @Override
    protected BigDecimal evaluateBigDecimal(List<?> os) throws DataModelException {
        Iterator<?> iter = os.iterator();
        BigDecimal result = (BigDecimal) iter.next();
        while (iter.hasNext())
        {
            BigDecimal o = (BigDecimal) iter.next();
            // compareTo ignores scale, so between 2.0 and 2.00 the one seen first is kept.
            if (result.compareTo(o) < 0)
            {
                result = o;
            }
        }
        return result;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        // The physical node receives the parameters converted by createPhysicalParams, in their
        // original order.
        return new PhysicalGreatest(createPhysicalParams(schema));
    }
}
