/*
 * Implements the PRICEDISC expression function over five arguments: settlement date, maturity
 * date, discount rate, redemption and basis. The public constructor calls initialize. It rejects a
 * wrong argument count or a failed check on either date position, then builds one Double converter
 * for each numeric position from that parameter's declared type. evaluate reads the argument
 * values by fixed index, converts the numeric ones with those converters and passes them to
 * FinancialUtils.PRICEDISC. It returns null when a required input is missing or when
 * FinancialUtils.isResultValid rejects the result.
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

@ElementTag(tag = "pricedisc")
public class Pricedisc extends AbstractFunction {
    private static final String FUNCTION_NAME = "PRICEDISC";
    /**
     * Each index is used both on the params array in initialize and on the evaluated values list
     * in evaluate, so both must list the arguments in this same order.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int DISC_IDX = 2;
    private static final int REDEMPTION_IDX = 3;
    private static final int BASIS_IDX = 4;
    /**
     * These are set once in initialize and reused on every evaluate call; the protected
     * no-argument constructor does not call initialize, so they stay unset on that path.
     */
    private TypeConverter discRateParamConverter;
    private TypeConverter redemptionParamConverter;
    private TypeConverter basisParamConverter;

    public Pricedisc(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> values) throws DataModelException {
        // The dates are cast straight to DateTime with no converter, unlike the numeric arguments;
        // the expression is only built once checkParams has passed for positions 0 and 1.
        DateTime settlementDate = (DateTime) values.get(SETTLEMENT_IDX);
        DateTime maturityDate = (DateTime) values.get(MATURITY_IDX);
        Double discount_rate = (Double) discRateParamConverter.convert(values.get(DISC_IDX));
        Double redemption = (Double) redemptionParamConverter.convert(values.get(REDEMPTION_IDX));
        Double basis = (Double) basisParamConverter.convert(values.get(BASIS_IDX));
        // Basis is left out of this check because a null basis falls back to 0 below, whereas a
        // null in any of the other four arguments makes the whole result null.
        if (settlementDate == null || maturityDate == null || discount_rate == null || redemption == null) {
            return null;
        }
        // intValue truncates basis toward zero, so a basis of 1.9 is passed as 1 and -0.5 as 0.
        double result = FinancialUtils.PRICEDISC(settlementDate.getJodaDateTime(),
                                                       maturityDate.getJodaDateTime(),
                                                       discount_rate,
                                                       redemption,
                                                       basis == null ? 0 : basis.intValue());
        // A number that FinancialUtils.isResultValid rejects is reported as a null value, not
        // returned.
        if (FinancialUtils.isResultValid(result)) return result;
        return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Pricedisc() {
        super();
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    /**
         * Initialize this expression
         * @param params array has 5 elements
         * @throws DataModelException
         */
        @Override
        protected void initialize(Expression... params) throws DataModelException {
            // The count is checked before anything indexes params, so reading params[BASIS_IDX]
            // (index 4) below cannot run past the array.
            if (params.length != 5) {
                throw new ParseFunctionException("'" + "Pricedisc" + "' expression are supposed to have " + 5 + " parameters");
            }
            super.initialize(params);
            // A true result from checkParams for an index means the argument there is rejected,
            // and construction fails with the date-type message.
            if (FinancialUtils.checkParams(0, params)) {
                throw new ParseFunctionException("'" + "Pricedisc" + "' expression's first parameter can only be DateTime or Date");
            }
            if (FinancialUtils.checkParams(1, params)) {
                throw new ParseFunctionException("'" + "Pricedisc" + "' expression's second parameter can only be DateTime or Date");
            }
            // Converters depend only on each parameter's static type, so they are picked once per
            // expression rather than once per evaluated row.
            this.discRateParamConverter = TypeConverterFactory.castToDouble(params[DISC_IDX].getType());
            this.redemptionParamConverter = TypeConverterFactory.castToDouble(params[REDEMPTION_IDX].getType());
            this.basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
        }


}
