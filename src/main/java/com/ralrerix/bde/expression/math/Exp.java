/*
 * Computes e raised to the power of one argument, as a Double. initialize builds a converter from
 * the argument's declared type to Double. evaluate converts with it, rejects null or infinite
 * input, applies Math.exp and rejects an infinite result. createPhysicalExpression wraps the
 * argument's physical form.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExp;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "exp")
public class Exp extends AbstractFunction {
	/**
	 * Set in initialize; evaluate depends on it being non-null.
	 */
	private TypeConverter paramTypeConverter;

	public Exp(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "EXP";
	}

	@SuppressWarnings("unused")
	protected Exp() {

	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if (values.get(0) == null) {
			return null;
		}

		Double value = (Double) paramTypeConverter.convert(values.get(0));
		if (!MathUtils.checkValue(value)) {
			return null;
		}
		// exp(1000) overflows to infinity and becomes null below, while exp(-1000) underflows to
		// 0.0, which is finite and is returned.
		Double result = Math.exp(value);
		if (!MathUtils.checkValue(result)) {
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// Reads params[0] without a count check, so one argument is required.
		paramTypeConverter = TypeConverterFactory.create(params[0].getType(),
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalExp(params.get(0).createPhysicalExpression(schema));
	}
}
