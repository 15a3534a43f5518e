/*
 * Exposes StatisticalUtils.PERMUT as a two-argument expression function. initialize requires two
 * parameters and builds Double converters from their types. evaluate converts both and returns
 * null if either is null. It then truncates both to int for the PERMUT call and returns the result
 * only when isResultValid accepts it.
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

@ElementTag(tag = "permut")
public class Permut extends AbstractFunction {

	private static final String FUNCTION_NAME = "PERMUT";



	/**
	 * Built from the type of params[0] and applied to os.get(0), the value passed first to PERMUT.
	 */
	private TypeConverter nConverter;
	private TypeConverter xConverter;

	public Permut(final Expression... params) throws DataModelException {
		super();
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(final List<?> os) throws DataModelException {
		final Double n = (Double) nConverter.convert(os.get(0));
		final Double x = (Double) xConverter.convert(os.get(1));

		// The order of the null checks does not matter; either null alone makes the result null.
		if (x == null || n == null) {
			return null;
		}
		// Both values are truncated toward zero: 5.7 and 2.3 reach PERMUT as 5 and 2.
		double result = StatisticalUtils.PERMUT(n.intValue(), x.intValue());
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

	protected Permut() {
	}

	@Override
	protected void initialize(final Expression... params) throws DataModelException {
		if (params.length != 2) {
			// Checked before either params entry is read.
			throw new ParseFunctionException("'Permut' expression are supposed to have 2 parameters");
		}
		super.initialize(params);
		nConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		xConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(final Schema type) {
		return null;
	}

}
