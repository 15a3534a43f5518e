/*
 * Logical conjunction of two expressions, with the Boolean rule supplied to BinaryLogicExpression
 * and a physical counterpart built from both operands.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAnd;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

@ElementTag(tag = "and")
public class And extends BinaryLogicExpression {

    public And(Expression left, Expression right) throws TypeMismatchException {
        super(left, right);
    }

    @Override
    public String getOperator() {
        return "and";
    }

    protected And() {
    }

    @Override
    protected Boolean evaluate(Boolean left, Boolean right)
            throws DataModelException {
        // Both operands are unboxed, so a null operand reaching this method throws
        // NullPointerException.
        return left && right;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        // Operand order is kept: parameter 0 is the left side and parameter 1 the right.
        return new PhysicalAnd(params.get(0).createPhysicalExpression(schema), params.get(1).createPhysicalExpression(schema));
    }


}
