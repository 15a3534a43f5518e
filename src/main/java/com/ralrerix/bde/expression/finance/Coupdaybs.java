/*
 * Exposes the COUPDAYBS finance function as an expression node that yields an Integer. Initialize
 * requires exactly four argument expressions, passes them to the parent class, rejects the
 * settlement or maturity position when FinancialUtils.checkParams flags it, and picks Double
 * converters for frequency and basis. Evaluate casts the two dates and converts the numbers. It
 * returns null if a required value is missing; otherwise it boxes the int from
 * FinancialUtils.COUPDAYBS without a validity check.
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

/**
 * <p>
 * COUPDAYBS(settlement, maturity, frequency, [basis])
 * </p>
 * <p>
 * Description:<br />
 * Returns the number of days from the beginning of the coupon period to the
 * settlement date.
 * </p>
 */
@ElementTag(tag = "coupdaybs")
public class Coupdaybs extends AbstractFunction {

    private static final String FUNCTION_NAME = "COUPDAYBS";
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int FREQUENCY_IDX = 2;
    private static final int BASIS_IDX = 3;

    /**
     * These converters are chosen in initialize from the declared argument types; evaluate depends
     * on them being set.
     */
    private TypeConverter frequencyParamConverter;
    private TypeConverter basisParamConverter;

    public Coupdaybs(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Integer.class;
    }

    @Override
    protected Object evaluate(final List<?> os) throws DataModelException {
        // The casts expect DateTime or null; any other runtime value throws ClassCastException.
        DateTime settlement = (DateTime) os.get(SETTLEMENT_IDX);
        DateTime maturity = (DateTime) os.get(MATURITY_IDX);
        Double frequency = (Double) frequencyParamConverter.convert(os.get(FREQUENCY_IDX));
        Double basis = (Double) basisParamConverter.convert(os.get(BASIS_IDX));

        // Basis is optional and may be null here; settlement, maturity and frequency must all be
        // present.
        if (settlement == null || maturity == null || frequency == null) return null;

        // Frequency and basis are truncated by intValue, so 4.0 becomes 4 and 0.9 becomes 0; a
        // null basis is passed as 0. The int result is returned as is, with no isResultValid
        // check.
        int result = FinancialUtils.COUPDAYBS(settlement.getJodaDateTime(), maturity.getJodaDateTime(), frequency.intValue(), basis == null ? 0 : basis.intValue());
        return result;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    /**
     * Converters remain null on this path until initialize is called.
     */
    protected Coupdaybs() {
    };

    @Override
    protected void initialize(final Expression... params) throws DataModelException {
        // The basis slot must be present even when unused, because the count check needs exactly
        // four arguments.
        if (params.length != 4)
            throw new ParseFunctionException("'Coupdaybs' expression are supposed to have 4 parameters");
        super.initialize(params);

        // A true result from checkParams rejects the argument at that position with a parse error.
        if (FinancialUtils.checkParams(SETTLEMENT_IDX, params))
            throw new ParseFunctionException("'Coupdaybs' expression's first parameter can only be DateTime or Date");
        if (FinancialUtils.checkParams(MATURITY_IDX, params))
            throw new ParseFunctionException("'Coupdaybs' expression's second parameter can only be DateTime or Date");

        frequencyParamConverter = TypeConverterFactory.castToDouble(params[FREQUENCY_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
    }

    /**
     * Always returns null; no physical expression exists for this function.
     */
    @Override
    public PhysicalExpression createPhysicalExpression(final Schema schema) {
        return null;
    }

}
