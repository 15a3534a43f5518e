/*
 * Evaluates the binomial distribution for x successes in n trials with success probability p, plus
 * a cumulative flag. initialize enforces four arguments and prepares a Double cast converter for
 * each one. evaluate converts the values, narrows the counts to int and delegates to
 * StatisticalUtils.BINOMDIST. A result is returned only if StatisticalUtils.isResultValid accepts
 * it; otherwise the result is null.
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

@ElementTag(tag = "binomDist")
public class BinomDist extends AbstractFunction {
    
    
    private static final String FUNCTION_NAME = "BinomialDistribution";
    /**
     * These positions tie the converters built in initialize to the values read in evaluate, so
     * they must match the argument order.
     */
    private static final int X_IDX = 0;
    private static final int N_IDX = 1;
    private static final int P_IDX = 2;
    private static final int CUM_IDX = 3;
    
    private TypeConverter xParamConverter;
    private TypeConverter nParamConverter;
    private TypeConverter pParamConverter;
    private TypeConverter fCumParamConverter;
    
    public BinomDist (Expression ... params) throws DataModelException {
        initialize(params);
    }
    
    @Override
    public Class<?> getType() {
        return Double.class;
    }
    
    @Override
    protected Object evaluate (List<?> os) throws DataModelException {
        Double x = (Double)xParamConverter.convert(os.get(X_IDX));
        Double n = (Double)nParamConverter.convert(os.get(N_IDX));
        Double p = (Double)pParamConverter.convert(os.get(P_IDX));
        Double fCum = (Double)fCumParamConverter.convert(os.get(CUM_IDX));
        
        if( x != null && n != null && p != null) {
            // x and n are cut to int by intValue, which drops fractions, so 3.9 becomes 3. The
            // flag maps inversely: a missing flag or one whose integer part is 0 passes true, and
            // any other value, such as 1, passes false.
            double result = StatisticalUtils.BINOMDIST(x.intValue(), n.intValue(), p, 
                fCum == null ? true : fCum.intValue()==0);
            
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
    
    protected BinomDist () {}
    
    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // Arity is checked before super.initialize, so four arguments are required even though a
        // null flag is tolerated during evaluation.
        if ( params.length != 4 )
            throw new ParseFunctionException("'BinomDist' expression are supposed to have 4 parameters");;
        
        super.initialize(params);
        
        xParamConverter = TypeConverterFactory.cast(params[X_IDX].getType(), Double.class);
        nParamConverter = TypeConverterFactory.cast(params[N_IDX].getType(), Double.class);
        pParamConverter = TypeConverterFactory.cast(params[P_IDX].getType(), Double.class);
        fCumParamConverter = TypeConverterFactory.cast(params[CUM_IDX].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
