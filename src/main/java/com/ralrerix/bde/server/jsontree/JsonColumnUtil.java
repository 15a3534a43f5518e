package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.AggregateFunction;
import com.ralrerix.bde.expression.Avg;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.CountStar;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import java.util.Iterator;
import java.util.ListIterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonColumnUtil {
	public static Logger LOG = LoggerFactory.getLogger(JsonColumnUtil.class);

	/**
	 * Given an expression, if it is an aggregation function, or it is a derived column
	 * which is defined by an aggregation function, then return true;
	 * otherwise return false
	 */
	public static boolean checkIfContainsAggFunction(Expression expression) throws DataModelException {
		if (expression instanceof AggregateFunction) {
			LOG.info("Request contains Agg function:" + expression.getClass());
			return true;
		}
		if (expression instanceof ColumnExpression) {
			// if the metadata column if a derived column
			BaseColumn metadataEmmaColumn = ((ColumnExpression) expression).getColumn();
			// Only one level is checked. A derived column whose expression is itself a column that
			// points to an aggregate returns false.
			if (metadataEmmaColumn instanceof EmmaColumn) {
				Expression innerExpression = ((EmmaColumn) metadataEmmaColumn).getExpression();
				if (innerExpression instanceof AggregateFunction) {
					LOG.info("Metadata contains Agg function:" + innerExpression.getClass());
					return true;
				}
			}
			return false;
		}
		// CountStar is reported as an aggregate too, even though it is tested apart from
		// AggregateFunction.
		if (expression instanceof CountStar) {
			LOG.info("Request contains CountStar:" + expression.getClass());
			return true;
		}
		return false;
	}
	
	/**
	 * Fix the expression. If it is ColumnExpression, check if the column is derived.
	 * If the column is derived, we substitute the expression with its derived expression
	 */
	public static Expression fixExpression(Expression exp) {
		
		// Derived columns are unwrapped recursively until a non-EmmaColumn base column is reached.
		// A column whose expression refers back to itself never ends.
		if (exp instanceof ColumnExpression) {
			BaseColumn innerColumn = ((ColumnExpression) exp).getColumn();
			if (innerColumn instanceof EmmaColumn) {
				LOG.info("Fix Expression: "+exp+" to: "+((EmmaColumn)innerColumn).getExpression());
				return fixExpression(((EmmaColumn)innerColumn).getExpression());
			}
			else {
				LOG.info("Return ColumnExpression: "+exp);
				return exp;
			}
		}
		// Children are rewritten in place, and the same exp object is returned. Callers holding
		// exp see the substituted arguments.
		Iterator<Expression> iterator = exp.iterator();
		// Only a ListIterator lets a child be replaced. Any other iterator leaves the children as
		// they are.
		if (iterator instanceof ListIterator) {
			while (iterator.hasNext()) {
				Expression innerExp = iterator.next();
				Expression result = fixExpression(innerExp);
				// Removing and then adding at the cursor puts the result in the slot of the old
				// child, so argument order is kept.
				iterator.remove();
				((ListIterator<Expression>)iterator).add(result);
			}
		}
		LOG.info("Return fixed expression: "+exp);
		return exp;
	}

	public static JsonColumnArray.JsonColumn generateAggJsonColumn(EmmaTableImplWrapper table, EmmaColumn aggColumn) throws DataModelException {
		return AggJsonColumnGeneratorFactory.createGenerator(aggColumn).generateJsonColumn(table, aggColumn);
	}

	public static JsonColumnArray.JsonColumn generateRegularColumn(EmmaColumn column) {
		JsonColumnArray.JsonColumn jsonColumn = new JsonColumnArray.JsonColumn();
		jsonColumn.setColumn_name(column.getName());
		// The source column name is the same as the output name.
		jsonColumn.setColumn_from_table(column.getName());
		jsonColumn.setType(column.getType().toString());
		return jsonColumn;
	}
	
	/** Test this java class functions **/
	public static void main(String args[]) throws DataModelException {
		// test checkIfcontainsAggFunction method and one of its data structure EmmaColumn
		EmmaColumn avgColumn = new EmmaColumnImpl(null, null, new Avg(null));
		System.out.println(avgColumn.getExpression().getClass());
		System.out.println(checkIfContainsAggFunction(avgColumn.getExpression()));
		
	}

}
