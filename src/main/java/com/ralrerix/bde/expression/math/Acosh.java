/*
 * Computes the inverse hyperbolic cosine of one argument as a Double by solving cosh(x) = value
 * numerically. evaluate converts the argument with the converter built in initialize and returns
 * null for null, rejected or below-1 inputs. The remaining values go to hyperbolicValue, a secant
 * iteration on cosh(x) - i that starts from 0 and ln(2*value), so the non-negative root is the one
 * sought.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAcosh;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "acosh")
public class Acosh extends AbstractFunction {

	private TypeConverter	paramTypeConverter;

	/**
	 * Convergence threshold for hyperbolicValue: iteration stops once a step is no larger than
	 * this.
	 */
	public static final double MAXERROR=1e-10;
	
	public Acosh(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "ACOSH";
	}
	protected Acosh() {}
	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	/**
	 * restituisce l'arcocosenoIperbolico
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if(values.get(0) == null) return null;
		//converto il campo nel tipo standard (double)
		Double val = (Double)this.paramTypeConverter.convert(values.get(0));
		if(!MathUtils.checkValue(val)) return null;

		//verifica input valido
		if(val < 1) return null;

		// ln(2*val) is close to the root for large val, since acosh(v) approaches ln(2v). For val
		// = 10 the start is about 2.996 against a root near 2.993.
		Double ret = hyperbolicValue(val,0,Math.log(2*val),MAXERROR);
		return MathUtils.checkValue(ret) ? ret : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		super.initialize(params);
		this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalAcosh(this.params.get(0).createPhysicalExpression(schema));
	}
	
	/**
	 * inverse hyperbolic cos function (for acosh, only the positive value should be used)
	 */
	public static double hyperbolicValue(double i, double x0, double x1, double maxError) {
		// y0 holds the residual at the previous point, x1 is the current estimate and dx is the
		// last step taken.
		double y0 = Math.cosh(x0)-i; 
		double dx = x1-x0;
		//primo punto 
		while(Math.abs(dx)>maxError){
			double y1 = Math.cosh(x1)-i ;
			double dy = y1-y0;
			//per evitare il punto critico
			if (dy==0){
				// Equal residuals at two consecutive points would divide by zero in the secant
				// step, so the current estimate is returned as it stands.
				return x1;
			}
			// Secant update: the old step is scaled by -y1/(y1-y0), which moves x1 to where the
			// line through both residuals crosses zero.
			dx *=-y1/dy;
			x1 += dx;
			y0 = y1;
		}

		return x1;
	} 
}
