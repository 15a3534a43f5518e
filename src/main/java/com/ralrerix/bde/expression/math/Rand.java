/*
 * Produces a pseudo-random Double from Math.random for the "rand" element. It takes one parameter.
 * initialize builds a converter from that parameter's type to Double, and evaluate converts and
 * screens the operand with MathUtils.checkValue before drawing. The operand only gates the draw: a
 * null or rejected operand returns null, and any other value yields a fresh number.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalRand;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag="rand")
public class Rand extends AbstractFunction {

	private TypeConverter paramTypeConverter;
	
	public Rand(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "RAND";
	}
    
    protected Rand(){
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
		// Math.random returns a value in [0.0, 1.0), with a new draw on each evaluation.
		Double result = Math.random();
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
		return new PhysicalRand(this.params.get(0).createPhysicalExpression(schema));
	}

}
