/*
 * Constant node holding a compiled regular expression. It rebuilds that pattern from text when
 * read back and hands it to a PhysicalPatternConstant for execution.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalPatternConstant;
import com.ralrerix.bde.schema.Schema;

import java.util.regex.Pattern;

/**
 * Constant expression holding a regular expression pattern.
 *
 */
@ElementTag(tag = "patternConstant")
public class PatternConstant extends Constant {

	public PatternConstant(Pattern constant) {
		super(constant);
		
	}


	protected PatternConstant() {
		super();
	}

	@Override
	public Class<?> getType() {
		return Pattern.class;
	}

	@Override
	protected Object stringToConstant(String constantStr) {
		// Pattern.compile throws PatternSyntaxException when the text is not a valid regular
		// expression.
		return Pattern.compile(constantStr);
	}

	@Override
	protected Object stringToConstant(String constantStr, String format) {
		// The format argument has no meaning for patterns and is ignored.
		return stringToConstant(constantStr);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalPatternConstant((Pattern) constant);
	}

}
