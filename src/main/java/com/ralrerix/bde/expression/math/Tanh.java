/*
 * Computes the hyperbolic tangent of one numeric argument as a Double expression. initialize
 * prepares a converter from the argument's declared type to Double. evaluate converts the incoming
 * value, applies Math.tanh and screens both ends with MathUtils.checkValue.
 * createPhysicalExpression hands the argument's physical form to PhysicalTanh.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalTanh;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "tanh")
public class Tanh extends AbstractFunction {
	
	/**
	 * Set only in initialize, from the declared type of the single argument. An instance made
	 * through the protected no-argument constructor has no converter until initialize is called.
	 */
	private TypeConverter paramTypeConverter ; 
	
	public Tanh (Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "TANH";
	}

	protected Tanh () {}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> os) throws TypeMismatchException {
        // if hyperbolic tangent is undefined, return null
        if( os.get(0) != null) {
            Double value = (Double)  this.paramTypeConverter.convert(os.get(0));
            // A value rejected by MathUtils.checkValue returns null without reaching Math.tanh.
            // The same check runs again on the result before it is returned.
            if (!MathUtils.checkValue(value)) {
                return null;
            }

            Double result = Math.tanh(value);
            if (!MathUtils.checkValue(result) ) {
                return null;
            }
                
            return result;
       } else {
           return null;
       }
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		
		paramTypeConverter = TypeConverterFactory.create (params[0].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalTanh(this.params.get(0).createPhysicalExpression(schema));
	}
}
