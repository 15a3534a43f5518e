/*
 * Removes leading whitespace from a String value and keeps trailing whitespace. Both the
 * constructor and initialize require the parameter to be declared as String.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringLTrim")
public class StringLTrim  extends AbstractFunction{
	public StringLTrim(Expression param) throws DataModelException{
		super(param);
		if (param.getType() != String.class)
		throw new TypeMismatchException(String.class, param.getType());
    }
	protected StringLTrim() {
	    }

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// Exactly one argument is accepted, and its declared type must be String.
		if (params.length != 1) {
			throw new DataModelException("Wrong para number, expected 1, but was " + params.length);
		}
		for (Expression para : params) {
			if (para.getType() != String.class)
				throw new TypeMismatchException(String.class, para.getType());
		}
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
		// A null input gives null without scanning.
		if (os.get(0) != null) {
				String inter = (String)os.get(0);
				int i=0;
				// Character.isWhitespace decides what is stripped: "  \tab " becomes "ab ", and an
				// all-whitespace value becomes the empty string.
				while(i<inter.length() && Character.isWhitespace(inter.charAt(i)))
				{
					i++;
				}
				return inter.substring(i);
			} else
				return null;
}
	@Override
	public String getFunctionName()
	{
		return null;
	}

}
