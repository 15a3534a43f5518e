/*
 * Evaluates INTRATE from a settlement date, a maturity date, an investment, a redemption and a
 * basis. The two date operands are validated once in initialize through FinancialUtils.checkParams
 * and are then read as DateTime values without conversion. The three numeric operands each get a
 * Double converter. evaluate passes the Joda date-times and converted numbers to
 * FinancialUtils.INTRATE, returning null when a required input is null or isResultValid rejects
 * the result.
 */
package com.ralrerix.bde.expression.finance;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "intrate")
public class Intrate extends AbstractFunction {
	private static final String FUNCTION_NAME = "INTRATE";
	private static final int SETTLEMENT_IDX = 0;
	private static final  int MATURITY_IDX = 1;
	private static final int INVESTMENT_IDX = 2;
	private static final int REDEMPTION_IDX = 3;
	private static final int BASIS_IDX = 4;

	/**
	 * Only the numeric positions 2 to 4 have converters; positions 0 and 1 rely on the checks in
	 * initialize instead.
	 */
	private TypeConverter investmentParamConverter;
	private TypeConverter redemptionParamConverter;
	private TypeConverter basisParamConverter;

	public Intrate(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> params) throws DataModelException {
		// Cast directly rather than converted, so the evaluated value must already be a DateTime
		// or null. Any other runtime type would fail this cast with a ClassCastException.
		DateTime settlement = (DateTime) params.get(SETTLEMENT_IDX);
		DateTime maturity = (DateTime) params.get(MATURITY_IDX);
		Double investment = (Double) investmentParamConverter.convert(params.get(INVESTMENT_IDX));
		Double redemption = (Double) redemptionParamConverter.convert(params.get(REDEMPTION_IDX));
		Double basis = (Double) basisParamConverter.convert(params.get(BASIS_IDX));

		// basis is optional and not checked here; when null it falls back to 0 in the call below,
		// and otherwise intValue truncates it, so 1.0 becomes 1.
		if (settlement == null || maturity == null || investment == null || redemption == null) {
			return null;
		}
		double result = FinancialUtils.INTRATE(
				settlement.getJodaDateTime(),
				maturity.getJodaDateTime(),
				investment,
				redemption,
				basis == null? 0:basis.intValue());
		// A result refused by isResultValid is reported as null, the same as a missing input, so
		// callers cannot tell the two cases apart.
		if (FinancialUtils.isResultValid(result)) {
			return result;
		} else {
			return null;
		}
	}

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

	protected Intrate() {
	}

	@Override
	protected void initialize(Expression... operands) throws DataModelException {
		// Exactly five operands are required, so basis must still be supplied as an operand even
		// though its value may be null.
		if (operands.length != 5) {
			throw new ParseFunctionException("'Intrate' expression are supposed to have 5 parameters");
		}

		super.initialize(operands);

		// A true result from checkParams rejects the operand at that index, so construction stops
		// before any converter is built.
		if (FinancialUtils.checkParams(SETTLEMENT_IDX, operands)) {
			throw new ParseFunctionException("'Intrate' expression's first parameter can only be DateTime or Date");
		}

		if (FinancialUtils.checkParams(MATURITY_IDX, operands)) {
			throw new ParseFunctionException("'Intrate' expression's second parameter can only be DateTime or Date");
		}

		// castToDouble is used here where Effect, Fv and Ipmt call cast(type, Double.class). In
		// both cases evaluate casts the converter's output to Double.
		investmentParamConverter = TypeConverterFactory.castToDouble(operands[INVESTMENT_IDX].getType());
		redemptionParamConverter = TypeConverterFactory.castToDouble(operands[REDEMPTION_IDX].getType());
		basisParamConverter = TypeConverterFactory.castToDouble(operands[BASIS_IDX].getType());
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}
}
