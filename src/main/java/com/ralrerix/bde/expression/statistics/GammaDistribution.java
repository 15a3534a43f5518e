/*
 * Evaluates a four-argument gamma distribution expression. Each argument is converted to Double by
 * a converter that initialize picks from the argument's declared type, and the constructor runs
 * initialize before any evaluate call. The fourth argument is turned into a cumulative flag, and
 * the values are passed to StatisticalUtils.GAMMADIST. Results that isResultValid rejects come
 * back as null.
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

/**
 * gammaDistribution (<Numeric> x, <Numeric> alpha, <Numeric> beta, <Numeric> fCumulative)
 * where:
 * x - value to compute the distribution for
 * alpha
 * beta
 * fCumulative - truncated to an integer; 0 or null sets the cumulative flag
 */
 
@ElementTag(tag="gammadistribution")
public class GammaDistribution extends AbstractFunction{

	private static final String FUNCTION_NAME = "GAMMADISTRIBUTION";
	/**
	 * These index constants keep initialize and evaluate reading the same parameter positions.
	 */
	private static final int X_IDX = 0;
	private static final int A_IDX = 1;
	private static final int B_IDX = 2;
	private static final int CUM_IDX = 3;
	private TypeConverter xConverter;
	private TypeConverter alphaConverter;
	private TypeConverter betaConverter;
	private TypeConverter fCumConverter;


	public GammaDistribution(Expression ... params) throws DataModelException{
		initialize(params);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		Double x = (Double) xConverter.convert(values.get(X_IDX));
		Double a = (Double)alphaConverter.convert(values.get(A_IDX));
		Double b = (Double)betaConverter.convert(values.get(B_IDX));
		Double cum = (Double)fCumConverter.convert(values.get(CUM_IDX));
		// Only x, alpha and beta are required, so a null fourth argument does not make the result
		// null.
		if(x == null || a == null || b == null){
			return null;
		}
		boolean cumulative = true;
		if(cum == null){
			cumulative = true;
		} else {
			// intValue() truncates toward zero, so 0.7 and -0.9 both give 0 and set cumulative to
			// true, while 1.0 or 2.5 set it to false.
			cumulative = cum.intValue() == 0 ? true: false;
		}
		
		double result = StatisticalUtils.GAMMADIST(x, a, b, cumulative);
		// A result that fails isResultValid becomes null instead of being returned as a number.
		if (StatisticalUtils.isResultValid(result))
			return result;
		return null;
	}

	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	protected GammaDistribution() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// The count is checked before super.initialize, so a wrong number of arguments fails with
		// ParseFunctionException.
		if (params.length != 4) {
			throw new ParseFunctionException("'GammaDistribution' expression are supposed to have 4 parameters"); 
		}
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[X_IDX].getType(), Double.class);
		alphaConverter = TypeConverterFactory.cast(params[A_IDX].getType(), Double.class);
		betaConverter = TypeConverterFactory.cast(params[B_IDX].getType(), Double.class);
		fCumConverter = TypeConverterFactory.cast(params[CUM_IDX].getType(), Double.class);
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
