/*
 * Computes the base-10 logarithm of one argument as a Double. initialize builds a converter from
 * the argument's declared type to Double. evaluate converts with it, rejects null, infinite or
 * negative input, applies Math.log10 and rejects an infinite result. createPhysicalExpression
 * wraps the argument's physical form.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalLog10;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "log10")
public class Log10 extends AbstractFunction {
	/**
	 * Set in initialize and required by evaluate.
	 */
	private TypeConverter paramTypeConverter;

	public Log10(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "LOG10";
	}

	@SuppressWarnings("unused")
	protected Log10() {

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
		Double value= (Double)paramTypeConverter.convert(values.get(0));
		if (!MathUtils.checkValue(value)){
			return null;
		}
		// Negatives return null. Zero passes this test, but Math.log10(0) is negative infinity and
		// is rejected by the check after the call.
		if (value < 0){
			return null;
		}
		// Math.log10(1000) is 3.0 and Math.log10(0.01) is -2.0.
		Double result = Math.log10(value);
		if (!MathUtils.checkValue(result)){
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// Reads params[0] with no count check, so one argument is required.
		paramTypeConverter = TypeConverterFactory.create(params[0].getType(),
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalLog10(params.get(0).createPhysicalExpression(schema));
	}
}
