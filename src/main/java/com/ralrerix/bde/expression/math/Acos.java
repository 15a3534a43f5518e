/*
 * Computes the arc cosine of a single argument, always typed as Double. initialize rejects any
 * argument count other than one, then builds a converter from the argument's type to Double.
 * evaluate applies that converter to each value and returns null for null input, for values
 * MathUtils.checkValue rejects and for inputs outside [-1, 1]; otherwise it returns Math.acos.
 * createPhysicalExpression builds a PhysicalAcos over the argument's physical form.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAcos;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "acos")
public class Acos extends AbstractFunction {

	private TypeConverter	paramTypeConverter;

	public Acos(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "ACOS";
	}
	protected Acos() {}
	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	/**
	 * restituisce l'arcocoseno
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if(values.get(0) == null) return null;
		//converto il campo nel tipo standard (double)
		Double val = (Double)this.paramTypeConverter.convert(values.get(0));
		if(!MathUtils.checkValue(val)) return null;
		//verifica input valido
		if(val > 1 || val < -1) return null;

		// By here val lies in [-1, 1], so for example 0.5 gives about 1.0472 (pi/3). The range
		// check above returns null rather than letting Math.acos produce NaN for an input such as
		// 1.5.
		Double ret = Math.acos(val);
		return MathUtils.checkValue(ret) ? ret : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		// The count is checked before super.initialize, so the params[0] access below cannot go
		// out of bounds.
		if(params.length != 1) {
			throw new ParseFunctionException("'Acos' expression are supposed to have 1 parameters");
		}
		super.initialize(params);
		this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalAcos(this.params.get(0).createPhysicalExpression(schema));
	}
}
