/*
 * Divides a first operand by a second and truncates the result toward zero for the "quotient"
 * element, with Double as its type. initialize prepares a Double converter for each parameter from
 * its declared type. evaluate converts both operands, screens them with MathUtils.checkValue,
 * refuses a zero divisor and screens the truncated result. Each rejected case, including a null
 * operand, returns null.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalQuotient;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag="quotient")
public class Quotient extends AbstractFunction {

	private TypeConverter firstParamTypeConverter;
	private TypeConverter secondParamTypeConverter;
	
	public Quotient(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "QUOTIENT";
	}
	
	protected Quotient(){
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> operands) throws TypeMismatchException {
		if(operands.get(0) == null || operands.get(1) == null)
			return (Double)null;
		Double firstValue = (Double)firstParamTypeConverter.convert(operands.get(0));
		Double secondValue = (Double)secondParamTypeConverter.convert(operands.get(1));
		if(!MathUtils.checkValue(firstValue) || !MathUtils.checkValue(secondValue))
			return (Double)null;
		// Checked after conversion, so a zero divisor of any source type returns null instead of
		// dividing to infinity or NaN.
		if(secondValue == 0){
			return (Double)null;
		}
		double temp = firstValue/secondValue;
		// truncate toward zero
		Double result = temp>0?Math.floor(temp):Math.ceil(temp);
		if(!MathUtils.checkValue(result))
			return (Double)null;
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
		// The children are translated first and passed in parameter order, dividend then divisor.
		return new PhysicalQuotient(this.params.get(0).createPhysicalExpression(schema),
				this.params.get(1).createPhysicalExpression(schema));
	}

}
