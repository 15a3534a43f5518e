/*
 * Implements the PV expression function over five numeric arguments: rate, period count, payment,
 * future value and type. initialize requires exactly five parameters and builds a converter to
 * Double for each one from that parameter's declared type, with no per-position type check.
 * evaluate converts every value, returns null unless rate, period count, payment and future value
 * are all present, and calls FinancialUtils.pv. A result that FinancialUtils.isResultValid rejects
 * is also turned into null.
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

@ElementTag(tag = "pv")
public class Pv extends AbstractFunction {
    private static final String FUNCTION_NAME = "PV";
    /**
     * The same indexes address the params array in initialize and the values list in evaluate, so
     * the two stay aligned only while this order is kept.
     */
    private static final int RATE_IDX = 0;
    private static final int NPER_IDX = 1;
    private static final int PMT_IDX = 2;
    private static final int FV_IDX = 3;
    private static final int TYPE_IDX = 4;
    /**
     * One converter per argument, built in initialize and reused on every evaluate.
     */
    private TypeConverter rateParamConverter;
    private TypeConverter nperParamConverter;
    private TypeConverter pmtParamConverter;
    private TypeConverter fvParamConverter;
    private TypeConverter typeParamConverter;

    public Pv(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> values) throws DataModelException {
        Double rate = (Double) rateParamConverter.convert(values.get(RATE_IDX));
        Double nper = (Double) nperParamConverter.convert(values.get(NPER_IDX));
        Double pmt = (Double) pmtParamConverter.convert(values.get(PMT_IDX));
        Double fv = (Double) fvParamConverter.convert(values.get(FV_IDX));
        Double type = (Double) typeParamConverter.convert(values.get(TYPE_IDX));
        // type is the only optional argument; it is excluded here and replaced by 0 in the call
        // below.
        if (rate == null || nper == null || pmt == null || fv == null) {
            return null;
        }
        // Both nper and type are truncated with intValue before the call, so nper 12.9 is passed
        // as 12 and type 1.5 as 1; rate, pmt and fv keep their fractions.
        double result = FinancialUtils.pv(rate, nper.intValue(), pmt, fv, type == null ? 0 : type.intValue());
        // A value that FinancialUtils.isResultValid rejects is replaced by null.
        if (FinancialUtils.isResultValid(result)) return result;
        return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Pv() {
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
            // The length check comes first so every params[...] lookup below, up to index 4, is in
            // range.
            if (params.length != 5) {
                throw new ParseFunctionException("'" + "Pv" + "' expression are supposed to have " + 5 + " parameters");
            }
            super.initialize(params);
            // Every position, including rate, is converted with TypeConverterFactory.cast to
            // Double.class based on the parameter's declared type.
            this.rateParamConverter = TypeConverterFactory.cast(params[RATE_IDX].getType(), Double.class);
            this.nperParamConverter = TypeConverterFactory.cast(params[NPER_IDX].getType(), Double.class);
            this.pmtParamConverter = TypeConverterFactory.cast(params[PMT_IDX].getType(), Double.class);
            this.fvParamConverter = TypeConverterFactory.cast(params[FV_IDX].getType(), Double.class);
            this.typeParamConverter = TypeConverterFactory.cast(params[TYPE_IDX].getType(), Double.class);
        }


}
