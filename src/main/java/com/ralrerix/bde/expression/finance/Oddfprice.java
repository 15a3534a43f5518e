/*
 * Evaluates ODDFPRICE from nine operands: four dates (settlement, maturity, issue, first coupon)
 * followed by coupon rate, yield, redemption, frequency and basis. initialize fixes the count at
 * nine, rejects any date position that FinancialUtils.checkParams flags, and builds Double
 * converters only for the five numeric positions. evaluate reads the dates as DateTime, converts
 * the numbers and forwards Joda date-times and values to FinancialUtils.ODDFPRICE. Any null
 * required input, or a result that isResultValid rejects, gives null.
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

@ElementTag(tag = "oddfprice")
public class Oddfprice extends AbstractFunction {
	private static final String FUNCTION_NAME = "ODDFPRICE";
	/**
	 * Positions 0 to 3 hold dates and positions 4 to 8 hold numbers; initialize and evaluate both
	 * depend on this split.
	 */
	private static final int SETTLEMENT_IDX = 0;
	private static final  int MATURITY_IDX = 1;
	private static final  int ISSUE_IDX = 2;
	private static final int FIRST_COUPON_IDX = 3;
	private static final int COUPON_IDX = 4;
	private static final int YIELD_IDX = 5;
	private static final int REDEMPTION_IDX = 6;
	private static final int FREQUENCY_IDX = 7;
	private static final int BASIS_IDX = 8;

	/**
	 * No converters exist for the date positions, which evaluate casts straight to DateTime.
	 */
	private TypeConverter couponRateParamConverter;
	private TypeConverter yieldRateParamConverter;
	private TypeConverter redemptionParamConverter;
	private TypeConverter frequencyParamConverter;
	private TypeConverter basisParamConverter;
	
	public Oddfprice(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> params) throws DataModelException {

		// Each of the four date values must already be a DateTime or null when it reaches
		// evaluate, or its cast throws ClassCastException.
		DateTime settlement = (DateTime) params.get(SETTLEMENT_IDX);
		DateTime maturity = (DateTime) params.get(MATURITY_IDX);
		DateTime issue = (DateTime) params.get(ISSUE_IDX);
		DateTime firstCoupon = (DateTime) params.get(FIRST_COUPON_IDX);
		Double couponRate = (Double) couponRateParamConverter.convert(params.get(COUPON_IDX));
		Double yieldRate = (Double) yieldRateParamConverter.convert(params.get(YIELD_IDX));
		Double redemption = (Double) redemptionParamConverter.convert(params.get(REDEMPTION_IDX));
		Double frequency = (Double) frequencyParamConverter.convert(params.get(FREQUENCY_IDX));
		Double basis = (Double) basisParamConverter.convert(params.get(BASIS_IDX));
		// Every input except basis is required; basis alone may be null and is replaced by 0 in
		// the call below.
		if (settlement == null || maturity == null || issue == null || firstCoupon == null 
				|| couponRate == null || redemption == null|| yieldRate == null || frequency == null) {
			return null;
		}
		else
		{
		    // frequency and basis are truncated with intValue, so a frequency of 4.0 passes as 4
		    // and 4.9 also as 4. Coupon, yield and redemption stay doubles.
		    double result = FinancialUtils.ODDFPRICE(settlement.getJodaDateTime(),
		    		maturity.getJodaDateTime(),
		    		issue.getJodaDateTime(),
		    		firstCoupon.getJodaDateTime(),
		    		couponRate,
		    		yieldRate,
		    		redemption,
		    		frequency.intValue(),
		    		basis == null? 0:basis.intValue());
			if (FinancialUtils.isResultValid(result))
				return result;
			else
				return null;
		}
	}

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

	/**
	 * The converters remain null until initialize is called.
	 */
	protected Oddfprice() {
	}

	protected void initialize(Expression... operands) throws DataModelException {
		// The count check comes before every indexed read, including operands[8] for basis.
		if (operands.length != 9)
			throw new ParseFunctionException("'Oddfprice' expression are supposed to have 9 parameters");

		super.initialize(operands);
		
		// The date positions are checked in order, and the first one that checkParams flags stops
		// construction with a message naming that position.
		if (FinancialUtils.checkParams(SETTLEMENT_IDX, operands))
			throw new ParseFunctionException("'Oddfprice' expression's first parameter can only be DateTime or Date");

		if (FinancialUtils.checkParams(MATURITY_IDX, operands))
			throw new ParseFunctionException("'Oddfprice' expression's second parameter can only be DateTime or Date");
		
		if (FinancialUtils.checkParams(ISSUE_IDX, operands)) {
			throw new ParseFunctionException("'Oddfprice' expression's thrid parameter can only be DateTime or Date");
		}
		
		if (FinancialUtils.checkParams(FIRST_COUPON_IDX, operands)) {
			throw new ParseFunctionException("'Oddfprice' expression's forth parameter can only be DateTime or Date");
		}

		// Converters are built only for positions 4 to 8, each from its operand's declared type.
		couponRateParamConverter = TypeConverterFactory.castToDouble(operands[COUPON_IDX].getType());
		yieldRateParamConverter = TypeConverterFactory.castToDouble(operands[YIELD_IDX].getType());
		redemptionParamConverter = TypeConverterFactory.castToDouble(operands[REDEMPTION_IDX].getType());
		frequencyParamConverter = TypeConverterFactory.castToDouble(operands[FREQUENCY_IDX].getType());
		basisParamConverter = TypeConverterFactory.castToDouble(operands[BASIS_IDX].getType());
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}


}
