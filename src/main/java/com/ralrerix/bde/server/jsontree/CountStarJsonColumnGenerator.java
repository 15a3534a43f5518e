package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.CountStar;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

/**
 * count(*) becomes a table column under the same name, and its partial counts are summed.
 */
public class CountStarJsonColumnGenerator extends AggJsonColumnGenerator {

    @Override
    public JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn countStarColumn)
            throws DataModelException {
        // count(*) need do sum(count(*)) in select agg node
        // sum(count(*)) cannt be supported due to json format.
        // in order to generate correct json, we need create a new column just for it.

        String countStarColumnName = countStarColumn.getName();
        // create newCountColumn, sum(count(*)) cannt support
        EmmaColumn newCountStarColumn = new EmmaColumnImpl(table, countStarColumnName, CountStar.get());

        // add the new count(*) column to table
        table.addColumn(newCountStarColumn);

        JsonColumnArray.JsonColumn result = new JsonColumnArray.JsonColumn();
        result.setColumn_name(newCountStarColumn.getName());
        result.setType(countStarColumn.getType().toString());
        // create new json structure AggregationNodeType
        JsonColumnArray.AggregationNodeType aggNodeType = new JsonColumnArray.AggregationNodeType();
        aggNodeType.setName("sum");
        // newCountColumn
        aggNodeType.setColumn_from_table(newCountStarColumn.getName());
        aggNodeType.setType(countStarColumn.getType().toString());

        result.setAggNode(aggNodeType);

        return result;
    }

}
