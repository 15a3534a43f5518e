/*
 * Computes the population variance of a numeric column as a Double. The running sum is carried in
 * the aggregation value, which starts at 0.0, while the count and the sum of squares are instance
 * fields cleared by initAggregation. Calls must therefore go initAggregation, then one update per
 * row, then aggregate, and an instance handles one run at a time. BigDecimal input is converted to
 * double and handled by the Double overload.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

import javax.annotation.Nullable;

@ElementTag(tag = "varp")
public class VarP extends NumberAggregateFunction {

	public VarP(ColumnExpression param) throws DataModelException {
		initialize(param);
	}

	@Override
	public String getFunctionName() {
		return "VARP";
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return Double.class;
	}

	/**
	 * Counts only non-null values and serves as the divisor n.
	 */
	private long count;
	private double sumOfSquares;
	/**
	 * Stays null until initialize assigns 0.0.
	 */
	private Object initAggregation;

	@Override
	public Object initAggregation() throws DataModelException {
		count = 0;
		sumOfSquares = 0;
		return initAggregation;
	}

	@Override
	public Object update(Integer o, Object aggregation) throws DataModelException {
		// Null values leave the running sums unchanged and are not counted.
		if (o != null) {
			count += 1;
			// Multiplies in double, so a large int such as 100000 squares to 1e10 without int
			// overflow.
			sumOfSquares += o.doubleValue() * o;
			// Adds to the running sum as a double, so aggregation must be a Double produced by
			// initAggregation or an earlier update.
			return o + (Double) aggregation;
		} else
			return aggregation;
	}

	@Override
	public Object update(Long o, Object aggregation) throws DataModelException {
		if (o != null) {
			count += 1;
			// Longs above 2^53 lose precision once converted to double.
			sumOfSquares += o.doubleValue() * o;
			return o + (Double) aggregation;
		} else
			return aggregation;
	}

	@Override
	public Object update(Double o, Object aggregation) throws DataModelException {
		if (o != null) {
			count += 1;
			sumOfSquares += o.doubleValue() * o;
			return o + (Double) aggregation;
		} else
			return aggregation;
	}

	@Override
	public Object update(Float o, Object aggregation) throws DataModelException {
		if (o != null) {
			count += 1;
			sumOfSquares += o.doubleValue() * o;
			return o + (Double) aggregation;
		} else
			return aggregation;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		// Calls super before setting the start value.
		super.initialize(params);

		// The running sum starts at 0.0, a Double.
		initAggregation = 0.0;
	}

	protected VarP() {
	}

	@Override
	public Object aggregate(Object aggregation) throws DataModelException {
		// The population variance. For example, 3 and 27 give sum 30, sum of squares 738, count 2
		// and result (738 - 900/2) / 2 = 144. With no counted values, the result is NaN.
		return (sumOfSquares - (Double) aggregation * (Double) aggregation / count) / count;
	}

	@Override
	public Object aggregateOnAggregatedColumn(Object o, int lenOfList) throws DataModelException {
		// Always throws, with no path for input that is already aggregated.
		throw new DataModelException("The method should not be used");
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	@Override
	protected Object update(BigDecimal o, @Nullable Object aggregation) throws DataModelException {
		// A null BigDecimal becomes a null Double, which leaves the sums and the count untouched.
		return update(o == null ? null : o.doubleValue(), aggregation);
	}
}
