/*
 * Exposes the COUPNCD finance function as an expression node that yields the library's Date type.
 * Initialize requires four argument expressions, passes them to the parent class, rejects the date
 * positions when FinancialUtils.checkParams flags them, and sets up Double converters for
 * frequency and basis. Evaluate casts the dates and converts the numbers. It passes them to
 * FinancialUtils.COUPNCD and wraps the returned date with Date.fromJodaDateTime.
 */
package com.ralrerix.bde.expression.finance;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.Date;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

/**
 * <p>
 * COUPNCD(settlement, maturity, frequency, [basis])
 * </p>
 * <p>
 * Description:<br />
 * Returns the next coupon date after the settlement date.
 * </p>
 */
@ElementTag(tag = "coupncd")
public class Coupncd extends AbstractFunction {

    private static final String FUNCTION_NAME = "COUPNCD";
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int FREQUENCY_IDX = 2;
    private static final int BASIS_IDX = 3;

    /**
     * Both converters depend on the declared argument types and are assigned only in initialize.
     */
    private TypeConverter frequencyParamConverter;
    private TypeConverter basisParamConverter;

    public Coupncd(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Date.class;
    }

    @Override
    protected Object evaluate(final List<?> os) throws DataModelException {
        // The casts need DateTime or null from the evaluated arguments; any other type throws
        // ClassCastException.
        DateTime settlement = (DateTime) os.get(SETTLEMENT_IDX);
        DateTime maturity = (DateTime) os.get(MATURITY_IDX);
        Double frequency = (Double) frequencyParamConverter.convert(os.get(FREQUENCY_IDX));
        Double basis = (Double) basisParamConverter.convert(os.get(BASIS_IDX));

        // A null settlement, maturity or frequency gives a null Date; basis is defaulted instead.
        if (settlement == null || maturity == null || frequency == null) return null;

        // The computed date is converted to the Date type that getType declares; frequency 4.6 is
        // truncated to 4, and a null basis becomes 0.
        return Date.fromJodaDateTime(FinancialUtils.COUPNCD(settlement.getJodaDateTime(), maturity.getJodaDateTime(), frequency.intValue(), basis == null ? 0 : basis.intValue()));
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    /**
     * Leaves the converters unset; initialize has to be called before evaluate.
     */
    protected Coupncd() {
    };

    @Override
    protected void initialize(final Expression... params) throws DataModelException {
        // Four arguments are required, so the basis slot must be filled even when its value will
        // be null.
        if (params.length != 4)
            throw new ParseFunctionException("'Coupncd' expression are supposed to have 4 parameters");
        super.initialize(params);

        // When checkParams returns true for that position, a parse error is raised for the
        // argument.
        if (FinancialUtils.checkParams(SETTLEMENT_IDX, params))
            throw new ParseFunctionException("'Coupncd' expression's first parameter can only be DateTime or Date");
        if (FinancialUtils.checkParams(MATURITY_IDX, params))
            throw new ParseFunctionException("'Coupncd' expression's second parameter can only be DateTime or Date");

        frequencyParamConverter = TypeConverterFactory.castToDouble(params[FREQUENCY_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
    }

    /**
     * This function builds no physical expression and always returns null.
     */
    @Override
    public PhysicalExpression createPhysicalExpression(final Schema schema) {
        return null;
    }

}
