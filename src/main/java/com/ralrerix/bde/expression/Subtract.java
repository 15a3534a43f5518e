/*
 * Subtracts two numeric expressions. Integer, Long and Float operands are widened to double before
 * subtracting, while BigDecimal operands stay exact. The result type is chosen from the left
 * operand alone, and each typed evaluate overload handles one operand type.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalSubtract;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

@ElementTag(tag = "subtract")
public class Subtract extends NumberBinaryExpression {

    public Subtract(Expression left, Expression right) throws TypeMismatchException {
        super(left, right);
    }

    @Override
    public String getOperator() {
        return "-";
    }

    protected Subtract() {
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        // Reports Double for Integer, Long, Float and Double left operands, which matches the
        // double arithmetic below, and passes any other left type through unchanged.
        Expression temp = params.get(0);
        Class<?> type = temp.getType();
        if(type == Integer.class || type == Long.class) 
            return Double.class;
        if (type == Float.class || type == Double.class)
            return Double.class;
        if (type == BigDecimal.class)
            return BigDecimal.class;
        return type;
    }

    @Override
    public Object evaluate(Integer left, Integer right) throws DataModelException {
         // Both operands are converted before subtracting, so 7 - 10 yields -3.0 rather than the
         // int -3.
         return (double)left - (double)right;
    }

    @Override
    public Object evaluate(Long left, Long right) throws DataModelException {
        // Converting first means the difference of two longs cannot wrap around as long arithmetic
        // would.
        return (double)left - (double)right;
    }

    @Override
    public Object evaluate(Double left, Double right) throws DataModelException {
        return left - right;
    }

    @Override
    public Object evaluate(Float left, Float right) throws DataModelException {
        return (double)left - (double)right;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        // Each child is turned into its physical form against the same schema, left first, then
        // right.
        return new PhysicalSubtract(params.get(0).createPhysicalExpression(schema),params.get(1).createPhysicalExpression(schema));
    }

    @Override
    protected Object evaluate(BigDecimal left, BigDecimal right) throws DataModelException {
        // BigDecimal subtraction keeps the larger scale, so 1.10 - 0.3 gives 0.80.
        return ((BigDecimal) left).subtract((BigDecimal) right);
    }

}
