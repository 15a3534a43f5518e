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
 * ex: InverseBetaDistribution(<Double> p, <double>alpha, <double> beta, <double> lowerBound, <double> upperBound)
 *  	* p/ExpressionParam (I, D), D: 0 -> 1, Probability associated with the beta distribution.
 *   	* alpha (I, D), D: Alpha values of distribution. 0->INT.MAX
 *   	* beta(I, D), D: Beta values of distribution. 0->INT.MAX
 *   	* lowerBound, upperBound: default to 0 and 1 when null
 *   	RT: double
 */
 
@ElementTag(tag="inverseBetaDistribution")
public class InverseBetaDistribution extends AbstractFunction{

	private static final String FUNCTION_NAME = "INVERSEBETADISTRIBUTION";

	/**
	 * These are argument positions in the order p, alpha, beta, lower bound, upper bound.
	 */
	private static final int P_IDX = 0;
	private static final int A_IDX = 1;	
	private static final int B_IDX = 2;
	private static final int LB_IDX =3;
	private static final int UB_IDX =4;
	
	private TypeConverter pConverter;
	private TypeConverter alphaConverter;
	private TypeConverter betaConverter;
	private TypeConverter LBConverter;
	private TypeConverter UBConverter;


	public InverseBetaDistribution(Expression ... params) throws DataModelException{
		initialize(params);
	}
	
	public Class<?> getType() {
			return Double.class;	
	}
	
	/*
	 *InverseBetaDistribution(<double> p, <double> a, <double> b, <double> lb, <double> ub)
	 * 	* p/ExpressionParam (I, D), D: 0 -> 1, Probability associated with the beta distribution.
	 *   	* alpha (I, D), D: Alpha values of distribution. 0->INT.MAX
	 *   	* beta(I, D), D: Beta values of distribution. 0->INT.MAX
	 *   RT: double
	 */
	@Override
    protected Object evaluate(List<?> values) throws DataModelException {
		
		Double pValue = (Double)pConverter.convert(values.get(P_IDX));
		Double alphaValue = (Double) alphaConverter.convert(values.get(A_IDX));
		Double betaValue = (Double)betaConverter.convert(values.get(B_IDX));
		// The bounds are converted but may stay null. They are optional at evaluation time even
		// though their positions are required.
		Double LBValue = (Double)LBConverter.convert(values.get(LB_IDX));
		Double UBValue = (Double)UBConverter.convert(values.get(UB_IDX));
		
		
		// Only p, alpha and beta are mandatory. A null in any of them gives null.
		if(pValue == null || alphaValue == null || betaValue == null){
			return null;
		}

		// A null lower bound defaults to 0 and a null upper bound defaults to 1. With both null
		// the result lies on the standard 0..1 scale.
		double result = StatisticalUtils.BETAINVERSE(pValue, alphaValue, betaValue, LBValue == null?0:LBValue, UBValue == null?1:UBValue);
		// If the helper does not accept the result as valid, null is returned.
		if (StatisticalUtils.isResultValid(result))
			return result;
		return null;
	}


	public String getFunctionName() {
		return FUNCTION_NAME;
	}
	protected InverseBetaDistribution() {
	}

	@Override
	protected void initialize(Expression ... params) throws DataModelException {
		// All five positions must be given. Passing null is the way to fall back to the default
		// bounds.
		if (params.length != 5) {
			throw new ParseFunctionException("'InverseBetaDistribution' expression are supposed to have 5 parameters"); 
		}	

		// The base setup runs only after the count check, and the converters are built only after
		// that.
		super.initialize(params);
		pConverter = TypeConverterFactory.cast(params[P_IDX].getType(), Double.class);
		alphaConverter = TypeConverterFactory.cast(params[A_IDX].getType(), Double.class);
		betaConverter = TypeConverterFactory.cast(params[B_IDX].getType(), Double.class);
		LBConverter = TypeConverterFactory.cast(params[LB_IDX].getType(), Double.class);
		UBConverter = TypeConverterFactory.cast(params[UB_IDX].getType(), Double.class);

	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
