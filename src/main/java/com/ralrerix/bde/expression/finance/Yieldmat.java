/*
 * Evaluates the YIELDMAT function for a security that pays interest at maturity. initialize
 * requires exactly six arguments and checks settlement, maturity and issue positions with
 * FinancialUtils.checkParams. It then fixes Double converters for rate, price and basis from their
 * declared types. evaluate casts the three dates, converts the numbers, returns null if any
 * required value is null, and defaults a null basis to 0. It then calls FinancialUtils.YIELDMAT
 * and turns a result rejected by FinancialUtils.isResultValid into null.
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
Returns the annual yield of a security that pays interest at maturity.
YIELDMAT(settlement_date, maturity_date, issue_date, rate, price, basis)
'settlement_date' - the security's settlement date.
'maturity_date' - the security's maturity date.
'issue_date' - the security's date of issue.
'rate' - the security's interest rate at date of issue.
'price' - the security's price per $100 face value.
'basis' - (optional) - the type of day count basis to use.
 */
@ElementTag(tag = "yieldmat")
public class Yieldmat extends AbstractFunction {
    private static final String FUNCTION_NAME = "YIELDMAT";

    /**
     * Index order here fixes how both the argument array and the evaluated value list are read;
     * changing one position means changing it everywhere in this class.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int ISSUE_IDX = 2;
    private static final int RATE_IDX = 3;
    private static final int PRICE_IDX = 4;
    private static final int BASIS_IDX = 5;


    /**
     * Despite its name this converter is built from and applied to the RATE_IDX argument.
     */
    private TypeConverter couponRateParamConverter;
    private TypeConverter priceParamConverter;
    /**
     * Converts the optional basis; its result may be null, which evaluate treats as basis 0.
     */
    private TypeConverter basisParamConverter;

    public Yieldmat(Expression... args) throws DataModelException {
        initialize(args);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> rows) throws DataModelException {

        // The three dates are cast directly, relying on initialize having rejected non-date
        // expressions at indexes 0, 1 and 2.
        DateTime settlementDT = (DateTime) rows.get(SETTLEMENT_IDX);
        DateTime maturityDT = (DateTime) rows.get(MATURITY_IDX);
        DateTime issueDT = (DateTime) rows.get(ISSUE_IDX);
        Double couponRate = (Double) couponRateParamConverter.convert(rows.get(RATE_IDX));
        Double price = (Double) priceParamConverter.convert(rows.get(PRICE_IDX));
        Double basis = (Double) basisParamConverter.convert(rows.get(BASIS_IDX));


        // Every input except basis is required, so a missing issue date or rate returns null
        // before any calculation.
        if (settlementDT == null || maturityDT == null || issueDT == null || couponRate == null || price == null)
            return null;

        // A null basis is passed as 0 and a non-null one is truncated with intValue, so 4.0 gives
        // 4 and 1.9 gives 1.
        final double calculatedValue = FinancialUtils.YIELDMAT(settlementDT.getJodaDateTime(),
                maturityDT.getJodaDateTime(),
                issueDT.getJodaDateTime(),
                couponRate,
                price,
                (basis == null) ? 0 : basis.intValue());

        // When isResultValid rejects the computed yield, the caller gets null instead of the raw
        // value.
        return FinancialUtils.isResultValid(calculatedValue) ? calculatedValue : null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Yieldmat() {
    }

    @Override
    protected void initialize(Expression... args) throws DataModelException {

        // Counted before super.initialize; the basis slot is part of the six even though its value
        // may be null.
        if (args.length != 6)
            throw new ParseFunctionException("'" + Yieldmat.class.getSimpleName() + "' expression are supposed to have 6 parameters");
        super.initialize(args);


        if (FinancialUtils.checkParams(SETTLEMENT_IDX, args))
            throw new ParseFunctionException("'" + Yieldmat.class.getSimpleName() + "' expression's first parameter" +
                    " can only be DateTime or Date");

        if (FinancialUtils.checkParams(MATURITY_IDX, args))
            throw new ParseFunctionException("'" + Yieldmat.class.getSimpleName() + "' expression's second parameter" +
                    " can only be DateTime or Date");

        // Unlike the other functions here, the third argument is also checked as a date because
        // YIELDMAT takes an issue date there.
        if (FinancialUtils.checkParams(ISSUE_IDX, args))
            throw new ParseFunctionException("'" + Yieldmat.class.getSimpleName() + "' expression's third parameter" +
                    " can only be DateTime or Date");

        // Converters are chosen only after all three date checks pass, so a parse failure leaves
        // them unset.
        couponRateParamConverter = TypeConverterFactory.castToDouble(args[RATE_IDX].getType());
        priceParamConverter = TypeConverterFactory.castToDouble(args[PRICE_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(args[BASIS_IDX].getType());

    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
