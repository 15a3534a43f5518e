/*
 * Evaluates the TBILLPRICE function on one set of argument values. initialize requires exactly
 * three arguments, rejects the first two unless FinancialUtils.checkParams accepts them as
 * date-typed, and picks a Double converter for the third from its declared type. evaluate reads
 * the values in argument order and returns null if any is null. Otherwise it passes the two Joda
 * dates and the rate to FinancialUtils.TBILLPRICE and returns null when
 * FinancialUtils.isResultValid rejects the number.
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
returns the price per $100 face value for a Treasury bill.
'settlementDT' - the Treasury bill's settlement date.
'maturityDT' - the Treasury bill's maturity date.
'discountRate' - the Treasury bill's discount rate.
 */
@ElementTag(tag = "tbillprice")
public class Tbillprice extends AbstractFunction {
    private static final String FUNCTION_NAME = "TBILLPRICE";
    /**
     * Chosen once in initialize from the third argument's declared type, so evaluate never
     * inspects runtime types; it stays null when only the protected no-arg constructor has run.
     */
    private TypeConverter discountRateParamConverter;


    public Tbillprice(Expression... args) throws DataModelException {
        initialize(args);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> rows) throws DataModelException {

        // Positions 0 and 1 are cast straight to DateTime because initialize already refused
        // non-date expressions there; only the rate needs conversion.
        DateTime settlementDT = (DateTime) rows.get(0);
        DateTime maturityDT = (DateTime) rows.get(1);
        Double discountRate = (Double) discountRateParamConverter.convert(rows.get(2));

        // A missing date or rate short-circuits to null, so FinancialUtils.TBILLPRICE is never
        // called with incomplete input; for example a null discount rate yields null, not zero.
        if (settlementDT == null || maturityDT == null || discountRate == null)
            return null;

        final double price = FinancialUtils.TBILLPRICE(settlementDT.getJodaDateTime(), maturityDT.getJodaDateTime(),
                discountRate);

        // A number that isResultValid rejects is reported as null, the same way missing input is.
        return FinancialUtils.isResultValid(price) ? price : null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Tbillprice() {
    }

    @Override
    protected void initialize(Expression... args) throws DataModelException {

        // The count is checked before super.initialize, so a call with two or four arguments fails
        // at parse time before the base class handles the arguments.
        if (args.length != 3)
            throw new ParseFunctionException("'" + Tbillprice.class.getSimpleName() + "' expression are supposed to have 3 parameters");
        super.initialize(args);


        if (FinancialUtils.checkParams(0, args))
            throw new ParseFunctionException("'" + Tbillprice.class.getSimpleName() + "' expression's first parameter" +
                    " can only be DateTime or Date");

        if (FinancialUtils.checkParams(1, args))
            throw new ParseFunctionException("'" + Tbillprice.class.getSimpleName() + "' expression's second parameter" +
                    " can only be DateTime or Date");

        discountRateParamConverter = TypeConverterFactory.castToDouble(args[2].getType());

    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
