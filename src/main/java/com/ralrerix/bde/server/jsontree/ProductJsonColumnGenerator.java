/*
 * Builds the JSON column for a Product aggregate, with an aggregation node named "product". Before
 * building it, the method rewrites the expression with JsonColumnUtil.fixExpression and adds a
 * column holding the rewritten form to the table.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Product;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductJsonColumnGenerator extends AggJsonColumnGenerator {
	static final Logger LOG = LoggerFactory.getLogger(ProductJsonColumnGenerator.class);

	@Override
	public JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn productColumn) throws DataModelException {
		Expression productExp = productColumn.getExpression();
		// Non-Product expressions, and null, skip straight to the DataModelException.
		if (productExp instanceof Product) {
			String productColumnName = productColumn.getName();
			LOG.info("FixExpression before: " + productExp);
			// fixExpression can replace children of productExp in place, which also alters
			// productColumn's expression.
			Expression fixedProductExp = JsonColumnUtil.fixExpression(productExp);
			LOG.info("FixExpression after: " + fixedProductExp);
			EmmaColumn newProductColumn = new EmmaColumnImpl(table, productColumnName, fixedProductExp);
			// Registers the rewritten column on every successful call. Repeated calls add more
			// columns with the same name.
			table.addColumn(newProductColumn);
			
			JsonColumnArray.JsonColumn result = null;
			result = new JsonColumnArray.JsonColumn();
			// Unlike the max and min generators, the name here is read from productColumn, not
			// from the newly added column.
			result.setColumn_name(productColumn.getName());
			result.setType(productColumn.getType().toString());
			JsonColumnArray.AggregationNodeType aggNodeType = new JsonColumnArray.AggregationNodeType();
			aggNodeType.setName("product");
			aggNodeType.setColumn_from_table(productColumn.getName());
			aggNodeType.setType(productColumn.getType().toString());
			result.setAggNode(aggNodeType);
			return result;
		}
		else {
			throw new DataModelException("The column's expression is not Product");
		}
	}

	
}
