/*
 * Exposes StatisticalUtils.LOGINV as a three-argument expression function whose arguments feed
 * pConverter, meanConverter and standardDevConverter in that order. initialize rejects any other
 * count and derives a Double converter for each parameter from its declared type. evaluate runs
 * each argument value through the converter at the same index and yields null for any null input;
 * otherwise it returns the LOGINV result unless isResultValid rejects it.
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

@ElementTag(tag = "inverseLognormalDistribution")
public class InverseLognormalDistribution extends AbstractFunction {

	private static final String FUNCTION_NAME = "INVERSELOGNORMALDISTRIBUTION";

	private TypeConverter pConverter;
	private TypeConverter meanConverter;
	private TypeConverter standardDevConverter;

	public InverseLognormalDistribution(final Expression... params) throws DataModelException {
		super();
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(final List<?> os) throws DataModelException {
		// The cast to Double lets a null through, and the check below then turns it into a null
		// result.
		final Double pValue = (Double) pConverter.convert(os.get(0));
		final Double meanValue = (Double) meanConverter.convert(os.get(1));
		final Double standardDevValue = (Double) standardDevConverter.convert(os.get(2));

		if (pValue == null || meanValue == null || standardDevValue == null) {
			return null;
		}
		double result = StatisticalUtils.LOGINV(pValue, meanValue, standardDevValue);
		// Any value isResultValid rejects is reported as null, never as the raw double.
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
	 * Leaves the converters null; evaluate dereferences them, so initialize has to be called
	 * first.
	 */
	protected InverseLognormalDistribution() {
	}

	@Override
	protected void initialize(final Expression... params) throws DataModelException {
		if (params.length != 3) {
			throw new ParseFunctionException("'InverseLognormalDistribution' expression are supposed to have 3 parameters");
		}
		super.initialize(params);
		pConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		meanConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
		standardDevConverter = TypeConverterFactory.cast(params[2].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(final Schema type) {
		return null;
	}

}
