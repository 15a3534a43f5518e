/*
 * Arithmetic negation of one numeric argument. Each boxed numeric type has its own evaluate that
 * negates in that type, and BigDecimal uses negate. The physical form wraps the argument's
 * physical expression in a minus node.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalMinus;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;

/**
 * Minus Expression
 */
@ElementTag(tag = "minus")
public class Minus extends NumberUnaryExpression {
    public Minus(Expression expr) throws TypeMismatchException {
        super(expr);
    }

    @Override
    public String getOperator() {
        return "-";
    }


    protected Minus() {

    }

    @Override
    protected Integer evaluate(Integer o) {
        // Integer negation wraps on overflow: negating Integer.MIN_VALUE, -2147483648, gives the
        // same value back, and the Long version below does the same for Long.MIN_VALUE.
        return -o;
    }

    @Override
    protected Long evaluate(Long o) {
        return -o;
    }

    @Override
    protected Float evaluate(Float o) {
        return -o;
    }

    @Override
    protected Double evaluate(Double o) {
        return -o;
    }


    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalMinus(params.get(0).createPhysicalExpression(schema));
    }

	@Override
	protected BigDecimal evaluate(BigDecimal o) throws DataModelException {
		return o.negate();
	}

}
