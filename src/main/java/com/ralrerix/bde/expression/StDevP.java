package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

import javax.annotation.Nullable;

/**
 * Is used to calculate the population standard deviation of column data, from
 * the count N, the sum and the sum of squares of the values.
 * The equation is as follow: sqrt((SUM(X<sup>2</sup>) - SUM(X)<sup>2</sup>/N) / N).
 * 
 *
 */
@ElementTag(tag = "stdevp")
public class StDevP extends NumberAggregateFunction {

	public StDevP(ColumnExpression param) throws DataModelException {
		initialize(param);
	}

	@Override
	public String getFunctionName() {
		return "STDEVP";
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
		// count is per-instance state reset here, so aggregations must not overlap on one
		// instance.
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
		// Null values leave count, the sum and the sum of squares unchanged.
		if (o != null) {
			count++;
			// The running sum is kept as a Double, starting from 0.0.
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

	protected StDevP() {
		super();
	}

	@Override
	public Object aggregate(Object aggregation) throws DataModelException {
		// For example 4 and 9 give sqrt((97 - 169/2) / 2) = 2.5. When count is 0 the result is
		// NaN.
		return Math.sqrt((sumOfSquares - (Double) aggregation * (Double) aggregation / count) / count);
	}

	@Override
	public Object aggregateOnAggregatedColumn(Object o, int lenOfList) throws DataModelException {
		// The deviation cannot be derived from a value that is already aggregated.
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
