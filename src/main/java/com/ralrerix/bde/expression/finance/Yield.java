/*
 * Evaluates the YIELD function for a periodic-interest security. initialize demands exactly seven
 * arguments, lets FinancialUtils.checkParams veto the first two as non-dates, then fixes one
 * Double converter per numeric argument from its declared type. evaluate reads values by the index
 * constants, converts the five numeric ones, and returns null when any required value is null.
 * Frequency and basis are truncated to int before FinancialUtils.YIELD runs, and a result that
 * FinancialUtils.isResultValid rejects also becomes null.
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

/*
Description: Returns the annual yield of a security that pays periodic interest.
Syntax:	YIELD(settlementDT, maturityDT, couponRate, price, redemption, frequency, basis)
settlement_date - the security's settlement date.
maturity_date - the security's maturity date.
coupon_rate - the security's annual coupon rate.
price - the security's price per $100 face value.
redemption - the security's redemption value per $100 face value.
frequency - the number of coupon payments per year. For annual payments, frequency = 1;
			for semiannual, frequency = 2; for quarterly, frequency = 4.
basis (optional)	- the type of day count basis to use.

0 	US (NASD) 30/360
1 	Actual/actual
2 	Actual/360
3 	Actual/365
4 	European 30/360
 */
@ElementTag(tag = "yield")
public class Yield extends AbstractFunction {
    private static final String FUNCTION_NAME = "YIELD";

    /**
     * Positions in both the argument array and the evaluated value list; initialize and evaluate
     * must use the same order or converters would be applied to the wrong values.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int COUPON_IDX = 2;
    private static final int PRICE_IDX = 3;
    private static final int REDEMPTION_IDX = 4;
    private static final int FREQUENCY_IDX = 5;
    private static final int BASIS_IDX = 6;


    /**
     * One converter per numeric argument, all built in initialize; the two dates need none because
     * they are cast directly.
     */
    private TypeConverter couponRateParamConverter;
    private TypeConverter priceParamConverter;
    private TypeConverter redemptionParamConverter;
    private TypeConverter frequencyParamConverter;
    private TypeConverter basisParamConverter;

    public Yield(Expression... args) throws DataModelException {
        initialize(args);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> rows) throws DataModelException {

        // Cast without conversion because initialize only accepts date-typed expressions at these
        // positions.
        DateTime settlementDT = (DateTime) rows.get(SETTLEMENT_IDX);
        DateTime maturityDT = (DateTime) rows.get(MATURITY_IDX);
        Double couponRate = (Double) couponRateParamConverter.convert(rows.get(COUPON_IDX));
        Double price = (Double) priceParamConverter.convert(rows.get(PRICE_IDX));
        Double redemption = (Double) redemptionParamConverter.convert(rows.get(REDEMPTION_IDX));
        Double frequency = (Double) frequencyParamConverter.convert(rows.get(FREQUENCY_IDX));
        Double basis = (Double) basisParamConverter.convert(rows.get(BASIS_IDX));

        // Basis is left out of this check on purpose: a null basis is allowed and is replaced by 0
        // below, while any other null gives a null result.
        if (settlementDT == null || maturityDT == null || couponRate == null || redemption == null || price == null || frequency == null)
            return null;

        // Frequency is truncated with intValue, so 2.9 becomes 2; a null basis becomes 0 and a
        // basis of 3.7 becomes 3.
        final double calculatedValue = FinancialUtils.YIELD(settlementDT.getJodaDateTime(),
                maturityDT.getJodaDateTime(),
                couponRate,
                price,
                redemption,
                frequency.intValue(),
                (basis == null) ? 0 : basis.intValue());

        // When isResultValid rejects the computed yield, the function answers null rather than
        // exposing the raw double.
        return FinancialUtils.isResultValid(calculatedValue) ? calculatedValue : null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Yield() {
    }

    @Override
    protected void initialize(Expression... args) throws DataModelException {

        // The basis slot still counts toward the seven arguments; being optional only means its
        // value may be null at evaluation time.
        if (args.length != 7)
            throw new ParseFunctionException("'" + Yield.class.getSimpleName() + "' expression are supposed to have 7 parameters");
        super.initialize(args);


        // Date checks come after super.initialize but before any converter is built, so a bad date
        // argument fails parsing with no converters set.
        if (FinancialUtils.checkParams(SETTLEMENT_IDX, args))
            throw new ParseFunctionException("'" + Yield.class.getSimpleName() + "' expression's first parameter" +
                    " can only be DateTime or Date");

        if (FinancialUtils.checkParams(MATURITY_IDX, args))
            throw new ParseFunctionException("'" + Yield.class.getSimpleName() + "' expression's second parameter" +
                    " can only be DateTime or Date");

        // Each converter is fixed from the declared type of its argument, so evaluate can convert
        // every row without checking types again.
        couponRateParamConverter = TypeConverterFactory.castToDouble(args[COUPON_IDX].getType());
        priceParamConverter = TypeConverterFactory.castToDouble(args[PRICE_IDX].getType());
        redemptionParamConverter = TypeConverterFactory.castToDouble(args[REDEMPTION_IDX].getType());
        frequencyParamConverter = TypeConverterFactory.castToDouble(args[FREQUENCY_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(args[BASIS_IDX].getType());

    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
