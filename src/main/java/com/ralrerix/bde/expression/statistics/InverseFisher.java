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
 * ex: InverseFisher(<Double> x)
 *  	* x (I, D), D: xParam: -1 -> 1. The data value to compute the inverse Fisher Transform for
 *   	RT: double
 */

@ElementTag(tag="inverseFisher")
public class InverseFisher extends AbstractFunction{

	private static final String FUNCTION_NAME = "INVERSEFISHER";
 	/**
 	 * A single converter, because the function takes one argument.
 	 */
 	private TypeConverter paramConverter;

	public InverseFisher(Expression ... param) throws DataModelException{
		initialize(param);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
	/*
	 * InverseFisher(<Double> x)
	 *  x (I, D), D: xParam: -1 -> 1. The data value to compute the inverse Fisher Transform for
	 *  RT: double
	 */
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		// The argument is converted to Double. A null input gives a null result.
		Double x = (Double)paramConverter.convert(values.get(0));
		
		if(x == null){
			return null;
		}
		
		// A result the helper rejects as invalid becomes null, not a number.
		double result = StatisticalUtils.FisherInv(x);
		if (StatisticalUtils.isResultValid(result))
			return result;
		return null;
	}

	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	
	protected InverseFisher() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// The function takes exactly one argument. Any other count throws ParseFunctionException.
		if (params.length != 1) {
			throw new ParseFunctionException("'InverseFisher' expression are supposed to have 1 parameter"); 
		}
	
		super.initialize(params);
		// The converter is built from the declared argument type and reused on every evaluation.
		paramConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
