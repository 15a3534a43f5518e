/*
 * Computes the ODDFYIELD value for one row. The constructor checks the nine parameter expressions
 * and builds a Double converter for each numeric one. evaluate then gets the evaluated values in
 * that same positional order, converts them and passes them to FinancialUtils.ODDFYIELD. The
 * converter fields are set once in initialize and read on every evaluate call, so initialize must
 * run first. Missing required inputs and results that FinancialUtils.isResultValid rejects both
 * come back as null.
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

@ElementTag(tag="oddfyield")
public class Oddfyield extends AbstractFunction {

    private static final String FUNCTION_NAME = "ODDFYIELD";

    /**
     * These positions index both the expression array in initialize and the value list in
     * evaluate. Changing one moves that argument for every caller of the function.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int ISSUE_IDX = 2;
    private static final int FIRST_COUPON_IDX = 3;
    private static final int COUPON_IDX = 4;
    private static final int PRICE_IDX = 5;
    private static final int REDEMPTION_IDX = 6;
    private static final int FREQUENCY_IDX = 7;
    private static final int BASIS_IDX = 8;

    /**
     * There is one converter per numeric argument, picked from that argument's declared type. The
     * four date arguments have none and are cast directly in evaluate.
     */
    private TypeConverter couponRateParamConverter;
    private TypeConverter priceParamConverter;
    private TypeConverter redemptionParamConverter;
    private TypeConverter frequencyParamConverter;
    private TypeConverter basisParamConverter;

    public Oddfyield(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> parms) throws DataModelException {

        final DateTime settlement = (DateTime) parms.get(SETTLEMENT_IDX);
        final DateTime maturity = (DateTime) parms.get(MATURITY_IDX);
        final DateTime issue = (DateTime) parms.get(ISSUE_IDX);
        final DateTime firstCoupon = (DateTime) parms.get(FIRST_COUPON_IDX);
        final Double couponRate = (Double) couponRateParamConverter.convert(parms.get(COUPON_IDX));
        final Double price = (Double) priceParamConverter.convert(parms.get(PRICE_IDX));
        final Double redemption = (Double) redemptionParamConverter.convert(parms.get(REDEMPTION_IDX));
        final Double frequency = (Double) frequencyParamConverter.convert(parms.get(FREQUENCY_IDX));
        final Double basis = (Double) basisParamConverter.convert(parms.get(BASIS_IDX));

        // Every argument except basis is required, and a null in any of them gives null without
        // calling FinancialUtils. Basis is left out because it falls back to 0 below.
        if (settlement == null || maturity == null || issue == null || firstCoupon == null || couponRate == null ||
            redemption == null || price == null || frequency == null)
            return null;

        // intValue truncates toward zero, so a frequency of 2.9 is passed as 2. The values were
        // null-checked above, so unboxing them cannot throw here.
        double res = FinancialUtils.ODDFYIELD(settlement.getJodaDateTime(),
                                              maturity.getJodaDateTime(),
                                              issue.getJodaDateTime(),
                                              firstCoupon.getJodaDateTime(),
                                              couponRate,
                                              price,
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
     * This leaves every converter unset. Calling evaluate before initialize would fail with a
     * NullPointerException on the first convert call.
     */
    protected Oddfyield() {}

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // The count is checked before anything indexes params. A short array therefore fails with
        // a parse error here, not with an ArrayIndexOutOfBoundsException further down.
        if (params.length != 9)
            throw new ParseFunctionException("'Oddfyield' expression are supposed to have 9 parameters");

        super.initialize(params);

        // A true result from checkParams rejects the argument at that index. The date positions
        // are checked in order, so the first rejected one decides the message.
        if (FinancialUtils.checkParams(SETTLEMENT_IDX, params))
            throw new ParseFunctionException("'Oddfyield' expression's first parameter can only be DateTime or Date");

        if (FinancialUtils.checkParams(MATURITY_IDX, params))
            throw new ParseFunctionException("'Oddfyield' expression's second parameter can only be DateTime or Date");

        if (FinancialUtils.checkParams(ISSUE_IDX, params))
            throw new ParseFunctionException("'Oddfyield' expression's third parameter can only be DateTime or Date");

        if (FinancialUtils.checkParams(FIRST_COUPON_IDX, params))
            throw new ParseFunctionException("'Oddfyield' expression's forth parameter can only be DateTime or Date");

        couponRateParamConverter = TypeConverterFactory.castToDouble(params[COUPON_IDX].getType());
        priceParamConverter = TypeConverterFactory.castToDouble(params[PRICE_IDX].getType());
        redemptionParamConverter = TypeConverterFactory.castToDouble(params[REDEMPTION_IDX].getType());
        frequencyParamConverter = TypeConverterFactory.castToDouble(params[FREQUENCY_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
