/*
 * Computes a critical binomial value from a number of trials, a success probability and a
 * criterion alpha. initialize checks for three arguments and builds a Double cast converter per
 * position. evaluate converts the values, narrows the trial count to int and asks
 * StatisticalUtils.CRITBINOM for the result. The result is kept only when
 * StatisticalUtils.isResultValid approves it; otherwise the answer is null.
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

@ElementTag(tag = "critBinom")
public class CritBinom extends AbstractFunction {
    
    
    private static final String FUNCTION_NAME = "CritBinom";
    
    /**
     * The converters are read by position in evaluate: trials at 0, probability at 1 and alpha at
     * 2.
     */
    private TypeConverter trialsParamConverter;
    private TypeConverter probabilityParamConverter;
    private TypeConverter alphaParamConverter;
    
    public CritBinom (Expression ... params) throws DataModelException {
        initialize(params);
    }
    
    @Override
    public Class<?> getType() {
        return Double.class;
    }
    
    @Override
    protected Object evaluate (List<?> os) throws DataModelException {
        Double trials = (Double)trialsParamConverter.convert(os.get(0));
        Double probability = (Double)probabilityParamConverter.convert(os.get(1));
        Double alpha = (Double)alphaParamConverter.convert(os.get(2));
        
        if( trials != null && probability != null && alpha != null) {
            // trials is truncated toward zero by intValue, so 7.8 becomes 7. probability and alpha
            // are passed unchanged, so any range limits on them come from CRITBINOM and the
            // validity check that follows.
            double result = StatisticalUtils.CRITBINOM(trials.intValue(), probability, alpha);
            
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
    
    protected CritBinom () {}
    
    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // A wrong argument count raises ParseFunctionException before super.initialize or any
        // converter setup runs.
        if ( params.length != 3 )
            throw new ParseFunctionException("'CritBinom' expression are supposed to have 3 parameters");;
        
        super.initialize(params);
        
        trialsParamConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
        probabilityParamConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
        alphaParamConverter = TypeConverterFactory.cast(params[2].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
