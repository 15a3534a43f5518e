/*
 * Looks up an int field for a column or an aggregate function.
 */
package com.ralrerix.bde.schema;

import com.ralrerix.bde.expression.AggregateFunction;
import com.ralrerix.bde.table.BaseColumn;

public interface Schema {
    int getField(BaseColumn column);
    int getField(AggregateFunction agg);
}
