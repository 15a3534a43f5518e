package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

import javax.annotation.Nullable;

/**
 * Is used to calculate the sample standard deviation of column data, from the
 * count N, the sum and the sum of squares of the values.
 * The equation is as follow: sqrt((SUM(X<sup>2</sup>) - SUM(X)<sup>2</sup>/N) / (N-1)).
 * 
 *
 */
@ElementTag(tag = "stdev")
public class StDev extends NumberAggregateFunction {

	public StDev(ColumnExpression param) throws DataModelException {
		initialize(param);
	}

	@Override
	public String getFunctionName() {
		return "STDEV";
	}

	private Object initAggregation; // Object initAggregation in the aggregate
									// process. Which is Double(0.0)
	private long count;
	private double sumOfSquares;

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return Double.class;
	}

	@Override
	public Object initAggregation() throws DataModelException {
		// count is instance state reset here, so one instance cannot run two aggregations at the
		// same time.
		count = 0;
		sumOfSquares = 0;
		return initAggregation;
	}

	/**
	 * @param o
	 * @param aggregation
	 * @return new value of aggregation
	 */
	@Override
	public Object update(Integer o, Object aggregation) throws DataModelException {
		// Null values are skipped and do not raise count.
		if (o != null) {
			count++;
			// The starting value is the Double 0.0, so the running sum is kept as a Double.
			sumOfSquares += o.doubleValue() * o;
			return o + (Double) aggregation;
		}
		return aggregation;
	}

	/**
	 * @param o
	 * @param aggregation
	 * @return new value of aggregation
	 */
	@Override
	public Object update(Long o, Object aggregation) throws DataModelException {
		if (o != null) {
			count++;
			sumOfSquares += o.doubleValue() * o;
			return o + (Double) aggregation;
		}
		return aggregation;
	}

	/**
	 * @param o
	 * @param aggregation
	 * @return new value of aggregation
	 */
	@Override
	public Object update(Double o, Object aggregation) throws DataModelException {
		if (o != null) {
			count++;
			sumOfSquares += o.doubleValue() * o;
			return o + (Double) aggregation;
		}
		return aggregation;
	}

	/**
	 * @param o
	 * @param aggregation
	 * @return new value of aggregation
	 */
	@Override
	public Object update(Float o, Object aggregation) throws DataModelException {
		if (o != null) {
			count++;
			sumOfSquares += o.doubleValue() * o;
			return o + (Double) aggregation;
		}
		return aggregation;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// Seeds the running sum with 0.0.
		initAggregation = 0.0;
	}

	protected StDev() {
		super();
	}

	@Override
	public Object aggregate(Object aggregation) throws DataModelException {
		// For example values 2 and 8 give sqrt((68 - 100/2) / 1) = 4.24. With fewer than two
		// values the result is NaN.
		return Math.sqrt((sumOfSquares - (Double) aggregation * (Double) aggregation / count) / (count - 1));
	}

	@Override
	public Object aggregateOnAggregatedColumn(Object o, int lenOfList) throws DataModelException {
		// The deviation cannot be rebuilt from an already aggregated value.
		throw new DataModelException("The method should not be used");
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	@Override
	protected Object update(BigDecimal o, @Nullable Object aggregation) throws DataModelException {
		return update(o == null ? null : o.doubleValue(), aggregation);
	}
}
