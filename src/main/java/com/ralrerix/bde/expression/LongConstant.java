/*
 * Represents a long literal in the expression tree: it reports Long as its type, reads its text
 * form into a long, and wraps the stored value in a physical constant node.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalLongConstant;
import com.ralrerix.bde.schema.Schema;

@ElementTag(tag = "longConstant")
public class LongConstant extends Constant {

    public LongConstant(long constant) {
        super(constant);
    }

    protected LongConstant() {

    }

    @Override
    public Class<?> getType() {
        return Long.class;
    }

    @Override
    protected Object stringToConstant(String constantStr) {
        // Long.parseLong accepts only a plain decimal integer in the long range, so text such as
        // "1.5" throws NumberFormatException.
        return Long.parseLong(constantStr);
    }

    @Override
    protected Object stringToConstant(String constantStr, String format) {
        // The format string plays no part; parsing is the same as without it.
        return stringToConstant(constantStr);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalLongConstant((Long) constant);
    }
}
