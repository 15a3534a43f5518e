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
 * ex: hyperGeometricDistribution(<Long> x, <Long> n, <Long> M, <Long> N)
 * 	x (I, D), D: Number of successes in sample
 * 	n(I, D), D: Number of draws, n>0
 * 	M(I, D), D: Number of successes in population, m>0
 * 	N(I, D), D: Population size, N>0
 * 	RT: double
 */
 
@ElementTag(tag="hyperGeometricDistribution")
public class HypergeometricDistribution extends AbstractFunction{

	private static final String FUNCTION_NAME = "HYPERGEOMETRICDISTRIBUTION";
	private TypeConverter xConverter;
	private TypeConverter nConverter;
	private TypeConverter MConverter;
	private TypeConverter NConverter;

	public HypergeometricDistribution(Expression ... params) throws DataModelException{
		initialize(params);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
 /*
  * HYPGEOMDIST(<Long> x, <Long> n, <Long> M, <Long> N)
  * x (I, D), D: Number of successes in sample
  * n(I, D), D: Number of draws, n>0
  * M(I, D), D: Number of successes in population, m>0
  * N(I, D), D: Population size, N>0
  * RT: double
  * */
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		// Every argument is converted to Double and then truncated to an int below.
		Double xValue = (Double)xConverter.convert(values.get(0));
		Double nValue = (Double) nConverter.convert(values.get(1));
		Double MValue = (Double)MConverter.convert(values.get(2));
		Double NValue = (Double)NConverter.convert(values.get(3));
		
		// If any of the four counts is null, the result is null.
		if(xValue == null || nValue == null || MValue == null || NValue == null){
			return null;
		}
		
		// intValue() truncates toward zero, so 3.9 draws becomes 3. Values beyond the int range
		// are clamped by Java's double-to-int conversion.
		double value = StatisticalUtils.HYPGEOMDIST(xValue.intValue(), nValue.intValue(), MValue.intValue(), NValue.intValue());
		// A result that isResultValid rejects is reported as null, not as a number.
		if (StatisticalUtils.isResultValid(value))
			return value;
		return null;
	}


	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	protected HypergeometricDistribution() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// Exactly four arguments are required, in the order x, n, M, N.
		if (params.length != 4) {
			throw new ParseFunctionException("'HypergeometricDistribution' expression are supposed to have 4 parameters"); 
		}
	
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		nConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
		MConverter = TypeConverterFactory.cast(params[2].getType(), Double.class);
		NConverter = TypeConverterFactory.cast(params[3].getType(), Double.class);
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
