/*
 * Computes the arc sine of one argument as a Double. initialize builds a converter from the
 * argument's declared type to Double, and evaluate applies it to each value. evaluate returns null
 * for null input, for values MathUtils.checkValue rejects and for anything outside [-1, 1], and
 * otherwise returns Math.asin. createPhysicalExpression wraps the argument's physical expression
 * in a PhysicalAsin.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAsin;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "asin")
public class Asin extends AbstractFunction {

	private TypeConverter	paramTypeConverter;

	public Asin(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "ASIN";
	}
	protected Asin() {}
	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	/**
	 * restituisce l'arcoseno
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if(values.get(0) == null) return null;
		//converto il campo nel tipo standard (double)
		Double val = (Double)this.paramTypeConverter.convert(values.get(0));
		if(!MathUtils.checkValue(val)) return null;

		//verifica input valido
		if(val > 1 || val < -1) return null;

		// Only reached for val in [-1, 1], so the result lies in [-pi/2, pi/2]; for example 0.5
		// gives about 0.5236 (pi/6).
		Double ret = Math.asin(val);
		return MathUtils.checkValue(ret) ? ret : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		super.initialize(params);
		// The converter is chosen once from the declared type and reused for every evaluated
		// value.
		this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalAsin(this.params.get(0).createPhysicalExpression(schema));
	}

}
