/*
 * Implements the PRICEMAT expression function over six arguments: settlement, maturity and issue
 * dates, then coupon rate, yield rate and basis. The constructor runs initialize, which enforces
 * exactly six parameters and runs checkParams on each of the three date positions. It then keeps a
 * Double converter for each of the three numeric positions, keyed to that parameter's declared
 * type. Each evaluate call casts the dates, converts the numbers and hands everything to
 * FinancialUtils.PRICEMAT. It yields null when a required value is absent or when
 * FinancialUtils.isResultValid turns the result down.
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

@ElementTag(tag = "pricemat")
public class Pricemat extends AbstractFunction {
    private static final String FUNCTION_NAME = "PRICEMAT";
    /**
     * Positions 0 to 2 hold dates and 3 to 5 hold numbers; initialize and evaluate both index by
     * these constants, so reordering one side alone would mismatch converters and values.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int ISSUE_IDX = 2;
    private static final int COUPON_IDX = 3;
    private static final int YIELD_IDX = 4;
    private static final int BASIS_IDX = 5;
    /**
     * All three converters are filled in initialize and read by evaluate; an instance from the
     * protected constructor has none until initialize is called.
     */
    private TypeConverter couponRateParamConverter;
    private TypeConverter yieldRateParamConverter;
    private TypeConverter basisParamConverter;

    public Pricemat(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> values) throws DataModelException {
        // The three date values are cast to DateTime directly; initialize has already run
        // checkParams on indexes 0, 1 and 2 for these positions.
        DateTime settlementDate = (DateTime) values.get(SETTLEMENT_IDX);
        DateTime maturityDate = (DateTime) values.get(MATURITY_IDX);
        DateTime issueDate = (DateTime) values.get(ISSUE_IDX);
        Double couponRate = (Double) couponRateParamConverter.convert(values.get(COUPON_IDX));
        Double yieldRate = (Double) yieldRateParamConverter.convert(values.get(YIELD_IDX));
        Double basis = (Double) basisParamConverter.convert(values.get(BASIS_IDX));
        // Only basis may be null here, since it defaults to 0 below; any other null argument
        // short-circuits to a null result before FinancialUtils is called.
        if (settlementDate == null || maturityDate == null || issueDate == null || couponRate == null ||
            yieldRate == null) {
            return null;
        }
        // The Joda date-times taken from the DateTime wrappers go to FinancialUtils.PRICEMAT in
        // settlement, maturity, issue order, matching the argument positions.
        double result = FinancialUtils.PRICEMAT(settlementDate.getJodaDateTime(),
                                                      maturityDate.getJodaDateTime(),
                                                      issueDate.getJodaDateTime(),
                                                      couponRate,
                                                      yieldRate,
                                                      basis == null ? 0 : basis.intValue());
        // Results that FinancialUtils.isResultValid rejects come back as null, so callers see no
        // number instead of that value.
        if (FinancialUtils.isResultValid(result)) return result;
        return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Pricemat() {
        super();
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    /**
         * Initialize this expression
         * @param params array has 6 elements
         * @throws DataModelException
         */
        @Override
        protected void initialize(Expression... params) throws DataModelException {
            // Checking the length first guarantees that indexes 0 through 5 used below exist in
            // params.
            if (params.length != 6) {
                throw new ParseFunctionException("'" + "Pricemat" + "' expression are supposed to have " + 6 + " parameters");
            }
            super.initialize(params);
            // Each of the three date positions gets its own check and its own ordinal in the error
            // message; a true return from checkParams rejects that argument.
            if (FinancialUtils.checkParams(0, params)) {
                throw new ParseFunctionException("'" + "Pricemat" + "' expression's first parameter can only be DateTime or Date");
            }
            if (FinancialUtils.checkParams(1, params)) {
                throw new ParseFunctionException("'" + "Pricemat" + "' expression's second parameter can only be DateTime or Date");
            }
            if (FinancialUtils.checkParams(2, params)) {
                throw new ParseFunctionException("'" + "Pricemat" + "' expression's third parameter can only be DateTime or Date");
            }
            // The numeric converters are built only after all date checks pass, so a rejected
            // expression never gets converters.
            this.couponRateParamConverter = TypeConverterFactory.castToDouble(params[COUPON_IDX].getType());
            this.yieldRateParamConverter = TypeConverterFactory.castToDouble(params[YIELD_IDX].getType());
            this.basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
        }


}
