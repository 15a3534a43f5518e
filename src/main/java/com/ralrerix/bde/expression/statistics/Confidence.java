/*
 * Computes a confidence value from a significance level alpha, a standard deviation and a sample
 * size. initialize enforces three arguments and builds a Double cast converter for each. evaluate
 * converts them in that order and truncates the size to int. It then calls
 * StatisticalUtils.Confidence and returns the result only when StatisticalUtils.isResultValid
 * accepts it; otherwise it returns null.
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

@ElementTag(tag = "confidence")
public class Confidence extends AbstractFunction {
    
    
    private static final String FUNCTION_NAME = "Confidence";
    
    /**
     * The three converters follow the argument order alpha, stdev, size, matching the indexes 0 to
     * 2 read in evaluate.
     */
    private TypeConverter alphaParamConverter;
    private TypeConverter stdevParamConverter;
    private TypeConverter sizeParamConverter;
    
    public Confidence (Expression ... params) throws DataModelException {
        initialize(params);
    }
    
    @Override
    public Class<?> getType() {
        return Double.class;
    }
    
    @Override
    protected Object evaluate (List<?> os) throws DataModelException {
        Double alpha = (Double)alphaParamConverter.convert(os.get(0));
        Double stdev = (Double)stdevParamConverter.convert(os.get(1));
        Double size = (Double)sizeParamConverter.convert(os.get(2));
        
        if( alpha != null && stdev != null && size != null) {
            // size is truncated by intValue, so 10.9 is passed as 10. alpha and stdev go through
            // as Doubles with no range check here, so their limits rest with
            // StatisticalUtils.Confidence and isResultValid.
            double result = StatisticalUtils.Confidence(alpha, stdev, size.intValue());
            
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
    
    protected Confidence () {}
    
    @Override
    protected void initialize(Expression... params) throws DataModelException {
        // The arity test comes first, so a call with two or four arguments fails with
        // ParseFunctionException before any converter exists.
        if ( params.length != 3 )
            throw new ParseFunctionException("'Confidence' expression are supposed to have 3 parameters");;
        
        super.initialize(params);
        
        alphaParamConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
        stdevParamConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
        sizeParamConverter = TypeConverterFactory.cast(params[2].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
