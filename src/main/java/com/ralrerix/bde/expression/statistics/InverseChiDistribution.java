/*
 * Evaluates a two-argument inverse chi distribution expression. The constructor runs initialize,
 * which checks the argument count and builds the Double converters that evaluate then applies to
 * the value and the degrees of freedom. The degrees of freedom are passed to
 * StatisticalUtils.CHIINV as an int.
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
 * ex: InverseChiDistribution(<Ansi 8 ANSI_REAL> a, <Long> b)
 *  	* param1/a (I, D), D: value to evaluate: IEEE-754 single-precision 32-bit, float.Min->float.Max
 *   	* param2/b (I, D), D: Degrees of freedom:1-> float.MAX
 *   	RT: double
 */
 
@ElementTag(tag="inverseChiDistribution")
public class InverseChiDistribution extends AbstractFunction{

	private static final String FUNCTION_NAME = "INVERSECHIDISTRIBUTION";
	private TypeConverter xConverter;
	private TypeConverter dfConverter;


	public InverseChiDistribution(Expression ... params) throws DataModelException{
		initialize(params);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		Double xValue = (Double)xConverter.convert(values.get(0));
		Double dfValue = (Double) dfConverter.convert(values.get(1));

		// A null in either argument returns null without calling CHIINV.
		if(xValue == null || dfValue == null){
			return null;
		}
		
		// intValue() truncates the degrees of freedom, so 5.8 becomes 5.
		double result = StatisticalUtils.CHIINV(xValue, dfValue.intValue());
		// A result that fails isResultValid becomes null instead of a number.
		if (StatisticalUtils.isResultValid(result))
			return result;
		return null;
	}


	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	protected InverseChiDistribution() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// The count is checked before super.initialize, so a wrong number of arguments fails with
		// ParseFunctionException.
		if (params.length != 2) {
			throw new ParseFunctionException("'InverseChiDistribution' expression are supposed to have 2 parameters"); 
		}
	
		super.initialize(params);
		xConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
		// The degrees of freedom are converted to Double here and only become an int in evaluate.
		dfConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
		
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        // No physical expression is built for this function.
        return null;
    }
}
