/*
 * Evaluates a WEIBULL value from x, alpha, beta and a cumulative flag, returning a Double. The
 * index constants fix the argument positions for both initialize and evaluate. initialize requires
 * four arguments and builds a Double converter for each position. evaluate converts the runtime
 * values and returns null when x, alpha or beta is null; otherwise it passes the numbers to
 * StatisticalUtils and turns invalid results into null.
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
 * WeiBull() expression.
 */
@ElementTag(tag = "weiBull")
public class WeiBull extends AbstractFunction {
	private static final String FUNCTION_NAME = "WEIBULL";

	/**
	 * Argument positions shared by initialize and evaluate.
	 */
	private static final int X_IDX = 0;
	private static final int A_IDX = 1;
	private static final int B_IDX = 2;
	private static final int CUM_IDX = 3;

	private TypeConverter xConverter;
	private TypeConverter alphaConverter;
	private TypeConverter betaConverter;
	private TypeConverter fCumConverter;

	public WeiBull(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> values) throws DataModelException {
		Double x = (Double) xConverter.convert(values.get(X_IDX));
		Double alpha = (Double) alphaConverter.convert(values.get(A_IDX));
		Double beta = (Double) betaConverter.convert(values.get(B_IDX));
		Double fCum = (Double) fCumConverter.convert(values.get(CUM_IDX));

		if (x == null || alpha == null || beta == null)
			return null;
		// Unlike the other three arguments, a null flag does not yield null: it is passed as true.
		// A flag that truncates to 0, such as 0.7, is also passed as true, and any other value,
		// such as 1, is passed as false.
		double result = StatisticalUtils.WEIBULL(x, alpha, beta,
				(fCum == null) ? true : fCum.intValue() == 0);
		if (!StatisticalUtils.isResultValid(result))
			return null;
		else
			return result;
	}

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

	protected WeiBull() {

	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		if (params.length != 4)
			throw new ParseFunctionException(
					"'WeiBull' expression are supposed to have 4 parameters");
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[X_IDX].getType(),
				Double.class);
		alphaConverter = TypeConverterFactory.cast(params[A_IDX].getType(),
				Double.class);
		betaConverter = TypeConverterFactory.cast(params[B_IDX].getType(),
				Double.class);
		fCumConverter = TypeConverterFactory.cast(params[CUM_IDX].getType(),
				Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}
}
