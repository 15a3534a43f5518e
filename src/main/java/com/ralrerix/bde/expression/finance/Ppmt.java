/*
 * Computes PPMT from six numeric arguments: rate, period, number of periods, present value, future
 * value and type. initialize checks that there are exactly six and builds a Double converter for
 * each from its declared type. evaluate converts the row values at the same indices and calls
 * FinancialUtils.ppmt. Null means either a required input was missing or isResultValid rejected
 * the result.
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

@ElementTag(tag="ppmt")
public class Ppmt extends AbstractFunction {

    private static final String FUNCTION_NAME = "PPMT";

    /**
     * These shared positions tie initialize to evaluate. Period comes before the total period
     * count.
     */
    private static final int RATE_IDX = 0;
    private static final int PERIOD_IDX = 1;
    private static final int NPER_IDX = 2;
    private static final int PV_IDX = 3;
    private static final int FV_IDX = 4;
    private static final int TYPE_IDX = 5;

    private TypeConverter rateParamConverter;
    private TypeConverter periodParamConverter;
    private TypeConverter nperiodParamConverter;
    private TypeConverter pvParamConverter;
    private TypeConverter fvParamConverter;
    private TypeConverter typeParamConverter;

    public Ppmt(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> parms) throws DataModelException {

        final Double rate = (Double) rateParamConverter.convert(parms.get(RATE_IDX));
        final Double period = (Double) periodParamConverter.convert(parms.get(PERIOD_IDX));
        final Double nperiod = (Double) nperiodParamConverter.convert(parms.get(NPER_IDX));
        final Double pv = (Double) pvParamConverter.convert(parms.get(PV_IDX));
        final Double fv = (Double) fvParamConverter.convert(parms.get(FV_IDX));
        final Double type = (Double) typeParamConverter.convert(parms.get(TYPE_IDX));

        // Every argument except type is required, including fv, unlike in Pmt where fv defaults to
        // 0.0.
        if (rate == null || period == null ||nperiod == null || pv == null || fv == null)
            return null;

        // Both period counts are truncated toward zero, so a period of 3.9 is passed as 3. A null
        // type is passed as 0.
        double res = FinancialUtils.ppmt(rate,
                                         period.intValue(),
                                         nperiod.intValue(),
                                         pv,
                                         fv,
                                         type == null ? 0 : type.intValue());

        if (FinancialUtils.isResultValid(res))
            return res;
        else
            return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    /**
     * No converters are built here; initialize must run before evaluate.
     */
    protected Ppmt() {}

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // The count is checked first so the six indexed reads below cannot go out of bounds.
        if (params.length != 6)
            throw new ParseFunctionException("'Ppmt' expression are supposed to have 6 parameters");

        super.initialize(params);

        rateParamConverter = TypeConverterFactory.cast(params[RATE_IDX].getType(), Double.class);
        periodParamConverter = TypeConverterFactory.cast(params[PERIOD_IDX].getType(), Double.class);
        nperiodParamConverter = TypeConverterFactory.cast(params[NPER_IDX].getType(), Double.class);
        pvParamConverter = TypeConverterFactory.cast(params[PV_IDX].getType(), Double.class);
        fvParamConverter = TypeConverterFactory.cast(params[FV_IDX].getType(), Double.class);
        typeParamConverter = TypeConverterFactory.cast(params[TYPE_IDX].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
