/*
 * Produces the JSON description for a column whose expression is Pow2Sum, using an aggregation
 * node named "pow2sum". The expression is first normalized by JsonColumnUtil.fixExpression, and
 * the normalized form is added to the table as a new column with the same name.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Pow2Sum;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Pow2SumJsonColumnGenerator extends AggJsonColumnGenerator {
	public static final Logger LOG = LoggerFactory.getLogger(Pow2SumJsonColumnGenerator.class);

	@Override
	public JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn power2SumColumn) throws DataModelException {
		Expression pow2sumExp = power2SumColumn.getExpression();
		// Any expression that is not Pow2Sum, null included, is rejected with a
		// DataModelException.
		if (pow2sumExp instanceof Pow2Sum) {
			String power2SumColumnName = power2SumColumn.getName();
			LOG.info("FixExpression before: " + pow2sumExp);
			// The result may be pow2sumExp itself with its children rewritten, rather than a
			// separate copy.
			Expression fixedPower2SumExp = JsonColumnUtil.fixExpression(pow2sumExp);
			LOG.info("FixExpression after: " + fixedPower2SumExp);
			EmmaColumn newSumColumn = new EmmaColumnImpl(table, power2SumColumnName, fixedPower2SumExp);
			// Adds to the table even if a later step fails, so callers should not retry blindly.
			table.addColumn(newSumColumn);
			
			JsonColumnArray.JsonColumn result = null;
			result = new JsonColumnArray.JsonColumn();
			result.setColumn_name(newSumColumn.getName());
			result.setType(power2SumColumn.getType().toString());
			JsonColumnArray.AggregationNodeType aggNodeType = new JsonColumnArray.AggregationNodeType();
			aggNodeType.setName("pow2sum");
			// column_name and column_from_table both take the added column's name, and the type
			// comes from power2SumColumn.
			aggNodeType.setColumn_from_table(newSumColumn.getName());
			aggNodeType.setType(power2SumColumn.getType().toString());
			result.setAggNode(aggNodeType);
			return result;
		}
		else {
			throw new DataModelException("The column's expression is not Pow2Sum");
		}
	}
}
