/*
 * Represents a greater-or-equal comparison between two expressions, evaluated through compareTo
 * and convertible to a physical greater-or-equal node.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalGreaterEqual;
import com.ralrerix.bde.schema.Schema;

@ElementTag(tag = "greaterEqual")
public class GreaterEqual extends ComparatorExpression
{
    public GreaterEqual(Expression left, Expression right) throws TypeMismatchException
    {
        super(left, right);
    }
    
    @Override
    public String getOperator()
    {
        return ">=";
    }
    
    protected GreaterEqual()
    {
        super();
    }
    
    @Override
    protected Object evaluate(Comparable oLeft, Comparable oRight) throws DataModelException
    {
        // Equal values count as a match, so 3 against 3 gives true, while 2 against 3 gives false.
        return oLeft.compareTo(oRight) >= 0;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        // Index 0 becomes the left operand and index 1 the right, and this order must match the
        // logical form.
        return new PhysicalGreaterEqual(this.params.get(0).createPhysicalExpression(schema),
                this.params.get(1).createPhysicalExpression(schema));
    }

}
