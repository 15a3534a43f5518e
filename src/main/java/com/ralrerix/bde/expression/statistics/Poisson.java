/*
 * Exposes StatisticalUtils.POISSON as a three-argument expression function whose positions are
 * named by X_IDX, MEAN_IDX and CUM_IDX. initialize enforces three parameters and builds a Double
 * converter for each. evaluate converts all three and returns null if either of the first two is
 * null. It truncates the first to int, maps the third to a boolean flag and returns the POISSON
 * result unless isResultValid rejects it.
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

@ElementTag(tag = "poisson")
public class Poisson extends AbstractFunction {

	private static final String FUNCTION_NAME = "POISSON";

	private static final int X_IDX = 0;
	private static final int MEAN_IDX = 1;
	private static final int CUM_IDX = 2;

	private TypeConverter xConverter;
	private TypeConverter meanConverter;
	private TypeConverter fCumConverter;

	public Poisson(final Expression... params) throws DataModelException {
		super();
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(final List<?> os) throws DataModelException {
		// Read through xConverter from position X_IDX, then truncated to int for the call.
		final Double pValue = (Double) xConverter.convert(os.get(X_IDX));
		final Double meanValue = (Double) meanConverter.convert(os.get(MEAN_IDX));
		final Double fCumValue = (Double) fCumConverter.convert(os.get(CUM_IDX));

		if (pValue == null || meanValue == null) {
			return null;
		}
		// The flag is true for a null third value or one that truncates to 0, such as 0.4, and
		// false for 1.0 or 2.0; a null third value never forces a null result on its own.
		double result = StatisticalUtils.POISSON(pValue.intValue(), meanValue, fCumValue == null ? true : fCumValue.intValue() == 0);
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

	protected Poisson() {
	}

	@Override
	protected void initialize(final Expression... params) throws DataModelException {
		if (params.length != 3) {
			throw new ParseFunctionException("'Poisson' expression are supposed to have 3 parameters");
		}
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[X_IDX].getType(), Double.class);
		meanConverter = TypeConverterFactory.cast(params[MEAN_IDX].getType(), Double.class);
		fCumConverter = TypeConverterFactory.cast(params[CUM_IDX].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(final Schema type) {
		return null;
	}

}
