/*
 * Computes the inverse hyperbolic sine of one argument as a Double by solving sinh(x) = value with
 * a secant iteration. evaluate converts the input through the converter made in initialize and
 * returns null for null or rejected values. It then picks two starting points from the size and
 * sign of the value before calling hyperbolicValue. No range check is applied, since sinh takes
 * every real value.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAsinh;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "asinh")
public class Asinh extends AbstractFunction {

	private TypeConverter	paramTypeConverter;

	public static final double MAXERROR = 1e-10;
	
	public Asinh(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "ASINH";
	}
	protected Asinh() {}
	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	/**
	 * restituisce l'arcoseno iperbolico
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if(values.get(0) == null) return null;
		//converto il campo nel tipo standard (double)
		Double val = (Double)this.paramTypeConverter.convert(values.get(0));
		if(!MathUtils.checkValue(val)) return null;

		//scelta dei punti iniziali in base al valore
		double ret = 0;
		// The starting points follow the root's sign. For val > 1 they are 0 and ln(2v), because
		// asinh(v) approaches ln(2v) for large v; for val < -1 they mirror to -ln(-2v) and 0. For
		// example, val = 10 starts at 0 and about 2.996, and the root is about 2.998.
		if(val>1) ret = hyperbolicValue(val,0,Math.log(2*val),MAXERROR);
		else if(val <-1) ret = hyperbolicValue(val,-Math.log(-2*val),0,MAXERROR);
		else{
			// Inside [-1, 1] the starts are 0 and ±1, matching the sign of val. val = 0 takes the
			// else branch: the first step brings x1 back to 0 and the next step is zero, so the
			// result is 0.
			if(val >0) ret = hyperbolicValue(val,0,1,MAXERROR);
                                else ret = hyperbolicValue(val,0,-1,MAXERROR);
		}
		// ret is a primitive double and is boxed only when the check passes.
		return MathUtils.checkValue(ret) ? ret : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		super.initialize(params);
		this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);            
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalAsinh(this.params.get(0).createPhysicalExpression(schema));
	}
	
	/**
	 * inverse hyperbolic sin
	 */
	public static double hyperbolicValue(double i, double x0, double x1, double maxError) {
		// Uses the same secant scheme as the cosh version but on sinh(x) - i. x0 only seeds the
		// first residual, and x1 carries the estimate.
		double y0 = Math.sinh(x0)-i; 
		double dx = x1-x0;
		//primo punto 
		while (Math.abs(dx)>maxError){
			double y1 = Math.sinh(x1)-i ;
			double dy= y1-y0;
			// Equal residuals end the search at x1 instead of dividing by zero.
			if (dy ==0){
				return x1;
			}
			dx *=-y1/dy;
			x1+=dx;
			y0 = y1;
		}
		return x1;
	}     

}
