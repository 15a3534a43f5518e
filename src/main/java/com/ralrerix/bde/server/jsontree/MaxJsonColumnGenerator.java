/*
 * Turns a column defined by a Max aggregate into a JSON column whose aggregation node is named
 * "max". First it rewrites the expression with JsonColumnUtil.fixExpression and adds a column
 * holding the rewritten expression to the table.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Max;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaxJsonColumnGenerator extends AggJsonColumnGenerator {
	static final Logger LOG = LoggerFactory.getLogger(MaxJsonColumnGenerator.class);

	@Override
	public JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn maxColumn) throws DataModelException {
		Expression maxExp = maxColumn.getExpression();
		// Accepts Max only. Any other expression, or null, ends in the DataModelException below.
		if (maxExp instanceof Max) {
			String maxColumnName = maxColumn.getName();
			LOG.info("FixExpression before: " + maxExp);
			// fixExpression may replace children of maxExp in place, so maxColumn's own expression
			// can change as well.
			Expression fixedMaxExp = JsonColumnUtil.fixExpression(maxExp);
			LOG.info("FixExpression after: " + fixedMaxExp);
			EmmaColumn newMaxColumn = new EmmaColumnImpl(table, maxColumnName, fixedMaxExp);
			// Each call adds another column to the table under the original name.
			table.addColumn(newMaxColumn);
			
			JsonColumnArray.JsonColumn result = null;
			result = new JsonColumnArray.JsonColumn();
			result.setColumn_name(newMaxColumn.getName());
			result.setType(maxColumn.getType().toString());
			JsonColumnArray.AggregationNodeType aggNodeType = new JsonColumnArray.AggregationNodeType();
			aggNodeType.setName("max");
			// column_name and column_from_table both take the name of the added column, and the
			// type is copied from maxColumn.
			aggNodeType.setColumn_from_table(newMaxColumn.getName());
			aggNodeType.setType(maxColumn.getType().toString());
			result.setAggNode(aggNodeType);
			return result;
		}
		else {
			throw new DataModelException("The column's expression is not Max");
		}
	}
}
