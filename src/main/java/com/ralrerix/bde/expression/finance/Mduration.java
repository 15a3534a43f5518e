/*
 * Evaluates MDURATION from settlement and maturity dates, coupon rate, yield, frequency and basis.
 * initialize enforces six operands, rejects date positions that FinancialUtils.checkParams flags,
 * and builds Double converters for the four numeric positions from their declared types. evaluate
 * reads the dates as DateTime, converts the numbers and calls FinancialUtils.MDURATION with Joda
 * date-times. A null required input, or a result failing isResultValid, produces null.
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

@ElementTag(tag = "mduration")
public class Mduration extends AbstractFunction {
	private static final String FUNCTION_NAME = "MDURATION";
	private static final int SETTLEMENT_IDX = 0;
	private static final  int MATURITY_IDX = 1;
	private static final int COUPON_IDX = 2;
	private static final int YIELD_IDX = 3;
	private static final int FREQUENCY_IDX = 4;
	private static final int BASIS_IDX = 5;

	/**
	 * Converters cover only positions 2 to 5; the date positions 0 and 1 have none and are cast
	 * directly in evaluate.
	 */
	private TypeConverter couponRateParamConverter;
	private TypeConverter yieldRateParamConverter;
	private TypeConverter frequencyParamConverter;
	private TypeConverter basisParamConverter;

	public Mduration(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> params) throws DataModelException {
		// These casts need the evaluated date values to arrive as DateTime or null; any other
		// runtime type throws ClassCastException here.
		DateTime settlement = (DateTime) params.get(SETTLEMENT_IDX);
		DateTime maturity = (DateTime) params.get(MATURITY_IDX);
		Double couponRate = (Double) couponRateParamConverter.convert(params.get(COUPON_IDX));
		Double yieldRate = (Double) yieldRateParamConverter.convert(params.get(YIELD_IDX));
		Double frequency = (Double) frequencyParamConverter.convert(params.get(FREQUENCY_IDX));
		Double basis = (Double) basisParamConverter.convert(params.get(BASIS_IDX));

		// frequency is required here, unlike basis, which may be null and then defaults to 0.
		if (settlement == null || maturity == null || couponRate == null || yieldRate == null || frequency == null) {
			return null;
		}
		// frequency and basis go through intValue, so a frequency of 2.0 passes as 2 and 2.5 is
		// also cut to 2. Coupon and yield stay doubles.
		double result = FinancialUtils.MDURATION(
				settlement.getJodaDateTime(),
				maturity.getJodaDateTime(),
				couponRate,
				yieldRate,
				frequency.intValue(),
				basis == null? 0:basis.intValue());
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

	protected Mduration() {
	}

	@Override
	protected void initialize(Expression... operands) throws DataModelException {
		// Exactly six operands are required, and the count also bounds the indexed reads below,
		// including operands[5] for basis.
		if (operands.length != 6) {
			throw new ParseFunctionException("'Mduration' expression are supposed to have 6 parameters");
		}

		super.initialize(operands);

		// A true result from checkParams rejects the operand at that index, so construction fails
		// before any converter is built.
		if (FinancialUtils.checkParams(SETTLEMENT_IDX, operands)) {
			throw new ParseFunctionException("'Mduration' expression's first parameter can only be DateTime or Date");
		}

		if (FinancialUtils.checkParams(MATURITY_IDX, operands)) {
			throw new ParseFunctionException("'Mduration' expression's second parameter can only be DateTime or Date");
		}

		// castToDouble builds each converter from the operand's declared type, and evaluate casts
		// its output to Double.
		couponRateParamConverter = TypeConverterFactory.castToDouble(operands[COUPON_IDX].getType());
		yieldRateParamConverter = TypeConverterFactory.castToDouble(operands[YIELD_IDX].getType());
		frequencyParamConverter = TypeConverterFactory.castToDouble(operands[FREQUENCY_IDX].getType());
		basisParamConverter = TypeConverterFactory.castToDouble(operands[BASIS_IDX].getType());
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

}
