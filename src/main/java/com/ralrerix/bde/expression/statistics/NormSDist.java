/*
 * Exposes StatisticalUtils.NORMSDIST as a one-argument expression function. initialize requires a
 * single parameter and builds its Double converter. evaluate converts the value and returns null
 * for null input; otherwise it returns the NORMSDIST result unless isResultValid rejects it.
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

@ElementTag(tag = "normsDist")
public class NormSDist extends AbstractFunction {

	private static final String FUNCTION_NAME = "NORMSDIST";
	private TypeConverter zConverter;

	public NormSDist(final Expression... params) throws DataModelException {
		super();
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(final List<?> os) throws DataModelException {
		final Double zValue = (Double) zConverter.convert(os.get(0));

		// A null argument, or one the converter turns into null, yields null without calling
		// NORMSDIST.
		if (zValue == null) {
			return null;
		}
		double result = StatisticalUtils.NORMSDIST(zValue);
		// Rejected results become null, so callers see null rather than the raw double.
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

	protected NormSDist() {
	}

	@Override
	protected void initialize(final Expression... params) throws DataModelException {
		// Zero or several arguments fail here, before params[0] is read.
		if (params.length != 1) {
			throw new ParseFunctionException("'NormSDist' expression are supposed to have 1 parameter");
		}
		super.initialize(params);
		zConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(final Schema type) {
		return null;
	}

}
