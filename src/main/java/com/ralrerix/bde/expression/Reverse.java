/*
 * String function that returns its single string argument reversed, for example "abc" becomes
 * "cba". A null input gives a null result. The constructor rejects any parameter whose type is not
 * String, and a PhysicalReverse is built for execution.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalReverse;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Reverse string
 */
@ElementTag(tag = "reverse")
public class Reverse extends AbstractFunction {

	protected Reverse() {
		super();
	}

	public Reverse(Expression param) throws DataModelException {
		initialize(param);
	}

	/**
	 * super.initialize runs first so the parameter is registered before its type is checked.
	 */
	private void initialize(Expression param) throws DataModelException {
		super.initialize(param);
		if (param.getType() != String.class)
			throw new TypeMismatchException(String.class, param.getType());
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return String.class;
	}

	@Override
	protected Object evaluate(List<?> os) throws DataModelException {	
		// A null argument propagates as null instead of reaching StringUtils.reverse.
		if (os.get(0) == null)
			return null;
		return StringUtils.reverse((String) os.get(0));
	}

	@Override
	public String getFunctionName() {
		return "org.apache.pig.piggybank.evaluation.string.Reverse";
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalReverse(params.get(0).createPhysicalExpression(schema));
	}

}
