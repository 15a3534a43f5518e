/*
 * Represents a strict greater-than comparison between two expressions, evaluated on Comparable
 * values and convertible to a physical greater-than node.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalGreater;
import com.ralrerix.bde.schema.Schema;

@ElementTag(tag = "greater")
public class Greater extends ComparatorExpression
{
    public Greater(Expression left, Expression right) throws TypeMismatchException
    {
        super(left, right);
    }
    
    @Override
    public String getOperator()
    {
        return ">";
    }

    protected Greater()
    {
        super();
    }

    @Override
    protected Object evaluate(Comparable oLeft, Comparable oRight) throws DataModelException
    {
        // True only when the left value sorts after the right, for example 5 against 3. Equal
        // values give false.
        return oLeft.compareTo(oRight) > 0;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        // Parameter order is kept: index 0 is the left side and index 1 the right, so swapping
        // them would reverse the test.
        return new PhysicalGreater(this.params.get(0).createPhysicalExpression(schema),
                this.params.get(1).createPhysicalExpression(schema));
    }

}
