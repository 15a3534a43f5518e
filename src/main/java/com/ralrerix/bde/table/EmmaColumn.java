/*
 * Column of an EmmaTable whose values come from an Expression; its owning table can be reassigned.
 */
package com.ralrerix.bde.table;

import com.ralrerix.bde.expression.Expression;

public interface EmmaColumn extends BaseColumn {
    
    @Override
    public EmmaTable getTable();
    
    public Expression getExpression();

    public void setTable(EmmaTable table);
    
}
