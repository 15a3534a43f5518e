/*
 * Concatenates two string operands and treats a null operand as blank, so the other side passes
 * through. The constructor rejects any operand whose declared type is not String. Evaluation reads
 * the operand values, already computed, from a list.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringConcatSetBlank")
public class StringConcatSetBlank  extends AbstractFunction{
	public StringConcatSetBlank(Expression left, Expression right) throws DataModelException{
		super(left, right);
		if (left.getType() != String.class)
			throw new TypeMismatchException(String.class, left.getType());
		if (right.getType() != String.class)
			throw new TypeMismatchException(String.class, right.getType());
    }
	protected StringConcatSetBlank() {
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return String.class;
	}
	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	@Override
	protected Object evaluate(List<?> os) throws DataModelException{
		// A null operand acts as blank: (null, null) gives null, ("ab", null) gives "ab", (null,
		// "cd") gives "cd", and ("ab", "cd") gives "abcd".
		return os.get(0)==null?( os.get(1)==null?null:os.get(1)):( os.get(1)==null?os.get(0):((String)os.get(0)+(String)os.get(1)));
	}

	@Override
	public String getFunctionName()
	{
		return "StringConcatSetBlank";
	}

}
