/*
 * Wraps FinancialUtils.nominal as the two-operand function tagged "nominal". initialize gives
 * operand 0 and operand 1 each a Double converter. evaluate converts the two values, truncates the
 * second to an int and returns the library result as a Double. It returns null if an input is null
 * or isResultValid rejects the result.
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

@ElementTag(tag = "nominal")
public class Nominal extends AbstractFunction {
	private static final String FUNCTION_NAME = "NOMINAL";
	/**
	 * Set in initialize from operand 0's declared type and applied to list element 0 in evaluate.
	 */
	private TypeConverter effectRateParamConverter;
	private TypeConverter nperyParamConverter;

	public Nominal(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> params) throws DataModelException {
		Double effectRate = (Double) effectRateParamConverter.convert(params.get(0));
		Double npery = (Double) nperyParamConverter.convert(params.get(1));
		if (effectRate == null || npery == null)
			return null;
		else {
			// npery passes through intValue, so 4.0 becomes 4 and 0.5 becomes 0 before the call.
			double result =  FinancialUtils.nominal(effectRate, npery.intValue());
			if(FinancialUtils.isResultValid(result))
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
	 * The converters stay null until initialize is called.
	 */
	protected Nominal() {
	}

	protected void initialize(Expression... operands) throws DataModelException {
		// The count is checked before indexing, so operands[1] below always exists.
		if (operands.length != 2)
			throw new ParseFunctionException("'Nominal' expression are supposed to have 2 parameters");

		super.initialize(operands);
		effectRateParamConverter = TypeConverterFactory.cast(operands[0].getType(), Double.class);
		nperyParamConverter = TypeConverterFactory.cast(operands[1].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

}
