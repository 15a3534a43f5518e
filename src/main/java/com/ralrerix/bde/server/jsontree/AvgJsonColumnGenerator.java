/*
 * Rewrites an average column into two helper columns on the table, a sum and a count of the same
 * inner expression. It returns a JSON tree that divides the summed sums by the summed counts.
 * Splitting it this way lets partial results combine correctly: partial sums 10 and 20 with counts
 * 2 and 3 give 30 / 5 = 6. Averaging the partial averages 5 and 6.67 would instead give 5.83.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Avg;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Sum;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AvgJsonColumnGenerator extends AggJsonColumnGenerator {
    public static Logger LOG = LoggerFactory.getLogger(AvgJsonColumnGenerator.class);

    @Override
    public JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn avgColumn)
            throws DataModelException {
        Expression avgExp = avgColumn.getExpression();
        LOG.info("avg column:" + avgColumn);
        if (avgExp instanceof Avg) {
            LOG.info("FixExpression before: " + avgExp);
            Expression fixedAvgExp = JsonColumnUtil.fixExpression(avgExp);
            LOG.info("FixExpression after: " + fixedAvgExp);
            // get inner expression to construct sum expression defer its own output agg type;
            Expression innerExpression = (Expression)fixedAvgExp.iterator().next();
            JsonColumnArray.JsonColumn result = null;
            // create sum column
            String sumColumnName = avgColumn.getName() + "_sum";
            // Helper names derive from the avg column name, e.g. price gives price_sum and
            // price_count, while the result keeps the name price.
            EmmaColumn sumColumn = new EmmaColumnImpl(table, sumColumnName, new Sum(
                    innerExpression));
            LOG.info("sum column:" + sumColumn);
            // create count column
            String countColumnName = avgColumn.getName() + "_count";
            EmmaColumn countColumn = new EmmaColumnImpl(table, countColumnName, new Count(
                    innerExpression));
            LOG.info("count column:" + countColumn);
            // add sum and count column to table
            table.addColumn(sumColumn);
            table.addColumn(countColumn);

            // create result structure
            result = new JsonColumnArray.JsonColumn();
            result.setColumn_name(avgColumn.getName());
            // create new json structure BinaryNodeType
            JsonColumnArray.BinaryNodeType binaryNode = new JsonColumnArray.BinaryNodeType();
            // create left node
            JsonColumnArray.LeftNodeType leftNode = new JsonColumnArray.LeftNodeType();
            JsonColumnArray.AggregationNodeType sumNode = new JsonColumnArray.AggregationNodeType();
            sumNode.setName("sum");
            // Result and numerator types follow the sum column's type, not the avg column's:
            // BIGDECIMAL stays BIGDECIMAL and any other type becomes DOUBLE, with the binary node
            // using the lowercase spelling.
            if (sumColumn.getType() == BaseColumn.ColumnType.BIGDECIMAL) {
                // we should set result type to BigDecimal;
                result.setType(BaseColumn.ColumnType.BIGDECIMAL.toString());
                sumNode.setType(BaseColumn.ColumnType.BIGDECIMAL.toString());
                binaryNode.setType("bigdecimal");
            }
            else {
                result.setType(BaseColumn.ColumnType.DOUBLE.toString());
                sumNode.setType(BaseColumn.ColumnType.DOUBLE.toString());
                binaryNode.setType("double");
            }
            sumNode.setColumn_from_table(sumColumnName);
            leftNode.setAggNode(sumNode);
            // create right node
            JsonColumnArray.RightNodeType rightNode = new JsonColumnArray.RightNodeType();
            JsonColumnArray.AggregationNodeType countNode = new JsonColumnArray.AggregationNodeType();
            // The count column is aggregated with sum as well, so partial counts add up instead of
            // being counted again.
            countNode.setName("sum");
            countNode.setType(countColumn.getType().toString());
            countNode.setColumn_from_table(countColumnName);
            rightNode.setAggNode(countNode);
            // create final node
            binaryNode.setName("divide");
            binaryNode.setLeftNode(leftNode);
            binaryNode.setRightNode(rightNode);
            // set returned result.
            result.setBinaryNode(binaryNode);
            LOG.info("return result type: " + result.getType());
            return result;
        }
        throw new DataModelException("The column's expression is not Avg");
    }

}
