/*
 * Exposes the ACCRINTM finance function as an expression node that yields a Double. The
 * constructor hands five argument expressions to initialize, which checks the count, passes them
 * to the parent class, rejects date positions that FinancialUtils.checkParams flags, and picks
 * Double converters for rate, par and basis. Evaluate casts the two dates, converts the numbers,
 * and fills in par and basis when they are null. It then calls FinancialUtils.ACCRINTM and turns
 * any result that isResultValid rejects into null.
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
 * ACCRINTM(issue, maturity, rate, [par], [basis])
 * </p>
 * <p>
 * Description:<br />
 * Returns the accrued interest for a security.
 * </p>
 */
@ElementTag(tag = "accrintm")
public class Accrintm extends AbstractFunction {

    private static final String FUNCTION_NAME = "ACCRINTM";
    private static final int ISSUE_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int RATE_IDX = 2;
    private static final int PAR_IDX = 3;
    private static final int BASIS_IDX = 4;

    /**
     * These converters are set in initialize from each argument's declared type and reused on
     * every evaluate call; they are null before that.
     */
    private TypeConverter rateParamConverter;
    private TypeConverter parParamConverter;
    private TypeConverter basisParamConverter;

    public Accrintm(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(final List<?> os) throws DataModelException {
        // Issue and maturity must evaluate to DateTime or null, or the cast throws
        // ClassCastException.
        DateTime issue = (DateTime) os.get(ISSUE_IDX);
        DateTime maturity = (DateTime) os.get(MATURITY_IDX);
        Double rate = (Double) rateParamConverter.convert(os.get(RATE_IDX));
        Double par = (Double) parParamConverter.convert(os.get(PAR_IDX));
        Double basis = (Double) basisParamConverter.convert(os.get(BASIS_IDX));

        // Only issue, maturity and rate are required; a null in any of them gives a null result.
        if (issue == null || maturity == null || rate == null) return null;

        // With par null and basis null this passes 1000.0 and 0; a basis of 3.7 is truncated by
        // intValue to 3.
        double result = FinancialUtils.ACCRINTM(issue.getJodaDateTime(), maturity.getJodaDateTime(), rate, par == null ? 1000.0 : par.doubleValue(), basis == null ? 0
                : basis.intValue());
        // A result that FinancialUtils.isResultValid rejects becomes null rather than being
        // returned as a number.
        if (FinancialUtils.isResultValid(result)) {
            return result;
        } else {
            return null;
        }

    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    /**
     * This constructor skips initialize, so the converters stay null until it is called.
     */
    protected Accrintm() {
    };

    @Override
    protected void initialize(final Expression... params) throws DataModelException {
        // Exactly five arguments are required, so the optional par and basis still occupy
        // positions 3 and 4.
        if (params.length != 5)
            throw new ParseFunctionException("'Accrintm' expression are supposed to have 5 parameters");
        super.initialize(params);

        // A true result from checkParams rejects that date argument with a parse error.
        if (FinancialUtils.checkParams(ISSUE_IDX, params))
            throw new ParseFunctionException("'Accrintm' expression's first parameter can only be DateTime or Date");
        if (FinancialUtils.checkParams(MATURITY_IDX, params))
            throw new ParseFunctionException("'Accrintm' expression's second parameter can only be DateTime or Date");

        rateParamConverter = TypeConverterFactory.castToDouble(params[RATE_IDX].getType());
        parParamConverter = TypeConverterFactory.castToDouble(params[PAR_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());

    }

    /**
     * No physical form is produced; the method always returns null.
     */
    @Override
    public PhysicalExpression createPhysicalExpression(final Schema schema) {
        return null;
    }

}
