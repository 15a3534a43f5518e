/*
 * Equality filter over two child expressions. It evaluates to a Boolean by calling equals on the
 * left value with the right value. Its physical form is a PhysicalEqual built from the physical
 * forms of both parameters.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalEqual;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ElementTag(tag = "equal")
public class Equal extends BinaryExpression implements Filter {
    private static final Logger LOG = LoggerFactory.getLogger(Equal.class);

    public Equal(Expression left, Expression right) throws TypeMismatchException {
        super(left, right);
    }

    @Override
    protected void initialize(Expression left, Expression right) throws TypeMismatchException {
        super.initialize(left, right);
    }

    @Override
    public String getOperator() {
        return "==";
    }

    protected Equal() {

    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Boolean.class;
    }

    /**
     * Relies on the left value's equals, so values of different classes, such as Integer 1 and
     * Long 1, count as unequal.
     */
    @Override
    protected Boolean evaluate(Object left, Object right) throws DataModelException {
        return left.equals(right);
    }

    @Override
    public Boolean evaluate(ExpressionContext context) throws DataModelException {

        return (Boolean) super.evaluate(context);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        // Converts the children at indexes 0 and 1, in that order, against the same schema.
        return new PhysicalEqual(super.params.get(0).createPhysicalExpression(schema), super.params.get(1).createPhysicalExpression(schema));
    }
}
