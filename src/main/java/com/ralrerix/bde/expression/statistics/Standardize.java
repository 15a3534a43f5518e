/*
 * Computes a standardized value from three arguments (x, mean and standard deviation) and returns
 * it as a Double. initialize checks the argument count and builds one converter per argument from
 * that argument's declared type. evaluate then converts each runtime value to Double and passes
 * the three values to StatisticalUtils. If any input is null, or StatisticalUtils judges the
 * result invalid, evaluate returns null instead.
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
 * Standardize() expression.
 */
@ElementTag(tag = "standardize")
public class Standardize extends AbstractFunction {
	private static final String FUNCTION_NAME = "STANDARDIZE";

	private TypeConverter xConverter;
	private TypeConverter meanConverter;
	private TypeConverter standardDevConverter;

	public Standardize(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> values) throws DataModelException {
		// Positions 0, 1 and 2 hold x, mean and standard deviation, in the order the arguments
		// were given.
		Double xValue = (Double) xConverter.convert(values.get(0));
		Double meanValue = (Double) meanConverter.convert(values.get(1));
		Double standardDevValue = (Double) standardDevConverter.convert(values
				.get(2));

		if (xValue == null || meanValue == null || standardDevValue == null)
			return null;

		double result = StatisticalUtils.Standardize(xValue, meanValue,
				standardDevValue);
		// A result that StatisticalUtils rejects becomes null rather than a number.
		if (!StatisticalUtils.isResultValid(result))
			return null;
		else
			return result;
	}

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

	protected Standardize() {

	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		// The count is checked before super.initialize and before any params index is read, so a
		// wrong count fails with a parse error instead of an index error.
		if (params.length != 3)
			throw new ParseFunctionException(
					"'Standardize' expression are supposed to have 3 parameters");
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[0].getType(),
				Double.class);
		meanConverter = TypeConverterFactory.cast(params[1].getType(),
				Double.class);
		standardDevConverter = TypeConverterFactory.cast(params[2].getType(),
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}
}
