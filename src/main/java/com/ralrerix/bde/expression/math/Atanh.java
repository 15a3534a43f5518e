/*
 * Computes the inverse hyperbolic tangent of one argument as a Double by solving tanh(x) = value
 * with a secant iteration. evaluate converts the input with the converter made in initialize. It
 * returns null for null, rejected or out-of-range values, and otherwise calls hyperbolicValue from
 * the fixed starting points 0 and 1. createPhysicalExpression wraps the argument in a
 * PhysicalAtanh.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAtanh;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "atanh")
public class Atanh extends AbstractFunction {

	private TypeConverter	paramTypeConverter;
	
	public static final double MAXERROR = 1e-10;
	
	public Atanh(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "ATANH";
	}
	protected Atanh() {}
	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	/**
	 * restituisce l'arcotangenteIperbolico
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if(values.get(0) == null) return null;
		//converto il campo nel tipo standard (double)
		Double val = (Double)this.paramTypeConverter.convert(values.get(0));

		//verifica input valido
		if(!MathUtils.checkValue(val)) return null;
		// The open interval (-1, 1) is required because atanh grows without bound at ±1, so both 1
		// and -1 give null.
		if(val >= 1 || val <= -1) return null;
		
		// The same starts serve negative inputs, because the secant step supplies the sign. For
		// val = -0.5 the residuals at 0 and 1 are 0.5 and about 1.26, so the first step moves x1
		// to about -0.66; the root is near -0.5493.
		Double ret = hyperbolicValue(val,0,1,MAXERROR);
		return MathUtils.checkValue(ret) ? ret : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		super.initialize(params);
		this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalAtanh(this.params.get(0).createPhysicalExpression(schema));
	}
	
	/**
	 * inverse hyperbolic tan function
	 */
	public static double hyperbolicValue(double i, double x0, double x1, double maxError) {
		// x0 only seeds the first residual; x1 is refined until a step is at most maxError.
		double y0 = Math.tanh(x0)-i; 
		double dx = x1-x0;
		//primo punto 
		while (Math.abs(dx)>maxError){
			double y1 = Math.tanh(x1)-i ;
			double dy= y1-y0;
			// Equal residuals would make the secant step divide by zero, so x1 is returned as
			// reached.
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
