/*
 * Exposes StatisticalUtils.LOGNORMDIST as a three-argument expression function over the values fed
 * to xConverter, meanConverter and standardDevConverter. The constructor's call to initialize
 * validates the count and fixes a Double converter per parameter type. evaluate converts each
 * argument by index and short-circuits to null on any null. It then filters the computed double
 * through isResultValid and returns null for rejected results.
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

@ElementTag(tag = "logNormDist")
public class LogNormDist extends AbstractFunction {

	private static final String FUNCTION_NAME = "LOGNORMDIST";

	/**
	 * Derived from the declared type of params[0] and applied to os.get(0); keeping these indices
	 * paired routes each argument to the right LOGNORMDIST parameter.
	 */
	private TypeConverter xConverter;
	private TypeConverter meanConverter;
	private TypeConverter standardDevConverter;

	public LogNormDist(final Expression... params) throws DataModelException {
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
		final Double meanValue = (Double) meanConverter.convert(os.get(1));
		final Double standardDevValue = (Double) standardDevConverter.convert(os.get(2));

		if (xValue == null || meanValue == null || standardDevValue == null) {
			return null;
		}
		double result = StatisticalUtils.LOGNORMDIST(xValue, meanValue, standardDevValue);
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

	/**
	 * No-argument form that skips initialize; the converters stay null until it runs.
	 */
	protected LogNormDist() {
	}

	@Override
	protected void initialize(final Expression... params) throws DataModelException {
		if (params.length != 3) {
			// Thrown before super.initialize, so super.initialize never sees a wrong-sized
			// argument list.
			throw new ParseFunctionException("'LogNormDist' expression are supposed to have 3 parameters");
		}
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		meanConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
		standardDevConverter = TypeConverterFactory.cast(params[2].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(final Schema type) {
		return null;
	}

}
