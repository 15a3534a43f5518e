/*
 * Implements the RECEIVED expression function over five arguments: settlement date, maturity date,
 * investment, discount and basis. Construction goes through initialize. It requires five
 * parameters, rejects the expression when checkParams flags either date position, and then creates
 * Double converters for investment, discount and basis from their declared types. evaluate casts
 * the two dates, converts the numbers and calls FinancialUtils.RECEIVED, giving null for a missing
 * required input or a result that FinancialUtils.isResultValid refuses.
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

@ElementTag(tag = "received")
public class Received extends AbstractFunction {
    private static final String FUNCTION_NAME = "RECEIVED";
    /**
     * initialize uses these indexes on params and evaluate uses them on values, so the argument
     * order they encode is shared by both.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int INVESTMENT_IDX = 2;
    private static final int DISCOUNT_IDX = 3;
    private static final int BASIS_IDX = 4;
    /**
     * The three converters exist only after initialize has run; evaluate reads them on every call
     * without rebuilding them.
     */
    private TypeConverter investmentParamConverter;
    private TypeConverter discountParamConverter;
    private TypeConverter basisParamConverter;

    public Received(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> values) throws DataModelException {
        // The settlement and maturity values are cast directly to DateTime, relying on initialize
        // having passed checkParams for indexes 0 and 1.
        DateTime settlementDate = (DateTime) values.get(SETTLEMENT_IDX);
        DateTime maturityDate = (DateTime) values.get(MATURITY_IDX);
        Double investment = (Double) investmentParamConverter.convert(values.get(INVESTMENT_IDX));
        Double discount = (Double) discountParamConverter.convert(values.get(DISCOUNT_IDX));
        Double basis = (Double) basisParamConverter.convert(values.get(BASIS_IDX));
        // Basis is optional and is not checked here; a missing date, investment or discount yields
        // null without calling FinancialUtils.
        if (settlementDate == null || maturityDate == null || investment == null || discount == null) {
            return null;
        }
        // getJodaDateTime unwraps each DateTime before the call; basis becomes 0 when null and is
        // otherwise truncated, so 2.9 is passed as 2.
        double result = FinancialUtils.RECEIVED(settlementDate.getJodaDateTime(),
                                                      maturityDate.getJodaDateTime(),
                                                      investment,
                                                      discount,
                                                      basis == null ? 0 : basis.intValue());
        // A result refused by FinancialUtils.isResultValid comes back as null instead of the
        // computed number.
        if (FinancialUtils.isResultValid(result)) return result;
        return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Received() {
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
            // The count is tested before indexing, so lookups up to params[BASIS_IDX] (index 4)
            // cannot go out of range.
            if (params.length != 5) {
                throw new ParseFunctionException("'" + "Received" + "' expression are supposed to have " + 5 + " parameters");
            }
            super.initialize(params);
            // A true return from checkParams for a position rejects the argument there; the first
            // and second positions are tested separately so that the message names which one
            // failed.
            if (FinancialUtils.checkParams(0, params)) {
                throw new ParseFunctionException("'" + "Received" + "' expression's first parameter can only be DateTime or Date");
            }
            if (FinancialUtils.checkParams(1, params)) {
                throw new ParseFunctionException("'" + "Received" + "' expression's second parameter can only be DateTime or Date");
            }
            // Converters are built only after both date checks pass, each from the declared type
            // of its own parameter.
            this.investmentParamConverter = TypeConverterFactory.castToDouble(params[INVESTMENT_IDX].getType());
            this.discountParamConverter = TypeConverterFactory.castToDouble(params[DISCOUNT_IDX].getType());
            this.basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
        }


}
