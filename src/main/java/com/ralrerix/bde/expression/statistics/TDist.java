/*
 * Evaluates a TDIST statistic over x and degrees of freedom, typed as Double. initialize requires
 * exactly two arguments and derives a Double converter from each argument's type. evaluate
 * converts the runtime values and returns null if either is null. Otherwise it calls
 * StatisticalUtils and turns results it marks invalid into null.
 */
package com.ralrerix.bde.expression.statistics;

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

/**
 * TDist() expression.
 */
@ElementTag(tag = "tdist")
public class TDist extends AbstractFunction {
	private static final String FUNCTION_NAME = "TDIST";

	private TypeConverter xConverter;
	private TypeConverter dfConverter;

	public TDist(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> values) throws DataModelException {
		Double xValue = (Double) xConverter.convert(values.get(0));
		Double dfValue = (Double) dfConverter.convert(values.get(1));

		if (xValue == null || dfValue == null)
			return null;
		// Degrees of freedom are truncated to an int, so 4.9 is passed as 4 and -1.5 as -1.
		double result = StatisticalUtils.TDIST(xValue, dfValue.intValue());
		if (!StatisticalUtils.isResultValid(result))
			return null;
		else
			return result;
	}

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

	protected TDist() {

	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		// Converters are created here once per instance, so evaluate depends on initialize having
		// run; the protected no-arg constructor skips this step.
		if (params.length != 2)
			throw new ParseFunctionException(
					"'TDist' expression are supposed to have 2 parameters");
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[0].getType(),
				Double.class);
		dfConverter = TypeConverterFactory.cast(params[1].getType(),
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}
}
