/*
 * Re-registers a count column on the table under its own name with a fixed expression. It then
 * describes that column in JSON as a sum over it, so partial counts combine by addition: counts 2
 * and 3 give 5.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CountJsonColumnGenerator extends AggJsonColumnGenerator {
    static final Logger LOG = LoggerFactory.getLogger(CountJsonColumnGenerator.class);

    @Override
    public JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn countColumn)
            throws DataModelException {
        Expression countExp = countColumn.getExpression();
        if (countExp instanceof Count) {
            String countColumnName = countColumn.getName();

            LOG.info("FixExpression before: " + countExp);
            // Only Count expressions reach here; fixExpression runs first, and its output, not the
            // original, becomes the expression of the column added to the table.
            Expression fixedcountExp = JsonColumnUtil.fixExpression(countExp);
            LOG.info("FixExpression after: " + fixedcountExp);

            // create newCountColumn, sum(count(r1.rw)) cannt support
            EmmaColumn newCountColumn = new EmmaColumnImpl(table, countColumnName, fixedcountExp);

            // add the new count column to table
            table.addColumn(newCountColumn);

            JsonColumnArray.JsonColumn result = null;
            result = new JsonColumnArray.JsonColumn();
            result.setColumn_name(newCountColumn.getName());
            // Both the JSON column and its aggregation node take their type from the original
            // column, not from the rebuilt one.
            result.setType(countColumn.getType().toString());
            // create new json structure AggregationNodeType
            JsonColumnArray.AggregationNodeType aggNodeType = new JsonColumnArray.AggregationNodeType();
            aggNodeType.setName("sum");
            // newCountColumn
            aggNodeType.setColumn_from_table(newCountColumn.getName());
            aggNodeType.setType(countColumn.getType().toString());

            result.setAggNode(aggNodeType);

            return result;
        }
        else {
            // Any other expression class is rejected with a DataModelException.
            throw new DataModelException("The column's expression is not Count");
        }
    }
}
