package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

import javax.annotation.Nullable;

/**
 * Is used to calculate geometric mean for column data, which multiply all
 * values in this column, then compute N square root with N is count of values.
 * The equation is as follow: pow(X1*X2...Xn, 1.0/N).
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
									// process. Which is Double(1.0)
	private long count;

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return Double.class;
	}

	@Override
	public Object initAggregation() throws DataModelException {
		// count is per-instance state reset here, so aggregations must not overlap on one
		// instance.
		count = 0;
		return initAggregation;
	}

	/**
	 * @param o
	 * @param aggregation
	 * @return new value of aggregation
	 */
	@Override
	public Object update(Integer o, Object aggregation) throws DataModelException {
		// Null values leave both count and the product unchanged.
		if (o != null) {
			count++;
			// The running product is kept as a Double, starting from 1.0.
			return o * (Double) aggregation;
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
			return o * (Double) aggregation;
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
			return o * (Double) aggregation;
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
			return o * (Double) aggregation;
		}
		return aggregation;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// Seeds the running product with 1.0.
		initAggregation = 1.0;
	}

	protected StDevP() {
		super();
	}

	@Override
	public Object aggregate(Object aggregation) throws DataModelException {
		// Returns the count-th root of the running product; for example 4 and 9 give 36^(1/2) =
		// 6.0. When count is 0 the exponent is infinite.
		return Math.pow((Double) aggregation, 1.0 / count);
	}

	@Override
	public Object aggregateOnAggregatedColumn(Object o, int lenOfList) throws DataModelException {
		// The root cannot be derived from a value that is already aggregated.
		throw new DataModelException("The method should not be used");
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	@Override
	protected Object update(BigDecimal o, @Nullable Object aggregation) throws DataModelException {
		return null;
	}

}
