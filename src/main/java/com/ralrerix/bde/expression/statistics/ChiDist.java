/*
 * Evaluates the chi-square distribution for a value x and a count of degrees of freedom.
 * initialize requires two arguments and builds Double cast converters for both. evaluate rejects
 * out-of-range input, truncates the degrees of freedom to int and calls StatisticalUtils.CHIDIST.
 * The result passes through StatisticalUtils.isResultValid, and null is returned on any failure or
 * when either value is null.
 */
package com.ralrerix.bde.expression.statistics;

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

@ElementTag(tag = "chiDist")
public class ChiDist extends AbstractFunction {
    
    
    private static final String FUNCTION_NAME = "ChiSquareDistribution";
    
    /**
     * Both converters are built in initialize. A null converted value makes evaluate return null
     * without computing.
     */
    private TypeConverter xParamConverter;
    private TypeConverter dfParamConverter;
    
    public ChiDist(Expression ... params) throws DataModelException {
        initialize(params);
    }
    
    @Override
    public Class<?> getType() {
        return Double.class;
    }
    
    @Override
    protected Object evaluate (List<?> os) throws DataModelException {
        Double x = (Double)xParamConverter.convert(os.get(0));
        Double df = (Double) dfParamConverter.convert(os.get(1));
        
        if( x != null && df != null) {
            // reject out-of-range arguments before computing
            if( x < 0.0 || df < 1.0 || df > 1010.0) {
                return null;
            }
            
            // df reaches CHIDIST truncated to int, after the range test above ran on the unrounded
            // value. For example, 1.9 passes and becomes 1, while 1010.5 fails the test and
            // returns null.
            double result = StatisticalUtils.CHIDIST(x, df.intValue());
            
            if ( StatisticalUtils.isResultValid(result) ) {
                return result;
            }
    
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }
    
    protected ChiDist () {}
    
    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // Exactly two arguments are needed; any other count raises ParseFunctionException before
        // the base class is initialized.
        if ( params.length != 2 )
            throw new ParseFunctionException("'ChiDist' expression are supposed to have 2 parameters");
        
        super.initialize(params);
        
        xParamConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
        dfParamConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
