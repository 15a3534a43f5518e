/*
 * Converts an angle from radians to degrees and returns a Double. initialize builds a converter
 * from the argument's declared type to Double. evaluate converts with it, filters out null and
 * infinite values before and after the arithmetic, and otherwise returns the scaled value.
 * createPhysicalExpression wraps the argument's physical form.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalDegree;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "degree")
public class Degree extends AbstractFunction {
	/**
	 * Built in initialize from the first argument's type and used by every evaluate call.
	 */
	private TypeConverter paramTypeConverter;

	public Degree(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "DEGREE";
	}

	@SuppressWarnings("unused")
	protected Degree() {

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

		// For pi radians: pi*180/pi = 180.0. The multiplication comes first, so a very large
		// finite input such as 1e307 overflows to infinity there and ends as null.
		Double result = value * 180 / MathUtils.PI;
		if (!MathUtils.checkValue(result)) {
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// Requires at least one argument, because params[0] is read directly.
		paramTypeConverter = TypeConverterFactory.create(params[0].getType(),
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalDegree(params.get(0).createPhysicalExpression(schema));
	}
}
