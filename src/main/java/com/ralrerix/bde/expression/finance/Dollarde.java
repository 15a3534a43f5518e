/*
 * Exposes DOLLARDE as a Double-valued expression function of two arguments: a fractional dollar
 * value and a decimal count. initialize checks that there are exactly two arguments and builds a
 * Double converter for each from its expression type. evaluate converts both computed values,
 * truncates the second to int and calls FinancialUtils.dollarde, returning null for a null input
 * or a result the utility rejects.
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

@ElementTag(tag = "dollarde")
public class Dollarde extends AbstractFunction
{
    private static final String FUNCTION_NAME = "DOLLARDE";
            
    /**
     * Positions 0 and 1 are hard-coded in evaluate and initialize, so the field names are the only
     * record of their order.
     */
    private TypeConverter fractionalDollarParamConverter;
    private TypeConverter decimalParamConverter;
        
    @Override
    public Class<?> getType()
    {
        return Double.class;
    }

    public Dollarde(Expression... params) throws DataModelException
    {
        initialize(params);
    }
    
    @Override
    protected Object evaluate(List<?> contants) throws DataModelException
    {
        // Convert function parameters to Java Object
        Double fractionalDollar = (Double) fractionalDollarParamConverter.convert(contants.get(0));
        // Both arguments are required; neither has a default.
        Double decimal = (Double) decimalParamConverter.convert(contants.get(1));
        if (fractionalDollar == null || decimal == null)
        {
            return null;
        }
                
        // The second argument is truncated toward zero, so 8.7 is passed as 8.
        double res = FinancialUtils.dollarde(fractionalDollar, decimal.intValue());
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
     * Creates an instance with no converters; initialize must run before evaluate.
     */
    protected Dollarde()
    {
    }
    
    @Override
    protected void initialize(Expression... params) throws DataModelException
    {
        // The count check comes before super.initialize, so a wrong arity fails before any state
        // is set.
        if (params.length != 2)
        {
            throw new ParseFunctionException("'Dollarde' expression are supposed to have 2 parameters");
        }
        super.initialize(params);
        
        fractionalDollarParamConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
        decimalParamConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }
}
