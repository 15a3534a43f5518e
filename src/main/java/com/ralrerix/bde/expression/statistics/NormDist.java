/*
 * Exposes StatisticalUtils.NORMDIST as a four-argument expression function whose positions are
 * named by the X_IDX to CUM_IDX constants. initialize enforces four parameters and builds a Double
 * converter for each. evaluate converts all four and returns null if any of the first three is
 * null. It maps the fourth to a boolean flag and returns the NORMDIST result unless isResultValid
 * rejects it.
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

@ElementTag(tag = "normDist")
public class NormDist extends AbstractFunction {

	private static final String FUNCTION_NAME = "NORMDIST";

	/**
	 * Shared by initialize and evaluate, so the converter built for each position always reads the
	 * matching argument.
	 */
	private static final int X_IDX = 0;
	private static final int MEAN_IDX = 1;
	private static final int STDEV_IDX = 2;
	private static final int CUM_IDX = 3;

	private TypeConverter xConverter;
	private TypeConverter meanConverter;
	private TypeConverter standardDevConverter;
	private TypeConverter fcumConverter;

	public NormDist(final Expression... params) throws DataModelException {
		super();
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(final List<?> os) throws DataModelException {
		final Double xValue = (Double) xConverter.convert(os.get(X_IDX));
		final Double meanValue = (Double) meanConverter.convert(os.get(MEAN_IDX));
		final Double standardDevValue = (Double) standardDevConverter.convert(os.get(STDEV_IDX));
		// The fourth value may be null; unlike the others it does not force a null result.
		final Double fcumValue = (Double) fcumConverter.convert(os.get(CUM_IDX));

		// x, mean and standard deviation can't be null
		if (xValue == null || meanValue == null || standardDevValue == null) {
			return null;
		}

		// The flag is true when the fourth value is null or truncates to 0, and false otherwise:
		// 0.0 and 0.9 give true, while 1.0 and -1.0 give false.
		double result = StatisticalUtils.NORMDIST(xValue, meanValue, standardDevValue, fcumValue == null ? true : fcumValue.intValue() == 0);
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

	protected NormDist() {
	}

	@Override
	protected void initialize(final Expression... params) throws DataModelException {
		// The fourth parameter is optional only in value, not in count: exactly four must be
		// supplied.
		if (params.length != 4) {
			throw new ParseFunctionException("'NormDist' expression are supposed to have 4 parameters");
		}
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[X_IDX].getType(), Double.class);
		meanConverter = TypeConverterFactory.cast(params[MEAN_IDX].getType(), Double.class);
		standardDevConverter = TypeConverterFactory.cast(params[STDEV_IDX].getType(), Double.class);
		fcumConverter = TypeConverterFactory.cast(params[CUM_IDX].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(final Schema type) {
		return null;
	}

}
