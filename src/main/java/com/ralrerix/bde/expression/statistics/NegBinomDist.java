/*
 * Exposes StatisticalUtils.NEGBINOMDIST as a three-argument expression function. initialize checks
 * the count and builds Double converters from the parameter types. evaluate converts the three
 * values and returns null if any is null. For the call it truncates the first two to int and keeps
 * the third as a double, then returns null again when isResultValid rejects the result.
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

@ElementTag(tag = "negBinomDist")
public class NegBinomDist extends AbstractFunction {

	private static final String FUNCTION_NAME = "NEGBINOMDIST";

	/**
	 * Targets Double; the int narrowing of this value happens in evaluate, not in the converter.
	 */
	private TypeConverter fConverter;
	private TypeConverter sConverter;
	private TypeConverter pConverter;

	public NegBinomDist(final Expression... params) throws DataModelException {
		super();
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(final List<?> os) throws DataModelException {
		final Double fValue = (Double) fConverter.convert(os.get(0));
		final Double sValue = (Double) sConverter.convert(os.get(1));
		final Double pValue = (Double) pConverter.convert(os.get(2));

		if (fValue == null || sValue == null || pValue == null) {
			return null;
		}
		// Arguments 3.8, 2.2 and 0.5 reach NEGBINOMDIST as 3, 2 and 0.5; only the first two are
		// narrowed, each truncated toward zero.
		double result = StatisticalUtils.NEGBINOMDIST(fValue.intValue(), sValue.intValue(), pValue);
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

	protected NegBinomDist() {
	}

	@Override
	protected void initialize(final Expression... params) throws DataModelException {
		if (params.length != 3) {
			// Exactly three arguments are required; the check runs before params is indexed.
			throw new ParseFunctionException("'NegBinomDist' expression are supposed to have 3 parameters");
		}
		super.initialize(params);
		fConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		sConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
		pConverter = TypeConverterFactory.cast(params[2].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(final Schema type) {
		return null;
	}

}
