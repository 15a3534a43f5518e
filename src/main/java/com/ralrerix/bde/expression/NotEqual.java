/*
 * Inequality test of two expressions, used as a filter. The typed evaluate(context) returns the
 * superclass's result cast to Boolean. The operand comparison uses Object.equals. The physical
 * form builds a not-equal node over both operands' physical expressions.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalNotEqual;
import com.ralrerix.bde.schema.Schema;

/**
 * NotEqual expression
 */
@ElementTag(tag = "notEqual")
public class NotEqual extends BinaryExpression implements Filter {
    public NotEqual(Expression left, Expression right) throws TypeMismatchException {
        super(left, right);
    }

    @Override
    protected void initialize(Expression left, Expression right) throws TypeMismatchException {
        super.initialize(left, right);
    }

    @Override
    public String getOperator() {
        return "!=";
    }


    protected NotEqual() {

    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Boolean.class;
    }

    @Override
    protected Boolean evaluate(Object left, Object right) throws DataModelException {
        // equals is called on left, so left must be non-null here. The result follows the
        // operands' own equals, so for example Integer 1 and Long 1 count as different.
        return !left.equals(right);
    }

    @Override
    public Boolean evaluate(ExpressionContext context) throws DataModelException {
        return (Boolean) super.evaluate(context);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalNotEqual(params.get(0).createPhysicalExpression(schema), params.get(1).createPhysicalExpression(schema));
    }
}
