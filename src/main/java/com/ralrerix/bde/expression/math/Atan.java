/*
 * Computes the arc tangent of one argument as a Double via Math.atan. initialize builds a
 * converter from the argument's type to Double. evaluate converts each value with it and returns
 * null for null input or when MathUtils.checkValue rejects the input or the result. No range check
 * is made. createPhysicalExpression wraps the argument in a PhysicalAtan.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAtan;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "atan")
public class Atan extends AbstractFunction {

	private TypeConverter	paramTypeConverter;

	public Atan(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "ATAN";
	}
	protected Atan() {}
	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	/**
	 * restituisce l'arcotangente
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if(values.get(0) == null) return null;
		//converto il campo nel tipo standard (double)
		Double val = (Double)this.paramTypeConverter.convert(values.get(0));

		// Math.atan runs before the input check, so that check only decides whether the result is
		// kept. For example, 1 gives about 0.7854 (pi/4).
		Double ret = Math.atan(val);
		if (!MathUtils.checkValue(val)) return null;
		return MathUtils.checkValue(ret) ? ret : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		super.initialize(params);
		this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalAtan(this.params.get(0).createPhysicalExpression(schema));
	}

}
