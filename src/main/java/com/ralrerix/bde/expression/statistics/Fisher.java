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
 * ex: Fisher(<Double> x)
 *  	* x (I, D), D: xParam: The data value to compute the Fisher Transform for
 *   	RT: double
 */

@ElementTag(tag="fisher")
public class Fisher extends AbstractFunction{

	private static final String FUNCTION_NAME = "Fisher";
	private TypeConverter xParamConverter;


	public Fisher(Expression ... params) throws DataModelException{
		initialize(params);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
	/*
	 *Fisher(<double> x)
	 * * x (I, D), D: xParam: The data value to compute the Fisher Transform for
	 *   RT: double
	 */
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		// The single argument is converted to Double. A null input gives a null result, not an
		// exception.
		Double x = (Double)xParamConverter.convert(values.get(0));
		
		if(x == null){
			return null;
		}		
		
		// Only a result that isResultValid accepts is returned. Anything else becomes null.
		double result = StatisticalUtils.Fisher(x);
		if (StatisticalUtils.isResultValid(result))
			return result;
		return null;
	}


	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	protected Fisher() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// The function takes exactly one argument. Any other count fails at parse time with
		// ParseFunctionException.
		if (params.length != 1) {
			throw new ParseFunctionException("'Fisher' expression are supposed to have 1 parameters"); 
		}
	
		super.initialize(params);
		// The converter follows the declared type of the argument, so integer inputs are widened
		// to Double.
		xParamConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);		
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
