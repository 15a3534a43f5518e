/*
 * Evaluates the YIELDDISC function for a discounted security. initialize requires exactly five
 * arguments, rejects the first two through FinancialUtils.checkParams unless they are date-typed,
 * and picks Double converters for price, redemption and basis. evaluate reads the values by index,
 * returns null when a date, price or redemption is missing, and defaults a null basis to 0. It
 * then calls FinancialUtils.YIELDDISC and converts a result rejected by
 * FinancialUtils.isResultValid to null.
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
Returns the annual yield for a discounted security.
YIELDDISC(settlement_date, maturity_date, price, redemption, basis)
settlement_date - the security's settlement date.
maturity_date - the security's maturity date.
price - the security's price per $100 face value.
redemption - the security's redemption value per $100 face value.
basis (optional)	- the type of day count basis to use.

0 	US (NASD) 30/360
1 	Actual/actual
2 	Actual/360
3 	Actual/365
4 	European 30/360
 */
@ElementTag(tag = "yielddisc")
public class YieldDisc extends AbstractFunction {
    private static final String FUNCTION_NAME = "YIELDDISC";

    /**
     * Shared by initialize and evaluate; the value list passed to evaluate must follow this same
     * argument order.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int PRICE_IDX = 2;
    private static final int REDEMPTION_IDX = 3;
    private static final int BASIS_IDX = 4;


    /**
     * Built once from the declared argument types and reused for every evaluation; all three stay
     * null if the protected no-arg constructor is used without initialize.
     */
    private TypeConverter priceParamConverter;
    private TypeConverter redemptionParamConverter;
    private TypeConverter basisParamConverter;

    public YieldDisc(Expression... args) throws DataModelException {
        initialize(args);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> rows) throws DataModelException {

        // Dates are cast directly since only date-typed expressions pass initialize at these
        // positions.
        DateTime settlementDT = (DateTime) rows.get(SETTLEMENT_IDX);
        DateTime maturityDT = (DateTime) rows.get(MATURITY_IDX);
        Double price = (Double) priceParamConverter.convert(rows.get(PRICE_IDX));
        Double redemption = (Double) redemptionParamConverter.convert(rows.get(REDEMPTION_IDX));
        Double basis = (Double) basisParamConverter.convert(rows.get(BASIS_IDX));

        // Basis is not required here: a null basis falls through and is replaced by 0, while any
        // other null returns null immediately.
        if (settlementDT == null || maturityDT == null || redemption == null || price == null )
            return null;

        // The basis is truncated with intValue, so 1.0 gives 1 and 2.6 gives 2; a null basis
        // becomes 0.
        final double calculatedValue = FinancialUtils.YIELDDISC(settlementDT.getJodaDateTime(),
                maturityDT.getJodaDateTime(),
                price,
                redemption,
                (basis == null) ? 0 : basis.intValue());

        // A result that isResultValid rejects comes back as null, matching the behaviour for
        // missing input.
        return FinancialUtils.isResultValid(calculatedValue) ? calculatedValue : null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected YieldDisc() {
    }

    @Override
    protected void initialize(Expression... args) throws DataModelException {

        // Checked before super.initialize and before the index constants are used on args, so a
        // wrong count fails with ParseFunctionException rather than an array index error.
        if (args.length != 5)
            throw new ParseFunctionException("'" + YieldDisc.class.getSimpleName() + "' expression are supposed to have 5 parameters");
        super.initialize(args);


        // Fails parsing when FinancialUtils.checkParams flags the settlement position; the
        // maturity check below works the same way.
        if (FinancialUtils.checkParams(SETTLEMENT_IDX, args))
            throw new ParseFunctionException("'" + YieldDisc.class.getSimpleName() + "' expression's first parameter" +
                    " can only be DateTime or Date");

        if (FinancialUtils.checkParams(MATURITY_IDX, args))
            throw new ParseFunctionException("'" + YieldDisc.class.getSimpleName() + "' expression's second parameter" +
                    " can only be DateTime or Date");

        // Price, redemption and basis each get a Double converter chosen from their declared type,
        // even though basis may evaluate to null later.
        priceParamConverter = TypeConverterFactory.castToDouble(args[PRICE_IDX].getType());
        redemptionParamConverter = TypeConverterFactory.castToDouble(args[REDEMPTION_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(args[BASIS_IDX].getType());

    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
