/*
 * Converts a column defined by Min into a JSON column with a "min" aggregation node. It first
 * rewrites the expression through JsonColumnUtil.fixExpression and registers a column built from
 * the result on the table.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Min;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinJsonColumnGenerator extends AggJsonColumnGenerator {
	static final Logger LOG = LoggerFactory.getLogger(MinJsonColumnGenerator.class);

	@Override
	public JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn minColumn) throws DataModelException {
		Expression minExp = minColumn.getExpression();
		// Only a Min expression passes. Other expressions and null reach the exception branch.
		if (minExp instanceof Min) {
			String minColumnName = minColumn.getName();
			LOG.info("FixExpression before: " + minExp);
			// Children of minExp that point at derived columns may be swapped in place for their
			// defining expressions.
			Expression fixedMinExp = JsonColumnUtil.fixExpression(minExp);
			LOG.info("FixExpression after: " + fixedMinExp);
			EmmaColumn newMinColumn = new EmmaColumnImpl(table, minColumnName, fixedMinExp);
			// This side effect happens on every successful call, before any JSON is built.
			table.addColumn(newMinColumn);
			
			JsonColumnArray.JsonColumn result = null;
			result = new JsonColumnArray.JsonColumn();
			result.setColumn_name(newMinColumn.getName());
			result.setType(minColumn.getType().toString());
			JsonColumnArray.AggregationNodeType aggNodeType = new JsonColumnArray.AggregationNodeType();
			aggNodeType.setName("min");
			// The aggregation node refers to the new column by name, and its type comes from the
			// original column.
			aggNodeType.setColumn_from_table(newMinColumn.getName());
			aggNodeType.setType(minColumn.getType().toString());
			result.setAggNode(aggNodeType);
			return result;
		}
		else {
			throw new DataModelException("The column's expression is not Min");
		}
	}
}
