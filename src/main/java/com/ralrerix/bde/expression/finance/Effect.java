/*
 * Wraps FinancialUtils.effect as the two-operand function tagged "effect". initialize checks the
 * operand count and builds a Double converter for each operand from its declared type. evaluate
 * converts the two evaluated values and hands them to FinancialUtils. It returns null when an
 * input is null or when isResultValid rejects the result, so the value is always a Double or null.
 */
package com.ralrerix.bde.expression.finance;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "effect")
public class Effect extends AbstractFunction {
	private static final String FUNCTION_NAME = "EFFECT";
	/**
	 * Built in initialize from operand 1's declared type and applied to list element 1 in
	 * evaluate.
	 */
	private TypeConverter nominalRateParamConverter;
	private TypeConverter nperyParamConverter;

	public Effect(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> params) throws DataModelException {
		Double nominalRate = (Double) nominalRateParamConverter.convert(params.get(0));
		// npery is truncated toward zero by intValue before the call, so 12.9 periods are passed
		// as 12.
		Double npery = (Double) nperyParamConverter.convert(params.get(1));
		if (nominalRate == null || npery == null)
			return null;
		else {
			double result = FinancialUtils.effect(nominalRate, npery.intValue());
			if (FinancialUtils.isResultValid(result))
				return result;
			else
				return null;
		}
	}

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

	/**
	 * Leaves both converters null, so initialize must run before evaluate or the convert calls
	 * fail with a NullPointerException.
	 */
	protected Effect() {
	}

	protected void initialize(Expression... operands) throws DataModelException {
		// The count is checked first so that the reads of operands[0] and operands[1] below never
		// go out of bounds.
		if (operands.length != 2)
			throw new ParseFunctionException("'Effect' expression are supposed to have 2 parameters");

		super.initialize(operands);
		nominalRateParamConverter = TypeConverterFactory.cast(operands[0].getType(), Double.class);
		nperyParamConverter = TypeConverterFactory.cast(operands[1].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

}
