/*
 * Computes the mean of a collection of numbers by summing non-null values, counting them, and
 * dividing once in aggregate. The sum is BigDecimal when the parameter is BigDecimal and Double
 * otherwise. The count lives on the instance and is reset by initAggregation. One fold must
 * therefore run initAggregation, the updates and aggregate in that order on the same object.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.table.BaseColumn;

import java.math.BigDecimal;
import java.math.MathContext;

import javax.annotation.Nullable;

@ElementTag(tag = "avg")
public class Avg extends NumberAggregateFunction {
    /**
     * Number of non-null values seen since the last initAggregation; nulls do not add to it.
     */
    private long count;
    /**
     * Starting sum, taken from the column type's default value when the parameters are set.
     */
    private Object initAggregation;
    private Class<?> type;

    public Avg(Expression param) throws DataModelException {
        initialize(param);
    }

    @Override
    public String getFunctionName() {
        return "AVG";
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return type;
    }

    @Override
    public Object initAggregation() throws DataModelException {
        this.count = 0;
        return initAggregation;
    }

    @Override
    public Object update(Integer o, Object aggregation)
            throws DataModelException {
        if (o != null) {
            this.count++;
            // The running sum is cast to Double, so Integer, Long and Float inputs are widened and
            // added as double.
            return o + (Double) aggregation;
        } else
            return aggregation;
    }

    @Override
    public Object update(Long o, Object aggregation)
            throws DataModelException {
        if (o != null) {
            this.count++;
            return o + (Double) aggregation;
        } else
            return aggregation;
    }

    @Override
    public Object update(Double o, Object aggregation)
            throws DataModelException {
        if (o != null) {
            this.count++;
            return o + (Double) aggregation;
        } else
            return aggregation;
    }

    @Override
    public Object update(Float o, Object aggregation)
            throws DataModelException {
        if (o != null) {
            this.count++;
            return o + (Double) aggregation;
        } else
            return aggregation;
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        // The result type is decided once here from the parameter's type, so getType and the
        // starting sum stay fixed afterwards.
        if (params[0].getType() == BigDecimal.class) {
            type = BigDecimal.class;
        } else {
            type = Double.class;
        }
        initAggregation = BaseColumn.ColumnType.defaultValue(type);
    }

    protected Avg() {
    }

    @Override
    public Object aggregate(Object aggregation) throws DataModelException {
        // Example: the values 2, null and 4 give 6.0 / 2, which is 3.0. A BigDecimal sum is
        // divided as BigDecimal, to 34 significant digits.
        if (aggregation instanceof BigDecimal) {
            return ((BigDecimal) aggregation).divide(BigDecimal.valueOf(this.count), MathContext.DECIMAL128);
        }
        // With no non-null values the count is 0. A Double sum then divides to NaN or an infinity,
        // and the BigDecimal branch above throws ArithmeticException.
        return (Double) aggregation / this.count;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object update(BigDecimal o, @Nullable Object aggregation) throws DataModelException {
        if (o != null) {
            this.count++;
            return o.add((BigDecimal) aggregation);
        } else
            return aggregation;
    }

    @Override
    public Object aggregateOnAggregatedColumn(Object o,int lenOfList) throws DataModelException {
        // Avg only works by folding a collection, so a non-collection input ends here with an
        // exception.
        throw new DataModelException("The method should not be used");
    }
}
