/*
 * Raises a first operand to the power of a second for the "power" element, and its type is always
 * Double. initialize builds one converter per parameter, from that parameter's declared type to
 * Double. evaluate converts both operands, screens the inputs and the result through
 * MathUtils.checkValue, and returns null when either operand is null or any check fails.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalPower;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag="power")
public class Power extends AbstractFunction {

	private TypeConverter firstParamTypeConverter;
	private TypeConverter secondParamTypeConverter;
	
	/**
	 * Runs initialize at once, so an instance built here can evaluate immediately.
	 */
	public Power(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "POWER";
	}
	
	/**
	 * Leaves both converters null, so initialize must run before evaluate is called.
	 */
	protected Power(){
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> operands) throws TypeMismatchException {
		// A null operand short-circuits before any conversion is attempted.
		if(operands.get(0) == null || operands.get(1) == null)
			return null;
		Double firstValue = (Double)firstParamTypeConverter.convert(operands.get(0));
		Double secondValue = (Double)secondParamTypeConverter.convert(operands.get(1));
		if(!MathUtils.checkValue(firstValue) || !MathUtils.checkValue(secondValue))
			return null;
		// Math.pow can itself produce NaN or infinity, for example pow(-8, 1/3.0) is NaN and
		// pow(0, -1) is infinity, so the result is screened again.
		Double result = Math.pow(firstValue, secondValue);
		if(!MathUtils.checkValue(result))
			return null;
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		this.firstParamTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
		this.secondParamTypeConverter = TypeConverterFactory.create(params[1].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalPower(this.params.get(0).createPhysicalExpression(schema),
				this.params.get(1).createPhysicalExpression(schema));
	}

}
