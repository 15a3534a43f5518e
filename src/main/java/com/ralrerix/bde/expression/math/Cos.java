/*
 * Computes the cosine of one argument, taken in radians, as a Double. initialize builds a
 * converter from the argument's declared type to Double. evaluate converts with it, rejects null
 * or infinite values, applies Math.cos and checks the result again. createPhysicalExpression wraps
 * the argument's physical form.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalCos;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "cos")
public class Cos extends AbstractFunction {
	/**
	 * Set in initialize from the first argument's type; the protected constructor leaves it null.
	 */
	private TypeConverter paramTypeConverter;

	public Cos(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "COS";
	}

	@SuppressWarnings("unused")
	protected Cos() {

	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		// A null argument short-circuits to null before the converter is used.
		if (values.get(0) == null) {
			return null;
		}

		Double value = (Double) paramTypeConverter.convert(values.get(0));
		// An infinite input is turned away here and never reaches Math.cos.
		if (!MathUtils.checkValue(value)) {
			return null;
		}

		Double result = Math.cos(value);
		if (!MathUtils.checkValue(result)) {
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// Reads params[0] with no count check, so at least one argument is required.
		paramTypeConverter = TypeConverterFactory.create(params[0].getType(),
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalCos(params.get(0).createPhysicalExpression(schema));
	}

}
