/*
 * Computes the ODDLPRICE value from eight arguments: settlement, maturity and last-interest dates,
 * then coupon rate, yield, redemption, frequency and basis. initialize checks the count and the
 * three date positions and builds Double converters for the five numeric positions. evaluate reads
 * the per-row values at the same indices, converts them, and calls FinancialUtils.ODDLPRICE. Null
 * stands for both a missing required input and a result FinancialUtils.isResultValid rejects.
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

@ElementTag(tag="oddlprice")
public class Oddlprice extends AbstractFunction {

    private static final String FUNCTION_NAME = "ODDLPRICE";

    /**
     * These shared positions link the expression array in initialize to the value list in
     * evaluate, so both methods must read the same order.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int LAST_INTEREST_IDX = 2;
    private static final int COUPON_IDX = 3;
    private static final int YIELD_IDX = 4;
    private static final int REDEMPTION_IDX = 5;
    private static final int FREQUENCY_IDX = 6;
    private static final int BASIS_IDX = 7;

    /**
     * Each converter is built once from its argument's declared type and reused for every row.
     * None exists for the three date positions.
     */
    private TypeConverter couponRateParamConverter;
    private TypeConverter yieldRateParamConverter;
    private TypeConverter redemptionParamConverter;
    private TypeConverter frequencyParamConverter;
    private TypeConverter basisParamConverter;

    public Oddlprice(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> parms) throws DataModelException {

        // Date values are cast straight to DateTime with no converter; initialize throws for any
        // date position that checkParams flags.
        final DateTime settlement = (DateTime) parms.get(SETTLEMENT_IDX);
        final DateTime maturity = (DateTime) parms.get(MATURITY_IDX);
        final DateTime lastInterest = (DateTime) parms.get(LAST_INTEREST_IDX);
        final Double couponRate = (Double) couponRateParamConverter.convert(parms.get(COUPON_IDX));
        final Double yieldRate = (Double) yieldRateParamConverter.convert(parms.get(YIELD_IDX));
        final Double redemption = (Double) redemptionParamConverter.convert(parms.get(REDEMPTION_IDX));
        final Double frequency = (Double) frequencyParamConverter.convert(parms.get(FREQUENCY_IDX));
        final Double basis = (Double) basisParamConverter.convert(parms.get(BASIS_IDX));

        // Basis is the only argument allowed to be null. A null in any other argument returns null
        // instead of a price.
        if (settlement == null || maturity == null || lastInterest == null || couponRate == null ||
                redemption == null || yieldRate == null || frequency == null)
            return null;

        // Frequency and basis are truncated to int, so 4.5 becomes 4. A null basis is sent as 0.
        double res = FinancialUtils.ODDLPRICE(settlement.getJodaDateTime(),
                                              maturity.getJodaDateTime(),
                                              lastInterest.getJodaDateTime(),
                                              couponRate,
                                              yieldRate,
                                              redemption,
                                              frequency.intValue(),
                                              basis == null ? 0 : basis.intValue());

        if (FinancialUtils.isResultValid(res))
            return res;
        else
            return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    /**
     * Converters stay null here until initialize runs, and evaluate relies on them.
     */
    protected Oddlprice() {}

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // The argument count is enforced first so that indexing params below stays within bounds.
        if (params.length != 8)
            throw new ParseFunctionException("'Oddlprice' expression are supposed to have 8 parameters");

        super.initialize(params);

        if (FinancialUtils.checkParams(SETTLEMENT_IDX, params))
            throw new ParseFunctionException("'Oddlprice' expression's first parameter can only be DateTime or Date");

        if (FinancialUtils.checkParams(MATURITY_IDX, params))
            throw new ParseFunctionException("'Oddlprice' expression's second parameter can only be DateTime or Date");

        if (FinancialUtils.checkParams(LAST_INTEREST_IDX, params))
            throw new ParseFunctionException("'Oddlprice' expression's third parameter can only be DateTime or Date");

        couponRateParamConverter = TypeConverterFactory.castToDouble(params[COUPON_IDX].getType());
        yieldRateParamConverter = TypeConverterFactory.castToDouble(params[YIELD_IDX].getType());
        redemptionParamConverter = TypeConverterFactory.castToDouble(params[REDEMPTION_IDX].getType());
        frequencyParamConverter = TypeConverterFactory.castToDouble(params[FREQUENCY_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
