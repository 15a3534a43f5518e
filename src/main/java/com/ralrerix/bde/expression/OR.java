/*
 * Logical OR node in the expression tree, serialised under the "or" tag. It combines two boolean
 * operands and builds a PhysicalOR for execution from the physical forms of both parameters.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalOR;
import com.ralrerix.bde.schema.Schema;

/**
 * Represent Logic <b>OR</b> operator in the computation model.
 *
 */
@ElementTag(tag = "or")
public class OR extends BinaryLogicExpression {

	public OR(Expression left, Expression right) throws TypeMismatchException {
		super(left, right);
	}

	@Override
	public String getOperator() {
		return "or";
	}

	protected OR() {
		super();
	}

	@Override
	protected Boolean evaluate(Boolean left, Boolean right) throws DataModelException {
		// Both Booleans are unboxed here, so neither may be null; if left is true, right is not
		// examined.
		return left || right;
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		// params index 0 is the left operand and index 1 the right, and both are translated
		// against the same schema.
		return new PhysicalOR(params.get(0).createPhysicalExpression(schema),
				params.get(1).createPhysicalExpression(schema));
	}
}
