/*
 * Evaluates the beta distribution for a value x with shape parameters a and b over an interval set
 * by a lower and an upper bound. initialize demands exactly five arguments and builds one Double
 * cast converter per position, in the order fixed by the index constants. evaluate converts every
 * incoming value and delegates to StatisticalUtils.BETADIST. It keeps the result only when
 * StatisticalUtils.isResultValid accepts it; otherwise it returns null.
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

@ElementTag(tag = "betaDistribution")
public class BetaDist extends AbstractFunction {
    
    
    private static final String FUNCTION_NAME = "BetaDistribution";
    /**
     * These constants give each argument's position in both the parameter array and the evaluated
     * value list, so initialize and evaluate stay aligned through them.
     */
    private static final int X_IDX = 0;
    private static final int A_IDX = 1;
    private static final int B_IDX = 2;
    private static final int LB_IDX = 3;
    private static final int UB_IDX = 4;
    
    private TypeConverter xParamConverter;
    private TypeConverter aParamConverter;
    private TypeConverter bParamConverter;
    private TypeConverter lowerBoundParamConverter;
    private TypeConverter upperBoundParamConverter;
    
    public BetaDist(Expression ... params) throws DataModelException {
        initialize(params);
    }
    
    @Override
    public Class<?> getType() {
        return Double.class;
    }
    
    @Override
    protected Object evaluate (List<?> os) throws DataModelException {
        // All five values are converted before any null check, so each converter receives whatever
        // its argument produced, null included.
        Double x = (Double)xParamConverter.convert(os.get(X_IDX));
        Double a = (Double)aParamConverter.convert(os.get(A_IDX));
        Double b = (Double)bParamConverter.convert(os.get(B_IDX));
        Double lowerBound = (Double)lowerBoundParamConverter.convert(os.get(LB_IDX));
        Double upperBound = (Double)upperBoundParamConverter.convert(os.get(UB_IDX));

        // Only x, a and b are required. A null lower bound falls back to 0.0 and a null upper
        // bound to 1.0, so betaDistribution(0.5, 2, 3, null, null) is computed over 0 to 1.
        if( x != null && a != null && b != null) {
            double result = StatisticalUtils.BETADIST(x, a, b, 
                            (lowerBound == null)? 0.0 : lowerBound.doubleValue(), 
                            (upperBound == null)? 1.0 : upperBound.doubleValue());
            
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
    
    protected BetaDist () {}
    
    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // The count is checked before super.initialize, so a wrong arity fails with
        // ParseFunctionException before any converter is built.
        if ( params.length != 5 ) {
            throw new ParseFunctionException("'BetaDist' expression are supposed to have 5 parameters");
        }
        
        super.initialize(params);
        
        xParamConverter = TypeConverterFactory.cast(params[X_IDX].getType(), Double.class);
        aParamConverter = TypeConverterFactory.cast(params[A_IDX].getType(), Double.class);
        bParamConverter = TypeConverterFactory.cast(params[B_IDX].getType(), Double.class);
        lowerBoundParamConverter = TypeConverterFactory.cast(params[LB_IDX].getType(), Double.class);
        upperBoundParamConverter = TypeConverterFactory.cast(params[UB_IDX].getType(), Double.class);        
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
