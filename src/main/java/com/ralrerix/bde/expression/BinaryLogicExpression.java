/*
 * Base for binary logic operators over Boolean operands. It rejects non-Boolean operands when
 * constructed, always reports Boolean as its type, and narrows the inherited value-level evaluate
 * to an abstract Boolean version for subclasses.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;

/**
 * The class of all binary logic operators (e.g. &amp;&amp; and ||)
 * 
 */
@ElementTag(tag = "undefined-binary-logic-expression")
public abstract class BinaryLogicExpression extends BinaryExpression implements
        LogicExpression {

    public BinaryLogicExpression(Expression left, Expression right)
            throws TypeMismatchException {
        super(left, right);

        // The check runs after super has already built the converters. An operand whose type is
        // not exactly Boolean aborts construction, even if it could be converted.
        if (left.getType() != Boolean.class)
        	throw new TypeMismatchException(Boolean.class, left.getClass());

        if (right.getType() != Boolean.class) 
        	throw new TypeMismatchException(Boolean.class, right.getClass());
    }

    /**
     * Fixed at Boolean instead of the operands' compatible type, which stays the converter target.
     */
    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Boolean.class;
    }

    protected BinaryLogicExpression() {

    }
    

    @Override
	protected Object evaluate(Object oLeft, Object oRight)
			throws DataModelException {
		// The check is on the left value only; the right value is cast directly.
		if (oLeft instanceof Boolean){
			return evaluate((Boolean)oLeft, (Boolean)oRight);
		}
		else {
			throw new UnsupportedOperationException("can only apply to boolean");
		}
	}

	@Override
	public Boolean evaluate(ExpressionContext context) 
			throws DataModelException {
		// A null result from the base evaluate, caused by a null operand, passes through the cast
		// as null.
		return (Boolean)super.evaluate(context);
	}
    
    
	protected abstract Boolean evaluate(Boolean left, Boolean right) throws DataModelException;
	
	
}
