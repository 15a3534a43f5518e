/*
 * Wraps a literal string as a constant expression whose value needs no parsing, and turns it into
 * a physical string constant for execution.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalStringConstant;
import com.ralrerix.bde.schema.Schema;

@ElementTag(tag = "stringConstant")
public class StringConstant extends com.ralrerix.bde.expression.Constant {
	public StringConstant(String constant) {
		super(constant);
	}
	protected StringConstant() {
	}
	@Override
	public Class<?> getType() {
		return String.class;
	}

	@Override
	protected Object stringToConstant(String constantStr) {
		return constantStr;
	}
	@Override
	protected Object stringToConstant(String constantStr, String format) {
		// The format is ignored because a string literal is stored exactly as written.
		return stringToConstant(constantStr);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalStringConstant((String)constant);
	}
}
