/*
 * Boolean filter that is true when the left string does not start with the right one. initialize
 * stores both operands in fields, and the context-based evaluate reads them there instead of
 * working from a precomputed argument list.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "notBeginWith")
public class StringNotBeginWith   extends AbstractFunction implements Filter{
	public StringNotBeginWith(Expression left, Expression right) throws DataModelException{
		initialize(left, right);
	}

	protected StringNotBeginWith() {
	}
	/** left */
	protected Expression left;
	/** right */
	protected Expression right;

	/**
	 * params[0] is the tested text and params[1] the prefix. No type check is made here, so a
	 * non-String value fails the cast during evaluation.
	 */
	protected void initialize(final Expression... params) throws DataModelException {
		super.initialize(params);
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
	public Boolean evaluate(ExpressionContext context) throws DataModelException{
		String sLeft = (String)left.evaluate(context);
		String sRight = (String)right.evaluate(context);
		// Either side null yields null, so a missing value is not counted as a non-match. An empty
		// prefix gives false, since every string starts with it.
		if (sLeft == null || sRight ==null) return null;
		return !sLeft.startsWith(sRight);
	}

	@Override
	protected Object evaluate(List<?> os) throws DataModelException{
		return null;
	}

	@Override
	public String getFunctionName()
	{
		return "notBeginWith";
	}

}
