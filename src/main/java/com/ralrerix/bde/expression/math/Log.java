/*
 * Computes the logarithm of the first argument in the base given by the second, as a Double.
 * initialize builds a converter from each argument's declared type to Double. evaluate converts
 * both values, rejects null, infinite or non-positive values, and divides natural logarithms.
 * createPhysicalExpression passes both arguments' physical forms, in the same order, to the
 * physical node.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalLog;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "log")
public class Log extends AbstractFunction {
	/**
	 * Converts the value whose logarithm is taken.
	 */
	private TypeConverter firstParamTypeConverter;
	/**
	 * Converts the base.
	 */
	private TypeConverter secondParamTypeConverter;

	public Log(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "LOG";
	}

	@SuppressWarnings("unused")
	protected Log() {

	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		// A null in either position makes the whole result null.
		if (values.get(0) == null || values.get(1) == null) {
			return null;
		}
		Double firstValue = (Double) firstParamTypeConverter.convert(values
				.get(0));
		Double secondValue = (Double) secondParamTypeConverter.convert(values
				.get(1));
		if (!MathUtils.checkValue(firstValue)
				|| !MathUtils.checkValue(secondValue)) {
			return null;
		}
		// Zero or a negative value or base has no real logarithm, so the result is null. A base
		// between 0 and 1 is allowed: value 8 with base 0.5 gives -3.
		if (firstValue <= 0 || secondValue <= 0) {
			return null;
		}

		// This is a change of base: log(8) / log(2) = 3. A base of 1 divides by zero and gives
		// infinity or NaN, which is then returned as null.
		Double result = Math.log(firstValue) / Math.log(secondValue);
		if (!MathUtils.checkValue(result) || result.isNaN()) {
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		firstParamTypeConverter = TypeConverterFactory.create(
				params[0].getType(), Double.class);
		// Reads params[1] without a count check, so two arguments must be supplied.
		secondParamTypeConverter = TypeConverterFactory.create(params[1].getType(), 
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		// The argument order must stay value first, base second, to match evaluate.
		return new PhysicalLog(params.get(0).createPhysicalExpression(schema),
				params.get(1).createPhysicalExpression(schema));
	}
}
