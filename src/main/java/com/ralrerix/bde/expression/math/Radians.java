/*
 * Converts an angle in degrees to radians for the "radians" element, with Double as its type.
 * initialize builds a converter from the single parameter's declared type to Double. evaluate
 * converts the operand, screens it with MathUtils.checkValue, scales it and screens the result. It
 * returns null on a null operand or a failed check.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalRadians;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag="radians")
public class Radians extends AbstractFunction {

	private TypeConverter paramTypeConverter;
	
	public Radians(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "RADIANS";
	}
	
	protected Radians(){
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> operands) throws TypeMismatchException {
		if(operands.get(0) == null)
			return null;
		Double value = (Double)paramTypeConverter.convert(operands.get(0));
		if(!MathUtils.checkValue(value))
			return null;
		// Divides by 180 first and then multiplies by π: 90 gives 0.5 × π ≈ 1.5708, and 180 gives
		// π.
		Double result = value/180.0*Math.PI;
		if(!MathUtils.checkValue(result))
			return null;
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalRadians(this.params.get(0).createPhysicalExpression(schema));
	}

}
