/*
 * Function that averages its argument values within one row. It returns a BigDecimal when the
 * combined argument type is BigDecimal, and a Double in every other case. Only the Double and
 * BigDecimal evaluators compute a result; the Integer, Long and Float ones throw. The physical
 * form is built from the physical parameters.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalScalarAverage;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

@ElementTag(tag = "scalarAvg")
public class ScalarAverage extends NumberAbstractFunction {

	public ScalarAverage(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		// The parent's combined type decides between the exact BigDecimal result and the Double
		// result.
		Class<?> type = super.getType();
		if (type == BigDecimal.class) {
			return BigDecimal.class;
		}
		return Double.class;
	}

	@Override
	public String getFunctionName() {
		return "ScalarAvg";
	}

	protected ScalarAverage() {
		super();
	}

	/**
	 * getType never reports Integer, so this typed path throws.
	 */
	@Override
	public Integer evaluateInt(List<?> os) throws DataModelException {
		throw new DataModelException("should not call evaluateInt");
	}

	@Override
	public Long evaluateLong(List<?> os) throws DataModelException {
		throw new DataModelException("should not call evaluateLong");
	}

	@Override
	public Double evaluateDouble(List<?> os) throws DataModelException {
		// Each argument is cast to Double, so the arguments must already be Doubles; for example
		// 1.0, 2.0 and 6.0 give 9.0 / 3 = 3.0, and an empty list gives 0/0 = NaN.
		double result = 0;
		for (Object o : os) {
			result += (Double) o;
		}
		return result / os.size();
	}

	@Override
	protected BigDecimal evaluateBigDecimal(List<?> os) throws DataModelException {
		// With an empty list the divisor is zero and divide throws ArithmeticException.
		BigDecimal result = BigDecimal.ZERO;
		for (Object o : os) {
			result = result.add((BigDecimal) o);
		}
		// bounded precision so non-terminating quotients such as 2/3 do not fail
		return result.divide(BigDecimal.valueOf(os.size()), MathContext.DECIMAL128);
	}

	@Override
	public Float evaluateFloat(List<?> os) throws DataModelException {
		throw new DataModelException("should not call evaluateFloat");
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalScalarAverage(createPhysicalParams(schema));
	}
}
