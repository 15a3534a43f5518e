/*
 * Constant holding a Double, parsed from text with Double.parseDouble; any format is ignored. Its
 * physical form is a PhysicalDoubleConstant wrapping the same value.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalDoubleConstant;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

@ElementTag(tag = "doubleConstant")
public class DoubleConstant extends Constant {

    public DoubleConstant(double constant) {
        super(constant);
    }

    protected DoubleConstant() {
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object stringToConstant(String constantStr) {
        // Malformed text raises NumberFormatException, which is not wrapped in a
        // ParseFunctionException.
        return Double.parseDouble(constantStr);
    }

    @Override
    protected Object stringToConstant(String constantStr, String format) {
        return stringToConstant(constantStr);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return new PhysicalDoubleConstant((Double) constant);
    }
}
