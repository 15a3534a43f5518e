/*
 * Evaluates the exponential distribution for a value x with rate lambda and a cumulative flag.
 * initialize requires three arguments and prepares Double cast converters at the positions named
 * by the index constants. evaluate converts the values, rejects a negative x or a non-positive
 * lambda, and delegates to StatisticalUtils.EXPONDIST. The result is returned only when
 * StatisticalUtils.isResultValid accepts it, and null otherwise.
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

@ElementTag(tag = "exponDist")
public class ExponDist extends AbstractFunction {
    
    
    private static final String FUNCTION_NAME = "ExponDist";
    /**
     * These indexes fix the argument order for both initialize and evaluate.
     */
    private static final int X_IDX = 0;
    private static final int LAMBDA_IDX = 1;
    private static final int CUM_IDX = 2;
    
    private TypeConverter xParamConverter;
    private TypeConverter lambdaParamConverter;
    private TypeConverter fCumParamConverter;
    
    public ExponDist(Expression ... params) throws DataModelException {
        initialize(params);
    }
    
    @Override
    public Class<?> getType() {
        return Double.class;
    }
    
    @Override
    protected Object evaluate (List<?> os) throws DataModelException {
        Double x = (Double)xParamConverter.convert(os.get(X_IDX));
        Double lambda = (Double)lambdaParamConverter.convert(os.get(LAMBDA_IDX));
        Double fCum = (Double)fCumParamConverter.convert(os.get(CUM_IDX));
        
        if( x != null && lambda != null) {
            // A negative x or a non-positive lambda returns null before StatisticalUtils is
            // called. x = 0 with any lambda above 0 passes.
            if(x < 0.0 || lambda <= 0.0) {
                return null;
            }
            // A missing flag or one whose integer part is 0 selects true, while 1 or 2.5 select
            // false; this is the same mapping BinomDist uses.
            double result = StatisticalUtils.EXPONDIST(x, lambda, fCum == null? true:(fCum.intValue()==0));
            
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
    
    protected ExponDist () {}
    
    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // The count is validated before super.initialize, so the flag argument must be present
        // even though its value may evaluate to null.
        if ( params.length != 3 ) {
            throw new ParseFunctionException("'ExponDist' expression are supposed to have 3 parameters");
        }
        
        super.initialize(params);
        
        xParamConverter = TypeConverterFactory.cast(params[X_IDX].getType(), Double.class);
        lambdaParamConverter = TypeConverterFactory.cast(params[LAMBDA_IDX].getType(), Double.class);
        fCumParamConverter = TypeConverterFactory.cast(params[CUM_IDX].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
