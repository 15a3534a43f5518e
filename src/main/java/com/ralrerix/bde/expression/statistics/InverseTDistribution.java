/*
 * Exposes StatisticalUtils.TINV as a two-argument expression function. initialize requires exactly
 * two parameters and builds Double converters from their types. evaluate converts both values and
 * returns null if either is null; it truncates the second to int before calling TINV and passes
 * the result on only if isResultValid accepts it.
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

@ElementTag(tag = "inverseTDistribution")
public class InverseTDistribution extends AbstractFunction {

	private static final String FUNCTION_NAME = "INVERSETDISTRIBUTION";

	private TypeConverter xConverter;
	/**
	 * Converts to Double even though TINV receives an int; the narrowing happens in evaluate.
	 */
	private TypeConverter nuConverter;

	public InverseTDistribution(final Expression... params) throws DataModelException {
		super();
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(final List<?> os) throws DataModelException {
		final Double xValue = (Double) xConverter.convert(os.get(0));
		final Double nuValue = (Double) nuConverter.convert(os.get(1));

		// x and nu can't be null
		if (xValue == null || nuValue == null) {
			return null;
		}
		// intValue truncates toward zero, so a second argument of 4.9 is passed as 4 and -1.5 as
		// -1.
		double result = StatisticalUtils.TINV(xValue, nuValue.intValue());
		if (StatisticalUtils.isResultValid(result)) {
			return result;
		} else {
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

	protected InverseTDistribution() {
	}

	@Override
	protected void initialize(final Expression... params) throws DataModelException {
		// Only an exact count of two passes; the check precedes reading params[0] and params[1].
		if (params.length != 2) {
			throw new ParseFunctionException("'InverseTDistribution' expression are supposed to have 2 parameters");
		}
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		nuConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(final Schema type) {
		return null;
	}

}
