/*
 * Base for unary operators on numbers. The runtime class of the single operand picks one of five
 * typed overloads, and each overload returns the same boxed type it receives.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.type.SelfTypeConverter;

import java.math.BigDecimal;

public abstract class NumberUnaryExpression extends UnaryExpression {

	protected abstract Integer evaluate(Integer o) throws DataModelException;

	protected abstract Long evaluate(Long o) throws DataModelException;

	protected abstract Float evaluate(Float o) throws DataModelException;

	protected abstract Double evaluate(Double o) throws DataModelException;

	protected abstract BigDecimal evaluate(BigDecimal o) throws DataModelException;

	public NumberUnaryExpression(Expression expr) throws TypeMismatchException {
		super(expr);
		// Only this constructor sets the converter; the protected no-argument constructor leaves
		// typeConverter as UnaryExpression initialises it.
		typeConverter = SelfTypeConverter.SELF;
	}

	protected NumberUnaryExpression() {
	}

	@Override
	protected Object evaluate(Object o) throws DataModelException {
		// A null operand fails every instanceof test, as a non-number does, so both end in
		// UnsupportedOperationException.
		if (o instanceof Integer)
			return evaluate((Integer) o);
		if (o instanceof Long)
			return evaluate((Long) o);
		if (o instanceof Float)
			return evaluate((Float) o);
		if (o instanceof Double)
			return evaluate((Double) o);
		if (o instanceof BigDecimal)
			return evaluate((BigDecimal) o);
		throw new UnsupportedOperationException("can only apply to number");
	}

}
