/*
 * Implements the RATE expression function over six numeric arguments: period count, payment,
 * present value, future value, type and guess. initialize insists on exactly six parameters and
 * prepares a Double converter for each from its declared type. evaluate needs only the first three
 * values to be present. Missing future value, type or guess are replaced by zero before
 * FinancialUtils.rate is called, and a result that FinancialUtils.isResultValid rejects becomes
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
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "rate")
public class Rate extends AbstractFunction {
    private static final String FUNCTION_NAME = "RATE";
    /**
     * These positions index both params in initialize and values in evaluate; they must follow the
     * argument order the expression is written with.
     */
    private static final int NPER_IDX = 0;
    private static final int PMT_IDX = 1;
    private static final int PV_IDX = 2;
    private static final int FV_IDX = 3;
    private static final int TYPE_IDX = 4;
    private static final int GUESS_IDX = 5;
    /**
     * Converters are created in initialize and used by evaluate; they are unset on an instance
     * made with the protected constructor until initialize runs.
     */
    private TypeConverter nperParamConverter;
    private TypeConverter pmtParamConverter;
    private TypeConverter pvParamConverter;
    private TypeConverter fvParamConverter;
    private TypeConverter typeParamConverter;
    private TypeConverter guessParamConverter;

    public Rate(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> values) throws DataModelException {
        Double nper = (Double) nperParamConverter.convert(values.get(NPER_IDX));
        Double pmt = (Double) pmtParamConverter.convert(values.get(PMT_IDX));
        Double pv = (Double) pvParamConverter.convert(values.get(PV_IDX));
        Double fv = (Double) fvParamConverter.convert(values.get(FV_IDX));
        Double type = (Double) typeParamConverter.convert(values.get(TYPE_IDX));
        Double guess = (Double) guessParamConverter.convert(values.get(GUESS_IDX));
        // Only nper, pmt and pv are required; fv, type and guess are allowed to be null and
        // receive defaults in the call below.
        if (nper == null || pmt == null || pv == null) {
            return null;
        }
        // nper is cut to an int with intValue, so 36.6 periods become 36.
        double result = FinancialUtils.rate(nper.intValue(),
                                                 pmt,
                                                 pv,
                                                 fv == null ? 0f : fv,
                                                 type == null ? 0 : type.intValue(),
                                                 guess == null ? 0f : guess);
        // Anything FinancialUtils.isResultValid does not accept is returned as null.
        if (FinancialUtils.isResultValid(result)) return result;
        return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Rate() {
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
            // The parameter count is verified before any index access, which keeps
            // params[GUESS_IDX] (index 5) in bounds.
            if (params.length != 6) {
                throw new ParseFunctionException("'" + "Rate" + "' expression are supposed to have " + 6 + " parameters");
            }
            super.initialize(params);
            // Each converter targets Double.class from the parameter's declared type; no argument
            // gets a date or type-specific check.
            this.nperParamConverter = TypeConverterFactory.cast(params[NPER_IDX].getType(), Double.class);
            this.pmtParamConverter = TypeConverterFactory.cast(params[PMT_IDX].getType(), Double.class);
            this.pvParamConverter = TypeConverterFactory.cast(params[PV_IDX].getType(), Double.class);
            this.fvParamConverter = TypeConverterFactory.cast(params[FV_IDX].getType(), Double.class);
            this.typeParamConverter = TypeConverterFactory.cast(params[TYPE_IDX].getType(), Double.class);
            this.guessParamConverter = TypeConverterFactory.cast(params[GUESS_IDX].getType(), Double.class);
        }


}
