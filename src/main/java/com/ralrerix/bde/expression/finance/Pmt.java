/*
 * Computes PMT from five numeric arguments: rate, number of periods, present value, future value
 * and type. initialize requires exactly five expressions and builds a Double converter for each
 * with TypeConverterFactory.cast. evaluate converts the row values at the same indices and calls
 * FinancialUtils.pmt. A result that isResultValid rejects is returned as null.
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

@ElementTag(tag="pmt")
public class Pmt extends AbstractFunction {

    private static final String FUNCTION_NAME = "PMT";

    /**
     * These positions index both the expression array and the evaluated value list, so both
     * methods depend on this order.
     */
    private static final int RATE_IDX = 0;
    private static final int NPER_IDX = 1;
    private static final int PV_IDX = 2;
    private static final int FV_IDX = 3;
    private static final int TYPE_IDX = 4;

    private TypeConverter rateParamConverter;
    private TypeConverter nperParamConverter;
    private TypeConverter pvParamConverter;
    private TypeConverter fvParamConverter;
    private TypeConverter typeParamConverter;

    public Pmt(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> parms) throws DataModelException {

        final Double rate = (Double) rateParamConverter.convert(parms.get(RATE_IDX));
        final Double nper = (Double) nperParamConverter.convert(parms.get(NPER_IDX));
        final Double pv = (Double) pvParamConverter.convert(parms.get(PV_IDX));
        final Double fv = (Double) fvParamConverter.convert(parms.get(FV_IDX));
        final Double type = (Double) typeParamConverter.convert(parms.get(TYPE_IDX));

        // Only rate, nper and pv are required. fv and type fall back to defaults below instead of
        // making the result null.
        if (rate == null || nper == null || pv == null)
            return null;

        // nper and type are truncated to int, so an nper of 12.7 is passed as 12. A null fv
        // becomes 0.0 and a null type becomes 0.
        double res = FinancialUtils.pmt(rate,
                                        nper.intValue(),
                                        pv,
                                        fv == null ? 0.0 : fv,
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
     * Converters remain unset until initialize runs, which evaluate needs.
     */
    protected Pmt() {}

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // Enforcing exactly five arguments first keeps the params indexing below in range.
        if (params.length != 5)
            throw new ParseFunctionException("'Pmt' expression are supposed to have 5 parameters");

        super.initialize(params);

        rateParamConverter = TypeConverterFactory.cast(params[RATE_IDX].getType(), Double.class);
        nperParamConverter = TypeConverterFactory.cast(params[NPER_IDX].getType(), Double.class);
        pvParamConverter = TypeConverterFactory.cast(params[PV_IDX].getType(), Double.class);
        fvParamConverter = TypeConverterFactory.cast(params[FV_IDX].getType(), Double.class);
        typeParamConverter = TypeConverterFactory.cast(params[TYPE_IDX].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
