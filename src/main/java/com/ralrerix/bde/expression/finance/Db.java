/*
 * Exposes DB as a Double-valued expression function over five positional arguments: cost, salvage,
 * life, period and month. initialize checks that exactly five arguments are given and creates a
 * converter to Double for each from its expression type. evaluate converts the computed argument
 * values, truncates life, period and month to int and calls FinancialUtils.db. A null required
 * argument or a result that FinancialUtils.isResultValid rejects gives null.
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

@ElementTag(tag = "db")
public class Db extends AbstractFunction
{
    private static final String FUNCTION_NAME = "DB";

    /**
     * Positions used both in initialize on the params array and in evaluate on the value list.
     */
    private static final int COST_IDX = 0;
    private static final int SALVAGE_IDX = 1;
    private static final int LIFE_IDX = 2;
    private static final int PERIOD_IDX = 3;
    private static final int MONTH_IDX = 4;
    
    /**
     * Set once by initialize from each parameter's type; evaluate needs them to be present.
     */
    private TypeConverter costParamConverter;
    private TypeConverter salvageParamConverter;
    private TypeConverter lifeParamConverter;
    private TypeConverter periodParamConverter;
    private TypeConverter monthParamConverter;
    
    @Override
    public Class<?> getType()
    {
        return Double.class;
    }

    public Db(Expression... params) throws DataModelException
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
        Double month = (Double) monthParamConverter.convert(contants.get(MONTH_IDX));
        
        // Month is optional and is handled below; a null cost, salvage, life or period returns
        // null at once.
        if (cost == null || salvage == null || life == null || period == null)
        {
            return null;
        }
                
        // A null month defaults to 12; life, period and month are truncated, so a life of 5.8
        // becomes 5.
        double res = FinancialUtils.db(cost, salvage, life.intValue(), period.intValue(),
                (month == null) ? 12 : month.intValue());
        // An invalid numeric result is turned into null.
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
     * Leaves the converters unset; evaluate needs initialize to have run first.
     */
    protected Db()
    {
    }
    
    @Override
    protected void initialize(Expression... params) throws DataModelException
    {
        // Fails with a parse error before super.initialize when the count is not five.
        if (params.length != 5)
        {
            throw new ParseFunctionException("'Db' expression are supposed to have 5 parameters");
        }
        super.initialize(params);
        
        costParamConverter = TypeConverterFactory.cast(params[COST_IDX].getType(), Double.class);
        salvageParamConverter = TypeConverterFactory.cast(params[SALVAGE_IDX].getType(), Double.class);
        lifeParamConverter = TypeConverterFactory.cast(params[LIFE_IDX].getType(), Double.class);
        periodParamConverter = TypeConverterFactory.cast(params[PERIOD_IDX].getType(), Double.class);
        monthParamConverter = TypeConverterFactory.cast(params[MONTH_IDX].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }
}
