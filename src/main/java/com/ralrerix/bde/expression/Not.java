/*
 * Logical negation of one Boolean argument, evaluated on the boxed value and translated to a
 * physical not node over the argument's physical expression.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalNot;
import com.ralrerix.bde.schema.Schema;

/**
 * Not expression
 */
@ElementTag(tag = "not")
public class Not extends UnaryLogicExpression {
    public Not(Expression expr) throws TypeMismatchException {
        super(expr);
    }

    @Override
    public String getOperator() {
        return "not";
    }


    protected Not() {

    }

    @Override
    protected Boolean evaluate(Boolean o) {
        // The Boolean is unboxed here, so a value reaching this method must be non-null.
        return !o;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalNot(params.get(0).createPhysicalExpression(schema));
    }
}
