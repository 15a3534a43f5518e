/*
 * A constant expression holding a boolean value, with type Boolean. It parses its value from text
 * and lowers to a PhysicalBooleanConstant.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalBooleanConstant;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

@ElementTag(tag="booleanConstant")
public class BooleanConstant extends Constant {
	 
    /**
     * Construct a boolean constant expression
     * 
     * @param constant
     *            The value to be set
     */
    public BooleanConstant(boolean constant) {
        super(Boolean.valueOf(constant));
    }

    protected BooleanConstant() {
    }

    public Class<?> getType() {
        return Boolean.class;
    }

    @Override
    protected Object stringToConstant(String constantStr) {
    	// Boolean.parseBoolean gives true only for "true" in any letter case. Any other text,
    	// including null, gives false.
    	return Boolean.parseBoolean(constantStr);
    }

    @Override
    protected Object stringToConstant(String constantStr, String format) {
        // The format is ignored because boolean text has only one form.
        return stringToConstant(constantStr);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema){
    	// constant is the value held by the Constant superclass, here always a Boolean.
    	return new PhysicalBooleanConstant((Boolean)constant);
    } 
}
