/*
 * Lowercases a String value. The constructor checks the parameter's declared type, and initialize
 * also requires exactly one String-typed parameter.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringLower")
public class StringLower  extends AbstractFunction{
	public StringLower(Expression param) throws DataModelException{
		super(param);
		if (param.getType() != String.class)
		throw new TypeMismatchException(String.class,param.getType());
		
    }
	protected StringLower() {
	    }

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// Any other argument count is rejected before the type check runs.
		if (params.length != 1) {
			throw new DataModelException("Wrong para number, expected 1, but was " + params.length);
		}
		for (Expression para : params) {
			if (para.getType() != String.class)
				throw new TypeMismatchException(String.class,para.getType());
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
		if (os.get(0) != null) {
				// String.toLowerCase without arguments uses the default locale, so results for
				// some letters, such as the Turkish dotted I, depend on the JVM setting. A null
				// input stays null.
				return ((String)os.get(0)).toLowerCase();
			} else
				return null;
	
}
	@Override
	public String getFunctionName()
	{
		return null;
	}

}
