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
 * ex: InverseFDistribution(<Ansi 8 ANSI_REAL> x, <Long df1>, <Long df2>)
 *  	* x (I, D), D: value to evaluate the inverse distribution at:0->1
 *   	* df1(I, D), D: Numerator Degrees of freedom:1-> float.MAX
 *   	* df2(I, D), D: Denominator Degrees of freedom:1-> float.MAX
 *   	RT: double
 */
 
@ElementTag(tag="inverseFDistribution")
public class InverseFDistribution extends AbstractFunction{

	private static final String FUNCTION_NAME = "INVSERSEFDISTRIBUTION";
	private TypeConverter xConverter;
	private TypeConverter df1Converter;
	private TypeConverter df2Converter;


	public InverseFDistribution(Expression ... params) throws DataModelException{
		initialize(params);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
	
  /*
   * <Ansi 8 ANSI_REAL> x: float (I, D), value to evaluate the distribution at
   * <Long> df1: int (I, D), Numerator Degrees of freedom:1-> float.MAX
   * <Long> df2: int (I, D), Denominator Degrees of freedom:1-> float.MAX
   *RT: double   
   * */
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		// All three arguments are converted to Double. The degrees of freedom are truncated below.
		Double xValue = (Double)xConverter.convert(values.get(0));
		Double df1Value = (Double) df1Converter.convert(values.get(1));
		Double df2Value = (Double)df2Converter.convert(values.get(2));

		// A null in any argument gives null, and the computation is skipped.
		if(xValue == null || df1Value == null || df2Value == null){
			return null;
		}
		
		// intValue() truncates toward zero, so df1 = 3.6 is passed as 3. Unlike the forward
		// function, ints are used here, not longs.
		double result = StatisticalUtils.FINV(xValue, df1Value.intValue(), df2Value.intValue());
		// A result that isResultValid rejects is returned as null.
		if (StatisticalUtils.isResultValid(result))
			return result;
		return null;
	}


	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	protected InverseFDistribution() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// Exactly three arguments are required: x, df1 and df2.
		if (params.length != 3) {
			throw new ParseFunctionException("'InverseFDistribution' expression are supposed to have 3 parameters"); 
		}
	
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		df1Converter = TypeConverterFactory.cast(params[1].getType(), Double.class);
		df2Converter = TypeConverterFactory.cast(params[2].getType(), Double.class);
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
