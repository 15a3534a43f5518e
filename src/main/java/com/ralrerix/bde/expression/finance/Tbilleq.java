/*
 * Implements the TBILLEQ expression function over three arguments: settlement date, maturity date
 * and discount rate. initialize requires three parameters, rejects the expression when checkParams
 * flags either date position and then builds one Double converter for the rate. evaluate casts the
 * dates, converts the rate and calls FinancialUtils.TBILLEQ. It returns null if any argument is
 * missing or if FinancialUtils.isResultValid rejects the result.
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

@ElementTag(tag = "tbilleq")
public class Tbilleq extends AbstractFunction {
    private static final String FUNCTION_NAME = "TBILLEQ";
    /**
     * The only converter, for the rate at position 2; the dates need none because evaluate casts
     * them directly.
     */
    private TypeConverter discountRateParamConverter;

    public Tbilleq(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> values) throws DataModelException {
        // Dates are cast to DateTime with no conversion, relying on initialize having passed
        // checkParams for positions 0 and 1.
        DateTime settlementDate = (DateTime) values.get(0);
        DateTime maturityDate = (DateTime) values.get(1);
        Double discount_rate = (Double) discountRateParamConverter.convert(values.get(2));
        // Every argument is required; unlike the other date-based functions here, there is no
        // basis to default.
        if (settlementDate == null || maturityDate == null || discount_rate == null) {
            return null;
        }
        // Both DateTime wrappers are unwrapped with getJodaDateTime before being passed, in
        // settlement then maturity order.
        double result = FinancialUtils.TBILLEQ(settlementDate.getJodaDateTime(),
                                                     maturityDate.getJodaDateTime(),
                                                     discount_rate);
        // A number refused by FinancialUtils.isResultValid is returned as null.
        if (FinancialUtils.isResultValid(result)) return result;
        return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Tbilleq() {
        super();
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    /**
         * Initialize this expression
         * @param params array has 3 elements
         * @throws DataModelException
         */
        @Override
        protected void initialize(Expression... params) throws DataModelException {
            // The count is checked before params is indexed, so params[2] below is always present.
            if (params.length != 3) {
                throw new ParseFunctionException("'" + "Tbilleq" + "' expression are supposed to have " + 3 + " parameters");
            }
            super.initialize(params);
            // A true result from checkParams rejects the argument at that index, and the first and
            // second positions each report their own message.
            if (FinancialUtils.checkParams(0, params)) {
                throw new ParseFunctionException("'" + "Tbilleq" + "' expression's first parameter can only be DateTime or Date");
            }
            if (FinancialUtils.checkParams(1, params)) {
                throw new ParseFunctionException("'" + "Tbilleq" + "' expression's second parameter can only be DateTime or Date");
            }
            // The rate converter is built only after both date checks pass, from the third
            // parameter's declared type.
            this.discountRateParamConverter = TypeConverterFactory.castToDouble(params[2].getType());
        }


}
