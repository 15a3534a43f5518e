/*
 * Exposes the COUPDAYSNC finance function as an expression node that yields an Integer. Initialize
 * requires four argument expressions, passes them to the parent class, rejects the settlement or
 * maturity position when FinancialUtils.checkParams flags it, and prepares Double converters for
 * frequency and basis. Evaluate casts the dates and converts the numbers. It returns null when a
 * required value is missing, and otherwise returns the int from FinancialUtils.COUPDAYSNC
 * directly.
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
 * COUPDAYSNC(settlement, maturity, frequency, [basis])
 * </p>
 * <p>
 * Description:<br />
 * Returns the number of days from the settlement date to the next coupon date.
 * </p>
 */
@ElementTag(tag = "coupdaysnc")
public class Coupdaysnc extends AbstractFunction {

    private static final String FUNCTION_NAME = "COUPDAYSNC";
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int FREQUENCY_IDX = 2;
    private static final int BASIS_IDX = 3;

    /**
     * These converters are selected in initialize from the argument expressions' types and are
     * used by every evaluate call.
     */
    private TypeConverter frequencyParamConverter;
    private TypeConverter basisParamConverter;

    public Coupdaysnc(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Integer.class;
    }

    @Override
    protected Object evaluate(final List<?> os) throws DataModelException {
        // A date argument that evaluates to anything other than DateTime or null makes this cast
        // throw ClassCastException.
        DateTime settlement = (DateTime) os.get(SETTLEMENT_IDX);
        DateTime maturity = (DateTime) os.get(MATURITY_IDX);
        Double frequency = (Double) frequencyParamConverter.convert(os.get(FREQUENCY_IDX));
        Double basis = (Double) basisParamConverter.convert(os.get(BASIS_IDX));

        // Only basis may be null; any other missing input gives a null result.
        if (settlement == null || maturity == null || frequency == null) return null;

        // intValue drops the fraction, so a frequency of 1.99 becomes 1; a null basis becomes 0.
        // The int is boxed and returned without an isResultValid check.
        int result = FinancialUtils.COUPDAYSNC(settlement.getJodaDateTime(), maturity.getJodaDateTime(), frequency.intValue(), basis == null ? 0 : basis.intValue());
        return result;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    /**
     * Instances built this way have null converters until initialize is called.
     */
    protected Coupdaysnc() {
    };

    @Override
    protected void initialize(final Expression... params) throws DataModelException {
        // The exact count of four means a caller must still supply an expression for basis, even
        // when its value is null.
        if (params.length != 4)
            throw new ParseFunctionException("'Coupdaysnc' expression are supposed to have 4 parameters");
        super.initialize(params);

        // A true result from checkParams for that index aborts parsing with a
        // ParseFunctionException.
        if (FinancialUtils.checkParams(SETTLEMENT_IDX, params))
            throw new ParseFunctionException("'Coupdaysnc' expression's first parameter can only be DateTime or Date");
        if (FinancialUtils.checkParams(MATURITY_IDX, params))
            throw new ParseFunctionException("'Coupdaysnc' expression's second parameter can only be DateTime or Date");

        frequencyParamConverter = TypeConverterFactory.castToDouble(params[FREQUENCY_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
    }

    /**
     * No physical expression is created; the result is always null.
     */
    @Override
    public PhysicalExpression createPhysicalExpression(final Schema schema) {
        return null;
    }

}
