/*
 * Aggregate that adds up the squares of a numeric column's values. Integer, Long, Float and Double
 * inputs accumulate into a Double, and BigDecimal inputs accumulate exactly. The per-type update
 * overloads each fold one value into the running aggregation. initialize picks the starting value
 * from the result type.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.table.BaseColumn;

import java.math.BigDecimal;

import javax.annotation.Nullable;

/**
 * Is used to calculate sum of power to 2 of all values in column. which can be
 * SUM(X<sup>2</sup>).
 *
 */
@ElementTag(tag = "pow2sum")
public class Pow2Sum extends NumberAggregateFunction {

	public Pow2Sum(Expression param) throws DataModelException {
		initialize(param);
	}

	@Override
	public String getFunctionName() {
		return "POW2SUM";
	}

	protected Pow2Sum() {
		super();
	}

	/**
	 * Starting accumulator, chosen once in initialize and returned by each initAggregation call;
	 * it stays null for non-numeric input types.
	 */
	private Object initAggregation; // Object initAggregation in the aggregate
									// process.

	@Override
	public Class<?> getType() throws TypeMismatchException {
		Expression temp = this.params.get(0);
		Class<?> type = temp.getType();
		if (type == Integer.class || type == Long.class)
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

	// sum = sum + o*o.
	@Override
	protected Object update(Integer o, Object aggregation) {
		// Squaring via doubleValue() avoids int overflow; for example 100000 squared would
		// overflow as an int but is exact as a double. From an aggregation of a, the value 3 gives
		// 9 + a.
		return o.doubleValue() * o + (Double) aggregation;
	}

	/**
	 * @param o
	 * @param aggregation
	 * @return o * o + aggregation
	 */
	@Override
	protected Object update(Long o, Object aggregation) {
		return o.doubleValue() * o + (Double) aggregation;
	}

	/**
	 * @param o
	 * @param aggregation
	 * @return o * o + aggregation
	 */
	@Override
	protected Object update(Double o, Object aggregation) {
		return o * o + (Double) aggregation;
	}

	/**
	 * @param o
	 * @param aggregation
	 * @return o * o + aggregation
	 */
	@Override
	protected Object update(Float o, Object aggregation) {
		return o.doubleValue() * o + (Double) aggregation;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		Class<?> type = params[0].getType();
		if (type == Integer.class || type == Long.class || type == Float.class || type == Double.class
				|| type == BigDecimal.class) {
			// The starting value is the default for getType(), which is Double for the four
			// primitive-backed types and BigDecimal otherwise.
			initAggregation = BaseColumn.ColumnType.defaultValue(getType());
		} else
			initAggregation = null;

	}

	@Override
	public Object aggregateOnAggregatedColumn(Object o, int lenOfList) throws DataModelException {
		throw new DataModelException("The method should not be used");
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	@Override
	protected Object update(BigDecimal o, @Nullable Object aggregation) throws DataModelException {
		// BigDecimal.pow(2) is exact, so this path keeps full precision.
		return ((BigDecimal) aggregation).add(o.pow(2));
	}

}
