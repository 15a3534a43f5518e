/*
 * Computes the factorial of one whole-number argument as a Double. No converter is used: evaluate
 * inspects the raw value and accepts only Integer or Long. It then bounds the value and multiplies
 * up to it. initialize insists on exactly one argument before delegating to the superclass.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "factorial")
public class Factorial extends AbstractFunction {
	public Factorial(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "FACTORIAL";
	}

	@SuppressWarnings("unused")
	protected Factorial() {

	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		
		double value =0;
		Object object = values.get(0);
		// Only Integer and Long pass; a null, a Double such as 5.0, or any other type returns
		// null.
		if (object instanceof Integer){
			Integer number = (Integer) values.get(0);
			value = number.doubleValue();
		}else if (object instanceof Long){
			Long number = (Long) values.get(0);
			value = number.doubleValue();
		}else {
			return null;
		}
		if (!MathUtils.checkValue(value)) {
			return null;
		}
		// The cap limits the loop to at most 10000 steps; results past 170! already exceed the
		// double range.
		if (value < 0 || value > 10000) {
			return null;
		}
		double result = 0, fact = 1;
		// Starting at 2 means 0 and 1 both leave fact at 1. For 5: 2*3*4*5 = 120.
		for (double i = 2; i <= value; i++) {
			fact *= i;
		}
		result = fact;
		// From 171! upward the product overflows to infinity and is returned as null.
		if (!MathUtils.checkValue(result)) {
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		// Counts the arguments before super.initialize runs.
		if (params.length != 1){
			throw new IllegalArgumentException("need 1 paramter");
		}
		super.initialize(params);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}
}
