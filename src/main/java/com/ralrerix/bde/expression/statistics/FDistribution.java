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
 * ex: FDISTRIBUTION(<Ansi 8 ANSI_REAL> x, <Long df1>, <Long df2>)
 *  	x (I, D), D: value to evaluate the distribution at:float.Min->float.Max
 *  	df1(I, D), D: Numerator Degrees of freedom:1-> float.MAX
 *  	df2(I, D), D: Denominator Degrees of freedom:1-> float.MAX
 *  	RT: double
 */
 
@ElementTag(tag="fdistribution")
public class FDistribution extends AbstractFunction{

	private static final String FUNCTION_NAME = "FDISTRIBUTION";
	private TypeConverter xConverter;
	private TypeConverter df1Converter;
	private TypeConverter df2Converter;


	/**
	 * Runs the three-parameter check and sets up the converters, so a wrong argument count fails
	 * here, at construction.
	 */
	public FDistribution(Expression ... params) throws DataModelException{
		initialize(params);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
	/*
	 * FDISTRIBUTION(<Ansi 8 ANSI_REAL> x, <Long df1>, <Long df2>)
	 * 	x (I, D), D: value to evaluate the distribution at:float.Min->float.Max
	 *  df1(I, D), D: Numerator Degrees of freedom:1-> float.MAX
	 *  df2(I, D), D: Denominator Degrees of freedom:1-> float.MAX
	 *  RT: double
	 */
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		// Each argument is converted to Double first. Degrees of freedom are cut to whole numbers
		// below, so 4.9 becomes 4.
		Double xValue = (Double)xConverter.convert(values.get(0));
		Double df1Value = (Double) df1Converter.convert(values.get(1));
		Double df2Value = (Double)df2Converter.convert(values.get(2));

		// Any null argument yields null. The computation is never run on partial input.
		if(xValue == null || df1Value == null || df2Value == null){
			return null;
		}
		
		// longValue() truncates toward zero, so df1 = 2.7 and df2 = 10.2 are passed as 2 and 10.
		double result = StatisticalUtils.FDIST(xValue, df1Value.longValue(), df2Value.longValue());
		// If the helper does not accept the result as valid, the function returns null instead of
		// a number.
		if (StatisticalUtils.isResultValid(result))
			return result;
		return null;
	}


	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	protected FDistribution() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// The count is checked before super.initialize, so a bad call is rejected before any state
		// is set.
		if (params.length != 3) {
			throw new ParseFunctionException("'FDistribution' expression are supposed to have 3 parameters"); 
		}
	
		super.initialize(params);
		// Converters are built once from the declared parameter types and reused for every row
		// that evaluate() sees.
		xConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		df1Converter = TypeConverterFactory.cast(params[1].getType(), Double.class);
		df2Converter = TypeConverterFactory.cast(params[2].getType(), Double.class);
		
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
