/*
 * Yields the length of a String value as an Integer, after initialize checks that exactly one
 * String-typed parameter was given.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringLength")
public class StringLength  extends AbstractFunction{
	public StringLength(Expression param) throws DataModelException{
		super(param);
    }
	protected StringLength() {
	    }

	@Override
	protected void initialize(Expression... eparams) throws DataModelException {
		super.initialize(eparams);
		if (eparams.length != 1) {
			throw new DataModelException("Wrong para number, expected 1, but was " + eparams.length);
		}
		// The check uses the parameter's declared type, so a mismatch fails at setup instead of
		// during evaluation.
		if (eparams[0].getType() != String.class)
			throw new TypeMismatchException(String.class,eparams[0].getType());
	}
	@Override
	public Class<?> getType() throws TypeMismatchException {
		return Integer.class;
	}
	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}
	@Override
	protected Object evaluate(List<?> os) throws DataModelException{
		if (os.get(0) != null) {
			// String.length counts UTF-16 code units, so a character outside the Basic
			// Multilingual Plane counts as 2. A null input gives null, not 0.
			return ((String)os.get(0)).length();
		} else
			return null;
	}

	@Override
	public String getFunctionName()
	{
		return null;
	}

}
