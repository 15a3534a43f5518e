/*
 * Exposes the ACCRINT finance function as an expression node that yields a Double. The constructor
 * passes the seven argument expressions to initialize. That method checks the count, hands the
 * arguments to the parent class, rejects any date position that FinancialUtils.checkParams flags,
 * and picks one Double converter for each numeric argument. Evaluate receives the evaluated values
 * in the same positions, casts the three dates, converts and defaults the numbers, and lets
 * FinancialUtils.ACCRINT do the arithmetic. It maps any result that FinancialUtils.isResultValid
 * rejects to null.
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
 * ACCRINT(issue, first_interest, settlement, rate, frequency, [par], [basis])
 * </p>
 * <p>
 * Description:<br />
 * Returns the accrued interest for a security that pays periodic interest.
 * </p>
 */
@ElementTag(tag = "accrint")
public class Accrint extends AbstractFunction {

    private static final String FUNCTION_NAME = "ACCRINT";
    private static final int ISSUE_IDX = 0;
    private static final int FIRST_INTEREST_IDX = 1;
    private static final int SETTLEMENT_IDX = 2;
    private static final int RATE_IDX = 3;
    /**
     * Positions follow the call signature, so frequency is argument 4 and par is argument 5 even
     * though par is declared first here; evaluate and initialize both index by these constants.
     */
    private static final int PAR_IDX = 5;
    private static final int FREQUENCY_IDX = 4;
    private static final int BASIS_IDX = 6;

    /**
     * Each converter is chosen once in initialize from its argument's declared type and reused on
     * every evaluation; all four stay null until initialize has run.
     */
    private TypeConverter rateParamConverter;
    private TypeConverter parParamConverter;
    private TypeConverter frenquenceParamConverter;
    private TypeConverter basisParamConverter;

    public Accrint(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(final List<?> os) throws DataModelException {
        // The casts expect each date argument to evaluate to a DateTime or null; any other runtime
        // type raises ClassCastException instead of producing null.
        DateTime issue = (DateTime) os.get(ISSUE_IDX);
        DateTime firstInterest = (DateTime) os.get(FIRST_INTEREST_IDX);
        DateTime settlement = (DateTime) os.get(SETTLEMENT_IDX);
        Double rate = (Double) rateParamConverter.convert(os.get(RATE_IDX));
        Double par = (Double) parParamConverter.convert(os.get(PAR_IDX));
        Double frequency = (Double) frenquenceParamConverter.convert(os.get(FREQUENCY_IDX));
        Double basis = (Double) basisParamConverter.convert(os.get(BASIS_IDX));

        // A null in any required input makes the whole result null rather than an error; par and
        // basis are optional and are defaulted in the call below.
        if (issue == null || firstInterest == null || settlement == null || rate == null || frequency == null) return null;

        // Par defaults to 1000.0 and basis to 0; intValue truncates, so a frequency of 2.9 is
        // passed as 2 and a basis of 1.5 as 1.
        double result = FinancialUtils.ACCRINT(issue.getJodaDateTime(), firstInterest.getJodaDateTime(), settlement.getJodaDateTime(), rate, par == null ? 1000.0
                : par, frequency.intValue(), basis == null ? 0 : basis.intValue());
        // A result that FinancialUtils.isResultValid rejects is reported as null, so the
        // expression yields no value instead of that number.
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
     * Leaves every converter null, so initialize must run before evaluate is used on an instance
     * built this way.
     */
    protected Accrint() {
    };

    @Override
    protected void initialize(final Expression... params) throws DataModelException {
        // The count must be exactly seven, so the optional par and basis still need argument
        // slots; it is their null values that trigger the defaults in evaluate.
        if (params.length != 7)
            throw new ParseFunctionException("'Accrint' expression are supposed to have 7 parameters");
        super.initialize(params);

        // A true result from checkParams for a position rejects that argument with a parse error
        // that names its ordinal.
        if (FinancialUtils.checkParams(ISSUE_IDX, params))
            throw new ParseFunctionException("'Accrint' expression's first parameter can only be DateTime or Date");
        if (FinancialUtils.checkParams(FIRST_INTEREST_IDX, params))
            throw new ParseFunctionException("'Accrint' expression's second parameter can only be DateTime or Date");
        if (FinancialUtils.checkParams(SETTLEMENT_IDX, params))
            throw new ParseFunctionException("'Accrint' expression's third parameter can only be DateTime or Date");

        rateParamConverter = TypeConverterFactory.castToDouble(params[RATE_IDX].getType());
        parParamConverter = TypeConverterFactory.castToDouble(params[PAR_IDX].getType());
        frenquenceParamConverter = TypeConverterFactory.castToDouble(params[FREQUENCY_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());

    }

    /**
     * No physical expression is built here; callers always receive null.
     */
    @Override
    public PhysicalExpression createPhysicalExpression(final Schema schema) {
        return null;
    }

}
