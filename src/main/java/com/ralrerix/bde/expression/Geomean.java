/*
 * Aggregates numeric values into their geometric mean, the count-th root of their product,
 * returned as a Double. initAggregation resets the count and returns the starting product 1.0 set
 * in initialize. Each update overload multiplies a non-null value into the running product and
 * increments the count, and it skips nulls. aggregate then takes the root. The count lives on the
 * instance, so initAggregation must run before each group's updates and aggregate must run before
 * the next reset.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

import javax.annotation.Nullable;

@ElementTag(tag = "geomean")
public class Geomean extends NumberAggregateFunction
{
    /**
     * Number of non-null values seen since the last initAggregation; it is the degree of the root
     * taken in aggregate.
     */
    private long count;
    private Object initAggregation;
    
    public Geomean(ColumnExpression param) throws DataModelException
    {
        super();
        initialize(param);
    }

    @Override
    public String getFunctionName()
    {
        return "GEOMEAN";
    }

    @Override
    public Class<?> getType() throws TypeMismatchException
    {
        return Double.class;
    }

    @Override
    public Object initAggregation() throws DataModelException
    {
        this.count = 0;
        return this.initAggregation;
    }

    @Override
    public Object update(Integer o, Object aggregation) throws DataModelException
    {
        // if o == null return aggregation;
        if (o != null)
        {
            this.count++;
            // The int is widened to double before multiplying, so the running product stays a
            // Double.
            return o * (Double) aggregation;
        }
        else
        {
            return aggregation;
        }

    }

    @Override
    public Object update(Long o, Object aggregation) throws DataModelException
    {
        if (o != null)
        {
            this.count++;
            return o * (Double) aggregation;
        }
        else
        {
            return aggregation;
        }
    }

    @Override
    public Object update(Double o, Object aggregation) throws DataModelException
    {
        if (o != null)
        {
            this.count++;
            return o * (Double) aggregation;
        }
        else
        {
            return aggregation;
        }

    }

    @Override
    public Object update(Float o, Object aggregation) throws DataModelException
    {
        if (o != null)
        {
            this.count++;
            return o * (Double) aggregation;
        }
        else
        {
            return aggregation;
        }

    }

    @Override
    protected void initialize(Expression... params) throws DataModelException
    {
        super.initialize(params);
        Class<?> type = params[0].getType();
        if (type == BigDecimal.class)
        {
            throw new UnsupportedOperationException("Geomean does not support BigDecimal");
        }
        // The product starts at 1.0, the identity for multiplication. BigDecimal input is rejected
        // just above, before this is set.
        this.initAggregation = 1.0;
    }
    
    protected Geomean()
    {
        super();
    }

    @Override
    public Object aggregateOnAggregatedColumn(Object o, int lenOfList) throws DataModelException
    {
        throw new DataModelException("The method should not be used");
    }

    @Override
    public Object aggregate(Object aggregation) throws DataModelException
    {
        // Worked case: values 2 and 8 give product 16 and count 2, so 16^(1/2) = 4. With no
        // non-null values the count is 0, 1.0/0 is infinity, and Math.pow(1.0, infinity) is NaN.
        return Math.pow((Double) aggregation, 1.0 / count);
    }
    
    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }

    @Override
    protected Object update(BigDecimal o, @Nullable Object aggregation) throws DataModelException {
        throw new UnsupportedOperationException("Geomean does not support BigDecimal");
    }
}
