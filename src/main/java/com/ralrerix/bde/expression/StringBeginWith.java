/*
 * Boolean filter that tests whether the first string starts with the second. Unlike list-based
 * functions, it evaluates both operands itself against the context. A null on either side yields
 * null.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

/**
 * Filter that tests whether the left string starts with the right string.
 */
@ElementTag(tag = "beginWith")
public class StringBeginWith extends AbstractFunction implements Filter {

	/**
	 * The two operands are copied out of the parameter array so evaluate(ExpressionContext) can
	 * reach them directly.
	 */
	protected Expression left;
	protected Expression right;

	public StringBeginWith(Expression left, Expression right) throws DataModelException {
		initialize(left, right);
	}

	protected StringBeginWith() {
		super();
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// At least two parameters are required; the first is the tested string and the second the
		// prefix.
		this.left = params[0];
		this.right = params[1];
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return Boolean.class;
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	@Override
	public Boolean evaluate(ExpressionContext context) throws DataModelException {
		// Both operands are cast to String, so each must evaluate to a String or null.
		String sLeft = (String) this.left.evaluate(context);
		String sRight = (String) this.right.evaluate(context);
		if (sLeft == null || sRight == null)
			return null;
		// String.startsWith is case-sensitive and true for an empty prefix; for example "abc" with
		// "ab" or "" gives true, and "abc" with "b" gives false.
		return sLeft.startsWith(sRight);
	}

	@Override
	protected Object evaluate(List<?> os) throws DataModelException {
		// Returns null for any argument list; the comparison is made only in
		// evaluate(ExpressionContext).
		return null;
	}

	@Override
	public String getFunctionName() {
		return "beginWith";
	}

}
