/*
 * Computes the hyperbolic cosine of one argument as a Double. initialize builds a converter from
 * the argument's declared type to Double, and evaluate depends on it. evaluate converts the value,
 * rejects null or infinite input, applies Math.cosh and rejects an infinite result.
 * createPhysicalExpression wraps the argument's physical form.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalCosh;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "cosh")
public class Cosh extends AbstractFunction {
	/**
	 * Set in initialize; it stays null if only the protected constructor has run.
	 */
	private TypeConverter paramTypeConverter;

	public Cosh(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "COSH";
	}

	@SuppressWarnings("unused")
	protected Cosh() {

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
		// cosh grows exponentially, so a large input such as 1000 overflows to infinity and the
		// next check turns it into null.
		Double result = Math.cosh(value);
		if (!MathUtils.checkValue(result)) {
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// Reads params[0] without checking the count, so one argument must be present.
		paramTypeConverter = TypeConverterFactory.create(params[0].getType(),
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalCosh(params.get(0).createPhysicalExpression(schema));
	}
}
