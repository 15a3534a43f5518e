/*
 * Computes the tangent of one numeric argument as a Double expression. initialize builds a
 * converter from the argument's declared type to Double. evaluate runs each input value through
 * that converter and then Math.tan, and createPhysicalExpression wraps the argument's physical
 * form in a PhysicalTan.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalTan;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "tan")
public class Tan extends AbstractFunction {
	
	
	/**
	 * Built by initialize from the first parameter's type. The protected no-argument constructor
	 * leaves it null until initialize runs, so evaluate depends on initialize having been called
	 * first.
	 */
	private TypeConverter paramTypeConverter ; 
	
	public Tan (Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "TAN";
	}

	protected Tan () {}

	@Override
	public Class<?> getType() {
		return Double.class;
	}
	
	@Override
	protected Object evaluate(List<?> os) throws TypeMismatchException {
		// if tangent is undefined, return null
		if( os.get(0) != null) {
            Double value = (Double)  this.paramTypeConverter.convert(os.get(0));
            // The input is screened by MathUtils.checkValue before Math.tan and the output is
            // screened again after it. Either rejection yields null instead of a Double, and so
            // does a null input.
            if (!MathUtils.checkValue(value)) {
                return null;
            }

            Double result = Math.tan(value);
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
        return new PhysicalTan(this.params.get(0).createPhysicalExpression(schema));
	}
}
