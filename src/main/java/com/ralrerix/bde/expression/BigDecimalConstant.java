/*
 * A constant whose text is parsed into a BigDecimal, giving an exact decimal value; it reports
 * BigDecimal as its type.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

@ElementTag(tag = "bigdecimalConstant")
public class BigDecimalConstant extends Constant {
    public BigDecimalConstant(String constant) {
        super(constant);
    }

    protected BigDecimalConstant() {
    }

    @Override
    public Class<?> getType() {
        return BigDecimal.class;
    }

    @Override
    protected Object stringToConstant(String constantStr) {
        // Text that is not a decimal number makes new BigDecimal throw NumberFormatException.
        return new BigDecimal(constantStr);
    }

    @Override
    protected Object stringToConstant(String constantStr, String format) {
        // The format argument is ignored; parsing is the same as without one.
        return stringToConstant(constantStr);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
