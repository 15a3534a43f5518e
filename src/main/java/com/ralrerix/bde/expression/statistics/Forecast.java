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
 * ex: Forecast(<<Double> x>, <<Double> px1.. pxN> ,  < <Double> py1 ...pyN>)
 *  	* x (I, D), D: xParam: Forecasting variable param
 *   	* px1.. pxN (I, D), D: pxParams, px1 is the first independence variable, px2 is the second independence variables, ...
 *   	* py1 ...pyN (I, D), D: py1...pyN are the dependent values for px1..pxN, u can have N pxs and N pys
 *   	RT: double
 */

@ElementTag(tag="forecast")
public class Forecast extends AbstractFunction{

	private static final String FUNCTION_NAME = "FORECAST";
	/**
	 * Number of (px, py) pairs, N. It is 0 until initialize runs, then (params.length - 1) / 2.
	 */
	private int paramCount;
	private TypeConverter xParamConverter;
	/**
	 * One converter per argument after x. The first N are for the px values, the next N for the py
	 * values.
	 */
	private TypeConverter[] paramConverters;


	public Forecast(Expression ... params) throws DataModelException{
		paramCount = 0;
		initialize(params);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
	/*
	 *Forecast(<<Double> x>, <<Double> px1.. pxN> ,  < <Double> py1 ...pyN>)
	 * 	* x (I, D), D: xParam: Forecasting variable param
	 *   	* px1.. pxN (I, D), D: pxParams, px1 is the first independence variable, px2 is the second independence variables, ...
	 *   	* py1 ...pyN (I, D), D: py1...pyN are the dependent values for px1..pxN, u can have N pxs and N pys
	 *   RT: double
	 */
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		Double x = (Double)xParamConverter.convert(values.get(0));
		
		if(x == null){
			return null;
		}

		// The arrays hold exactly N values, with pxs[i] paired with pys[i].
		double[] pxs = new double[paramCount];
		double[] pys = new double[paramCount];
		for(int i = 0; i < paramCount; i++){
			// The px values are arguments 1..N and the matching py is N positions later. With N =
			// 2 the layout is x, px1, px2, py1, py2.
			Double px = (Double)paramConverters[i].convert(values.get(i+1));
			// A null in any pair makes the whole result null. Pairs are never skipped.
			if(px == null){
				return null;
			}
			Double py = (Double)paramConverters[i + paramCount].convert(values.get(i + paramCount+1));
			if(py == null){
				return null;
			}
			pxs[i] = px;
			pys[i] = py;
		}

		double result = StatisticalUtils.forecast(x, pxs, pys, paramCount);
		if (StatisticalUtils.isResultValid(result))
			return result;
		return null;
	}


	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	protected Forecast() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// There must be an odd count, one x plus N px and N py. For example 5 arguments give N =
		// 2.
		if (params.length % 2 != 1) {
			throw new ParseFunctionException("'Forecast' expression are supposed to have odd number of parameters"); 
		}	
		// At least 3 arguments are needed, meaning one pair. A single argument is odd but is
		// rejected here.
		if (params.length < 3) {
			throw new ParseFunctionException("'Forecast' expression are supposed to have at least 3 parameters"); 
		}	

		super.initialize(params);
		xParamConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);	
		paramConverters = new TypeConverter[params.length -1];
		for(int i = 0; i < paramConverters.length; i++){
			paramConverters[i] = TypeConverterFactory.cast(params[i+1].getType(), Double.class);
		}
		// This integer division is exact because the count was checked to be odd. For 7 arguments
		// N = 3.
		paramCount = (params.length - 1)/2;
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
