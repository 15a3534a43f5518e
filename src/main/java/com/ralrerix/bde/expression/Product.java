/*
 * Aggregate that multiplies together all values of a numeric column. Primitive-backed inputs
 * accumulate into a Double and BigDecimal inputs accumulate exactly. The update overloads fold one
 * value into the running product, seeded from defaultProductValue for the result type.
 * aggregateOnAggregatedColumn covers a column whose rows have already been reduced to one repeated
 * value.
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
 * Is used to calculate product of all values in column.
 *
 */
@ElementTag(tag = "product")
public class Product extends NumberAggregateFunction {

	public Product(Expression param) throws DataModelException {
		initialize(param);
	}

	@Override
	public String getFunctionName() {
		return "Product";
	}

	protected Product() {
		super();
	}

	/**
	 * Seed for the running product, set in initialize and null when the input type is not numeric.
	 */
	private Object initAggregation;

	@Override
	public Class<?> getType() throws TypeMismatchException {
		// The Integer, Long, Float and Double results are all Double, and the accumulator casts in
		// the update overloads rely on this.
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

	@Override
	protected Object update(Integer o, Object aggregation) {
		// The int is widened to double for the multiply, so the product cannot overflow int range.
		return o * (Double) aggregation;
	}

	@Override
	protected Object update(Long o, Object aggregation) {
		return o * (Double) aggregation;
	}

	@Override
	protected Object update(Double o, Object aggregation) {
		return o * (Double) aggregation;
	}

	@Override
	protected Object update(Float o, Object aggregation) {
		return o * (Double) aggregation;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		Class<?> type = params[0].getType();
		if (type == Integer.class || type == Long.class || type == Float.class || type == Double.class
				|| type == BigDecimal.class) {
			// The seed comes from defaultProductValue for the result type, Double or BigDecimal.
			initAggregation = BaseColumn.ColumnType.defaultProductValue(getType());
		} else
			initAggregation = null;

	}


	@Override
	public Object aggregateOnAggregatedColumn(Object o, int lenOfList) throws DataModelException {
		Class<?> type = o.getClass();
		if (type == Integer.class) {
			// A column pre-aggregated to one value repeated lenOfList times has product
			// value^lenOfList; for example 3 over 4 rows gives 81. The result is kept as Double,
			// as getType() declares.
			Double result = Math.pow(((Integer) o).intValue(), lenOfList);
			return result;
		}
		if (type == Long.class) {
			Double result = Math.pow(((Long) o).longValue(), lenOfList);
			return result;
		}
		// A Float value is raised in double precision and then narrowed back to Float.
		if (type == Float.class) {
			Float result = (float) Math.pow(((Float) o).floatValue(), lenOfList);
			return result;
		}
		if (type == Double.class) {
			Double result = Math.pow(((Double) o).doubleValue(), lenOfList);
			return result;
		}
		if (type == BigDecimal.class) {
			// BigDecimal.pow is exact; it throws ArithmeticException for a negative lenOfList.
			return ((BigDecimal) o).pow(lenOfList);
		}
		// Any other runtime class, including a non-numeric one, ends here.
		throw new TypeMismatchException("Unsupported Type for sum: " + type);
	}

	@Override
	protected Object update(BigDecimal o, @Nullable Object aggregation) throws DataModelException {
		// BigDecimal.multiply keeps the exact scale of both factors, for example 1.5 times 2.0 is
		// 3.00.
		return o.multiply((BigDecimal) aggregation);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

}
