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
 * ex: Growth(<<Double> y1 ...yN> , <Double> xparam)
 *   	* y1 ...yN (I, D), D: the known y values
 *  	* xparam (I, D), D: the x value for forecasting, always the last parameter
 *   	RT: double
 */
 
@ElementTag(tag="growth")
public class Growth extends AbstractFunction{

	private static final String FUNCTION_NAME = "GROWTH";
	/**
	 * Number of known y values. The x value follows them as the last argument.
	 */
	private int paramCount;
	private TypeConverter xParamConverter;
	private TypeConverter[] paramConverters;


	public Growth(Expression ... params) throws DataModelException{
		paramCount = 0;
		initialize(params);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
	/*
	 *Growth(<<Double> y1 ...yN> , <Double> xparam)
	 *	y1...yN (I, D), D: y1...yN are the known y values param.
	 *  * xparam (I, D), D: xparam is the x value for forecasting.
	 *  RT: double
	 */
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		// x is read at index paramCount, the last argument. With y1, y2, y3, x, paramCount is 3
		// and x is values.get(3).
		Double x = (Double)xParamConverter.convert(values.get(paramCount));
		
		if(x == null){
			return null;
		}
		double[] pys = new double[paramCount];
		// The y values occupy indices 0..paramCount-1. Any null among them makes the result null.
		for(int i = 0; i < paramCount; i++){
			Double py = (Double)paramConverters[i].convert(values.get(i));
			if(py == null){
				return null;
			}
			pys[i] = py;
		}
		

		// Only the y values are passed, with no x series.
		double result = StatisticalUtils.growth(x, pys, paramCount);
		if (StatisticalUtils.isResultValid(result))
			return result;
		return null;
	}


	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	protected Growth() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// At least one known y value plus x is required. A single argument is rejected.
		if (params.length < 2) {
			throw new ParseFunctionException("'Growth' expression are supposed to have at least 2 parameters"); 
		}	

		super.initialize(params);
		// The x converter is built from the last parameter. The per-index converters cover only
		// the y values.
		xParamConverter = TypeConverterFactory.cast(params[params.length-1].getType(), Double.class);	
		paramConverters = new TypeConverter[params.length -1];
		for(int i = 0; i < paramConverters.length; i++){
			paramConverters[i] = TypeConverterFactory.cast(params[i].getType(), Double.class);
		}
		// For 4 arguments this is 3 y values, plus x at index 3.
		paramCount = params.length - 1;
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
