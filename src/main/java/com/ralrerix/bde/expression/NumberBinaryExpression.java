/*
 * Base for binary operators on numbers. It picks the typed overload from the runtime class of the
 * left operand. Each subclass supplies one evaluate overload per number type: Integer, Long,
 * Float, Double and BigDecimal. The generic evaluate(Object, Object) routes each pair of operand
 * values to the matching overload.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;

import java.math.BigDecimal;

public abstract class NumberBinaryExpression extends BinaryExpression {

	protected abstract Object evaluate(Integer oLeft, Integer oRight) throws DataModelException;

	protected abstract Object evaluate(Long oLeft, Long oRight) throws DataModelException;

	protected abstract Object evaluate(Double oLeft, Double oRight) throws DataModelException;

	protected abstract Object evaluate(Float oLeft, Float oRight) throws DataModelException;

	protected abstract Object evaluate(BigDecimal left, BigDecimal right) throws DataModelException;

	public NumberBinaryExpression(Expression left, Expression right) throws TypeMismatchException {
		super(left, right);
	}

	protected NumberBinaryExpression() {
	}

	@Override
	protected Object evaluate(Object oLeft, Object oRight) throws DataModelException {
		// Only the left operand's class is tested, so the right operand must have the same class
		// or its cast fails. A null left operand, or any non-number, matches no branch and reaches
		// the UnsupportedOperationException.
		if (oLeft instanceof Integer)
			return evaluate((Integer) oLeft, (Integer) oRight);
		if (oLeft instanceof Long)
			return evaluate((Long) oLeft, (Long) oRight);
		if (oLeft instanceof Float)
			return evaluate((Float) oLeft, (Float) oRight);
		if (oLeft instanceof Double)
			return evaluate((Double) oLeft, (Double) oRight);
		if (oLeft instanceof BigDecimal)
			return evaluate((BigDecimal) oLeft, (BigDecimal) oRight);
		throw new UnsupportedOperationException("can only apply to number");
	}

}
