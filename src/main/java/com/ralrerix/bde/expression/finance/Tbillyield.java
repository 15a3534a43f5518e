/*
 * Evaluates the TBILLYIELD function for one set of argument values. initialize accepts exactly
 * three arguments, requires FinancialUtils.checkParams to pass for the settlement and maturity
 * positions, and fixes a Double converter for the price from its declared type. evaluate converts
 * the price, returns null on any null input, and otherwise hands the Joda dates and price to
 * FinancialUtils.TBILLYIELD. A yield that FinancialUtils.isResultValid rejects is also turned into
 * null.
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
returns the yield per annum for a Treasury bill.
'settlementDT' - the Treasury bill's settlement date.
'maturityDT' - the Treasury bill's maturity date.
'price' - the Treasury bill's price per $100 face value.

 */
@ElementTag(tag = "tbillyield")
public class Tbillyield extends AbstractFunction {
    private static final String FUNCTION_NAME = "TBILLYIELD";
    /**
     * Set in initialize and read on every evaluate call; its input type is fixed by the third
     * argument expression at parse time.
     */
    private TypeConverter priceParamConverter;


    public Tbillyield(Expression... args) throws DataModelException {
        initialize(args);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> rows) throws DataModelException {

        DateTime settlementDT = (DateTime) rows.get(0);
        DateTime maturityDT = (DateTime) rows.get(1);
        // Only the price goes through a converter, so an integer or other numeric argument type
        // reaches TBILLYIELD as a Double.
        Double price = (Double) priceParamConverter.convert(rows.get(2));

        // Any null among the three values ends evaluation with null before the calculation runs.
        if (settlementDT == null || maturityDT == null || price == null)
            return null;

        final double yield = FinancialUtils.TBILLYIELD(settlementDT.getJodaDateTime(), maturityDT.getJodaDateTime(),
                price);

        // Invalid results, as judged by isResultValid, are hidden behind null so callers treat
        // them like missing input.
        return FinancialUtils.isResultValid(yield) ? yield : null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Tbillyield() {
    }

    @Override
    protected void initialize(Expression... args) throws DataModelException {

        // Arity is enforced before super.initialize and before indexing args[2], so a short
        // argument list raises ParseFunctionException instead of an index error.
        if (args.length != 3)
            throw new ParseFunctionException("'" + Tbillyield.class.getSimpleName() + "' expression are supposed to have 3 parameters");
        super.initialize(args);


        if (FinancialUtils.checkParams(0, args))
            throw new ParseFunctionException("'" + Tbillyield.class.getSimpleName() + "' expression's first parameter" +
                    " can only be DateTime or Date");

        if (FinancialUtils.checkParams(1, args))
            throw new ParseFunctionException("'" + Tbillyield.class.getSimpleName() + "' expression's second parameter" +
                    " can only be DateTime or Date");

        priceParamConverter = TypeConverterFactory.castToDouble(args[2].getType());

    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
