/*
 * Narrows a unary expression to Boolean input and output. The constructor rejects any operand
 * whose type is not exactly Boolean.class, and getType always reports Boolean. evaluate(Object)
 * hands Boolean values to the abstract Boolean evaluate and throws UnsupportedOperationException
 * for anything else.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.type.SelfTypeConverter;

@ElementTag(tag = "undefined-unary-logic-expression")
abstract public class UnaryLogicExpression extends UnaryExpression implements LogicExpression {
	public UnaryLogicExpression(Expression expr) throws TypeMismatchException {
		super(expr);
		typeConverter = SelfTypeConverter.SELF;
		// The check runs after super has stored the operand, so a mismatch aborts construction.
		if (expr.getType() != Boolean.class)
			throw new TypeMismatchException(Boolean.class, expr.getType());
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return Boolean.class;
	}

	@Override
	public Boolean evaluate(ExpressionContext context) throws DataModelException {
		return (Boolean) super.evaluate(context);
	}

	abstract protected Boolean evaluate(Boolean value);

	protected Object evaluate(Object o) {
		if (o instanceof Boolean)
			return evaluate((Boolean) o);
		else
			throw new UnsupportedOperationException("can only apply to boolean");
	}

	protected UnaryLogicExpression() {
	}
}
