/*
 * Exposes StatisticalUtils.GAMMAINV as a three-argument expression function. initialize checks the
 * arity and builds one Double converter per parameter from its declared type. evaluate converts
 * each argument by position and returns null if any converts to null; otherwise it returns the
 * GAMMAINV result only when StatisticalUtils.isResultValid accepts it.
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

@ElementTag(tag = "inverseGammaDistribution")
public class InverseGammaDistribution extends AbstractFunction {

	private static final String FUNCTION_NAME = "INVERSEGAMMADISTRIBUTION";

	/**
	 * Built from the type of params[0]; converter i always handles os.get(i) in evaluate, so the
	 * two orders must stay aligned.
	 */
	private TypeConverter pConverter;
	private TypeConverter alphaConverter;
	private TypeConverter betaConverter;

	public InverseGammaDistribution(final Expression... params) throws DataModelException {
		super();
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(final List<?> os) throws DataModelException {
		final Double x = (Double) pConverter.convert(os.get(0));
		final Double alpha = (Double) alphaConverter.convert(os.get(1));
		final Double beta = (Double) betaConverter.convert(os.get(2));

		if (x == null || alpha == null || beta == null) {
			return null;
		}
		double result = StatisticalUtils.GAMMAINV(x, alpha, beta);
		// A rejected result yields null; an accepted double is autoboxed to Double, matching
		// getType.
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

	protected InverseGammaDistribution() {
	}

	@Override
	protected void initialize(final Expression... params) throws DataModelException {
		// Checked before super.initialize and before params[0..2] are read, so a wrong count
		// raises ParseFunctionException instead of an index error.
		if (params.length != 3) {
			throw new ParseFunctionException("'InverseGammaDistribution' expression are supposed to have 3 parameters");
		}
		super.initialize(params);
		pConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		alphaConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
		betaConverter = TypeConverterFactory.cast(params[2].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(final Schema type) {
		return null;
	}

}
