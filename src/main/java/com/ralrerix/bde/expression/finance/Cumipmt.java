/*
 * Exposes CUMIPMT as a Double-valued expression function with six positional arguments: rate,
 * number of periods, present value, start period, end period and payment type. initialize checks
 * the argument count and builds one Double converter per argument from that argument expression's
 * static type. evaluate later runs those converters over the already computed argument values,
 * truncates the period-like values to int and passes everything to FinancialUtils.cumipmt. The
 * converters are set only by initialize, so it must run before evaluate.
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

@ElementTag(tag = "cumipmt")
public class Cumipmt extends AbstractFunction
{
    private static final String FUNCTION_NAME = "CUMIPMT";

    /**
     * Positions in both the params array and the evaluated value list; initialize and evaluate
     * depend on this same order.
     */
    private static final int RATE_IDX = 0;
    private static final int NPER_IDX = 1;
    private static final int PV_IDX = 2;
    private static final int START_IDX = 3;
    private static final int END_IDX = 4;
    private static final int TYPE_IDX = 5;

    /**
     * Chosen once per argument type at initialization, so evaluation only converts values.
     */
    private TypeConverter rateParamConverter;
    private TypeConverter nperParamConverter;
    private TypeConverter pvParamConverter;
    private TypeConverter startParamConverter;
    private TypeConverter endParamConverter;
    private TypeConverter typeParamConverter;
    
    public Cumipmt(Expression... params) throws DataModelException
    {
        initialize(params);
    }

    @Override
    public Class<?> getType()
    {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> contants) throws DataModelException
    {
        // Each converter targets Double.class, so this cast assumes it yields a Double or null.
        Double rate = (Double) rateParamConverter.convert(contants.get(RATE_IDX));
        Double nper = (Double) nperParamConverter.convert(contants.get(NPER_IDX));
        Double pv = (Double) pvParamConverter.convert(contants.get(PV_IDX));
        Double start = (Double) startParamConverter.convert(contants.get(START_IDX));
        Double end = (Double) endParamConverter.convert(contants.get(END_IDX));
        Double type = (Double) typeParamConverter.convert(contants.get(TYPE_IDX));
        
        // Type is not part of this check: a null type falls back to 0 below, while any other null
        // argument makes the whole result null.
        if (rate == null || nper == null || pv == null || start == null || end == null)
        {
            return null;
        }
        
        // intValue truncates nper, start and end toward zero, so 12.9 periods becomes 12.
        double res = FinancialUtils.cumipmt(rate, nper.intValue(), pv, start.intValue(), end.intValue(),
                (type == null) ? 0 : type.intValue());
        // A result the utility does not accept is reported as null rather than returned.
        if (FinancialUtils.isResultValid(res))
        {
            return res;
        }
        
        return null;
    }
    
    @Override
    public String getFunctionName()
    {
        return FUNCTION_NAME;
    }

    /**
     * Leaves every converter unset; initialize must be called before evaluate.
     */
    protected Cumipmt()
    {
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException
    {
        // The count is checked before super.initialize, so a wrong arity fails with a parse error
        // before any state is set.
        if (params.length != 6)
        {
            throw new ParseFunctionException("'Cumipmt' expression are supposed to have 6 parameters");
        }
        super.initialize(params);
        
        rateParamConverter = TypeConverterFactory.cast(params[RATE_IDX].getType(), Double.class);
        nperParamConverter = TypeConverterFactory.cast(params[NPER_IDX].getType(), Double.class);
        pvParamConverter = TypeConverterFactory.cast(params[PV_IDX].getType(), Double.class);
        startParamConverter = TypeConverterFactory.cast(params[START_IDX].getType(), Double.class);
        endParamConverter = TypeConverterFactory.cast(params[END_IDX].getType(), Double.class);
        typeParamConverter = TypeConverterFactory.cast(params[TYPE_IDX].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }    
}
