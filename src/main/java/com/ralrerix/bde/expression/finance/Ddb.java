/*
 * Exposes DDB as a Double-valued expression function over five positional arguments: cost,
 * salvage, life, period and factor. initialize validates the count and derives a Double converter
 * for each argument from its expression type. evaluate converts the computed values and calls
 * FinancialUtils.ddb, passing life and period as truncated ints and factor as a double. It returns
 * null when a required input is missing or the result is not valid.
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

@ElementTag(tag = "ddb")
public class Ddb extends AbstractFunction
{
    private static final String FUNCTION_NAME = "DDB";

    /**
     * Fixed argument positions, used for both the params array and the evaluated value list.
     */
    private static final int COST_IDX = 0;
    private static final int SALVAGE_IDX = 1;
    private static final int LIFE_IDX = 2;
    private static final int PERIOD_IDX = 3;
    private static final int FACTOR_IDX = 4;
    
    /**
     * Created from the argument types in initialize and reused on every evaluate call.
     */
    private TypeConverter costParamConverter;
    private TypeConverter salvageParamConverter;
    private TypeConverter lifeParamConverter;
    private TypeConverter periodParamConverter;
    private TypeConverter factorParamConverter;
    
    @Override
    public Class<?> getType()
    {
        return Double.class;
    }

    public Ddb(Expression... params) throws DataModelException
    {
        initialize(params);
    }
    
    @Override
    protected Object evaluate(List<?> contants) throws DataModelException
    {
        // Convert function parameters to Java Object
        Double cost = (Double) costParamConverter.convert(contants.get(COST_IDX));
        Double salvage = (Double) salvageParamConverter.convert(contants.get(SALVAGE_IDX));
        Double life = (Double) lifeParamConverter.convert(contants.get(LIFE_IDX));
        Double period = (Double) periodParamConverter.convert(contants.get(PERIOD_IDX));
        Double factor = (Double) factorParamConverter.convert(contants.get(FACTOR_IDX));
        
        // Factor is not required here; only a null cost, salvage, life or period yields null.
        if (cost == null || salvage == null || life == null || period == null)
        {
            return null;
        }
                
        // Life and period are truncated to int (4.5 becomes 4), but factor keeps its fraction, and
        // a null factor becomes 2.0.
        double res = FinancialUtils.ddb(cost, salvage, life.intValue(), period.intValue(),
                (factor == null) ? 2.0 : factor.doubleValue());
        // A value that isResultValid rejects is returned as null.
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
     * Creates an instance with no converters; initialize must set them before evaluation.
     */
    protected Ddb()
    {
    }
    
    @Override
    protected void initialize(Expression... params) throws DataModelException
    {
        // Checking arity first avoids super.initialize and converter setup for a malformed call.
        if (params.length != 5)
        {
            throw new ParseFunctionException("'Ddb' expression are supposed to have 5 parameters");
        }
        super.initialize(params);
        
        costParamConverter = TypeConverterFactory.cast(params[COST_IDX].getType(), Double.class);
        salvageParamConverter = TypeConverterFactory.cast(params[SALVAGE_IDX].getType(), Double.class);
        lifeParamConverter = TypeConverterFactory.cast(params[LIFE_IDX].getType(), Double.class);
        periodParamConverter = TypeConverterFactory.cast(params[PERIOD_IDX].getType(), Double.class);
        factorParamConverter = TypeConverterFactory.cast(params[FACTOR_IDX].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }    
}
