package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

import javax.annotation.Nullable;

@ElementTag(tag = "var")
public class VarExp extends NumberAggregateFunction {

	public VarExp(ColumnExpression param) throws DataModelException {
		initialize(param);
	}

	@Override
	public String getFunctionName() {
		return "VAR";
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return Double.class;
	}

	/**
	 * count is per-instance state shared by initAggregation, update and aggregate, so an instance
	 * can run one aggregation at a time.
	 */
	private long count;
	private Object initAggregation;

	@Override
	public Object initAggregation() throws DataModelException {
		// Resets count so that each run starts from zero.
		count = 0;
		return initAggregation;
	}

	@Override
	public Object update(Integer o, Object aggregation) throws DataModelException {
		// Null values leave the running product unchanged and are not counted.
		if (o != null) {
			count += 1;
			return o * (Double) aggregation;
		} else
			return aggregation;
	}

	@Override
	public Object update(Long o, Object aggregation) throws DataModelException {
		if (o != null) {
			count += 1;
			return o * (Double) aggregation;
		} else
			return aggregation;
	}

	@Override
	public Object update(Double o, Object aggregation) throws DataModelException {
		if (o != null) {
			count += 1;
			return o * (Double) aggregation;
		} else
			return aggregation;
	}

	@Override
	public Object update(Float o, Object aggregation) throws DataModelException {
		if (o != null) {
			count += 1;
			return o * (Double) aggregation;
		} else
			return aggregation;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);

		// The running product starts at 1.0, a Double.
		initAggregation = 1.0;
	}

	protected VarExp() {
	}

	@Override
	public Object aggregateOnAggregatedColumn(Object o, int lenOfList) throws DataModelException {
		throw new DataModelException("The method should not be used");
	}

	@Override
	public Object aggregate(Object aggregation) throws DataModelException {
		// Takes the count-th root of the running product. For example, 2 and 8 give product 16,
		// count 2 and result 4. With no counted values, 1.0 / 0 is infinite and Math.pow(1.0,
		// Infinity) gives NaN.
		return Math.pow((Double) aggregation, 1.0 / count);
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
