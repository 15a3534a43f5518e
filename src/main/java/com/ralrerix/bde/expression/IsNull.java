/*
 * Filter that yields true when its single argument evaluates to null and false for any other
 * value.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "isNull")
public class IsNull extends AbstractFunction implements Filter {
	public IsNull(Expression exp) throws DataModelException {
		super(exp);
	}

	protected IsNull() {
		super();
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
	protected Object evaluate(List<?> os) throws DataModelException {
		// Only the first evaluated argument is inspected. Values such as 0 or false are not null,
		// so they give false.
		if (os.get(0) == null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Boolean evaluate(ExpressionContext context) throws DataModelException {
		// Casts the base class's result to Boolean so this class meets the Filter contract.
		return (Boolean) super.evaluate(context);
	}

	@Override
	public String getFunctionName() {
		return null;
	}
}
