/*
 * Boolean filter that is true when the left string contains the right one. initialize stores the
 * two operand expressions in fields, and the context-based evaluate reads them there instead of
 * working from a precomputed argument list.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "contains")
public class StringContains extends AbstractFunction implements Filter {
	public StringContains(Expression left, Expression right) throws DataModelException{
		initialize(left, right);
	}

	protected StringContains() {
	}

	/** left */
	protected Expression left;
	/** right */
	protected Expression right;

	/**
	 * params[0] is the text to search and params[1] the substring. Fewer than two parameters
	 * throws ArrayIndexOutOfBoundsException after the base initialization, and no type check is
	 * made here.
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
		// Either side null yields null, not false. An empty right string gives true, since every
		// string contains the empty string, and a non-String operand value fails the cast above.
		if (sLeft == null || sRight ==null) return null;
		return sLeft.contains(sRight);
	}

	@Override
	protected Object evaluate(List<?> os) throws DataModelException{
		return null;
	}

	@Override
	public String getFunctionName()
	{
		return "contains";
	}

}
