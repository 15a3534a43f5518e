/*
 * Computes the natural logarithm of one argument as a Double. initialize builds a converter from
 * the argument's declared type to Double. evaluate converts with it, rejects null, infinite or
 * negative input, applies Math.log and rejects an infinite result. createPhysicalExpression wraps
 * the argument's physical form.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalLn;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "ln")
public class Ln extends AbstractFunction {
	/**
	 * Built in initialize; it stays null if only the protected constructor has run.
	 */
	private TypeConverter paramTypeConverter;

	public Ln(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "LN";
	}

	@SuppressWarnings("unused")
	protected Ln() {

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
		// Negatives return null here. Zero passes this test, but Math.log(0) is negative infinity,
		// which the check after the call turns into null.
		if (value < 0) {
			return null;
		}
		// Math.log(Math.E) is 1.0 and Math.log(1) is 0.0.
		Double result = Math.log(value);
		if (!MathUtils.checkValue(result)) {
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		paramTypeConverter = TypeConverterFactory.create(params[0].getType(),
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalLn(params.get(0).createPhysicalExpression(schema));
	}
}
