/*
 * Computes the remainder of two numeric operands for the "mod" element and prints it with the
 * operator "%". There is one evaluate overload per numeric type, and each one returns null instead
 * of failing when the divisor is zero. createPhysicalExpression rebuilds the two children as a
 * PhysicalMod over the same schema.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.NumberBinaryExpression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalMod;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

@ElementTag(tag="mod")
public class Mod extends NumberBinaryExpression {
    public Mod(Expression expression1, Expression expression2) throws TypeMismatchException {
		super(expression1, expression2);
	}

	protected Mod(){

	}

	@Override
	public String getOperator() {
		return "%";
	}

	@Override
	protected Object evaluate(Integer value1, Integer value2) throws DataModelException {
		// Unboxing compares the divisor's value, so a zero divisor returns null rather than
		// letting integer % throw ArithmeticException.
		if(value2 == 0){
			return null;
		}
		// Java's % keeps the sign of the dividend: -7 % 3 is -1 and 7 % -3 is 1.
		return value1 % value2;
	}

	@Override
	protected Object evaluate(Long value1, Long value2) throws DataModelException {
		if(value2 == 0){
			return null;
		}
		return value1 % value2;
	}

	@Override
	protected Object evaluate(Double value1, Double value2) throws DataModelException {
		// Negative zero also equals 0 here, so -0.0 returns null too instead of letting % produce
		// NaN.
		if(value2 == 0){
			return null;
		}
		return value1 % value2;
	}

	@Override
	protected Object evaluate(Float value1, Float value2) throws DataModelException {
		if(value2 == 0){
			return null;
		}
		return value1 % value2;
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalMod(this.params.get(0).createPhysicalExpression(schema), this.params.get(1).createPhysicalExpression(schema));
	}

	@Override
	protected Object evaluate(BigDecimal value1, BigDecimal value2) throws DataModelException {
		// signum catches a zero of any scale, such as 0.00, on which remainder would throw
		// ArithmeticException.
		if(value2.signum() == 0){
			return null;
		}
		return value1.remainder(value2);
	}

}
