/*
 * Turns a Sum column into a JSON column with a single "sum" aggregation node. The expression is
 * passed through fixExpression, and a new column with the original name and the fixed expression
 * is added to the table. The node reads that column by name and is typed like the original column.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Sum;
import com.ralrerix.bde.server.jsontree.JsonColumnArray.AggregationNodeType;
import com.ralrerix.bde.server.jsontree.JsonColumnArray.JsonColumn;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SumJsonColumnGenerator extends AggJsonColumnGenerator {
    public static final Logger LOG = LoggerFactory.getLogger(SumJsonColumnGenerator.class);

    /**
     * Returns a JsonColumn named after the added column; any non-Sum expression raises
     * DataModelException and adds nothing.
     */
    @Override
    public JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn sumColumn) throws DataModelException {
        Expression sumExp = sumColumn.getExpression();
        if (sumExp instanceof Sum) {
            String sumColumnName = sumColumn.getName();
            LOG.info( "FixExpression before: " + sumExp);
            Expression fixedSumExp = JsonColumnUtil.fixExpression(sumExp);
            LOG.info( "FixExpression after: " + fixedSumExp);

            // The replacement column reuses the original's name, so the node's column_from_table
            // equals the result's column_name.
            EmmaColumn newSumColumn= new EmmaColumnImpl(table, sumColumnName, fixedSumExp);
            table.addColumn(newSumColumn);
            JsonColumnArray.JsonColumn result = null;
            result  = new JsonColumnArray.JsonColumn();
            result.setColumn_name(newSumColumn.getName());
            result.setType(sumColumn.getType().toString());
            // Unlike the standard deviation generators, this tree needs no constant or binary
            // nodes.
            AggregationNodeType aggNodeType = new AggregationNodeType();
            aggNodeType.setName("sum");
            aggNodeType.setColumn_from_table(newSumColumn.getName());
            aggNodeType.setType(sumColumn.getType().toString());
            result.setAggNode(aggNodeType);
            return result;
        } else {
            throw new DataModelException("The column's expression is not Sum");
        }
    }
}
