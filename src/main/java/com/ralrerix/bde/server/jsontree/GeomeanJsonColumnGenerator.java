/*
 * Expresses a geometric mean as product and count helper columns on the table plus a JSON tree
 * computing product ^ (1.0 / summed count). Worked example: values 2 and 8 give product 16 and
 * count 2, so 16 ^ (1.0 / 2) = 4. The product helper is combined with the product aggregation and
 * the count helper with sum, so partial results from separate groups merge before the power is
 * applied.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Geomean;
import com.ralrerix.bde.expression.Product;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeomeanJsonColumnGenerator extends AggJsonColumnGenerator {
    public static Logger LOG = LoggerFactory.getLogger(GeomeanJsonColumnGenerator.class);

    @Override
    public JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn geomeanColumn)
            throws DataModelException {
        Expression exp = geomeanColumn.getExpression();
        if (exp instanceof Geomean) {
            LOG.info("geomean column:" + geomeanColumn);
            LOG.info("FixExpression before: " + exp);
            Expression fixedExp = JsonColumnUtil.fixExpression(exp);
            LOG.info("FixExpression after: " + fixedExp);
            // get inner expression to construct product and count expressions;
            Expression innerExpression = (Expression)fixedExp.iterator().next();
            // create product column
            String productColumnName = geomeanColumn.getName() + "_product";
            // Helpers are named from the geomean column, e.g. rate gives rate_product and
            // rate_count.
            EmmaColumn productColumn = new EmmaColumnImpl(table, productColumnName, new Product(
                    innerExpression));
            LOG.info("product column:" + productColumn);
            // create count column
            String countColumnName = geomeanColumn.getName() + "_count";
            EmmaColumn countColumn = new EmmaColumnImpl(table, countColumnName, new Count(
                    innerExpression));
            LOG.info("count column:" + countColumn);
            // add product and count column to table
            table.addColumn(productColumn);
            table.addColumn(countColumn);

            // AggNode
            JsonColumnArray.AggregationNodeType productNode = new JsonColumnArray.AggregationNodeType();
            productNode.setName("product");
            productNode.setType(productColumn.getType().toString());
            productNode.setColumn_from_table(productColumnName);
            JsonColumnArray.LeftNodeType leftNode = new JsonColumnArray.LeftNodeType();
            leftNode.setAggNode(productNode);

            // Constant 1.0 is the numerator of the exponent, making it 1.0 / count, e.g. 0.5 for a
            // count of 2.
            JsonColumnArray.LeftNodeType constLeftnode = new JsonColumnArray.LeftNodeType();
            JsonColumnArray.ConstNodeType constNode = new JsonColumnArray.ConstNodeType();
            constNode.setType("Double");
            constNode.setValue("1.0");
            constLeftnode.setConstNode(constNode);

            JsonColumnArray.RightNodeType countRightNode = new JsonColumnArray.RightNodeType();
            JsonColumnArray.AggregationNodeType countNode = new JsonColumnArray.AggregationNodeType();
            countNode.setName("sum");
            countNode.setType(countColumn.getType().toString());
            countNode.setColumn_from_table(countColumnName);

            countRightNode.setAggNode(countNode);

            // The exponent is itself a binary node, so it is wrapped in a RightNodeType through
            // setBinaryNode instead of setAggNode.
            JsonColumnArray.BinaryNodeType countBinaryNode = new JsonColumnArray.BinaryNodeType();
            countBinaryNode.setName("divide");
            countBinaryNode.setType("double");
            countBinaryNode.setLeftNode(constLeftnode);
            countBinaryNode.setRightNode(countRightNode);

            JsonColumnArray.RightNodeType rightNode = new JsonColumnArray.RightNodeType();
            // right node is a BinaryNode
            rightNode.setBinaryNode(countBinaryNode);

            // Root node: left is the aggregated product, right is the exponent.
            JsonColumnArray.BinaryNodeType binaryNode = new JsonColumnArray.BinaryNodeType();
            binaryNode.setName("power");
            binaryNode.setType("double");
            binaryNode.setLeftNode(leftNode);
            binaryNode.setRightNode(rightNode);

            JsonColumnArray.JsonColumn result = new JsonColumnArray.JsonColumn();
            result.setColumn_name(geomeanColumn.getName());
            // Unlike the avg generator, the result type is copied from the geomean column rather
            // than chosen from a helper's type.
            result.setType(geomeanColumn.getType().toString());
            result.setBinaryNode(binaryNode);
            return result;
        }
        // Any other expression class is rejected with a DataModelException.
        throw new DataModelException("The column's expression is not Geomean");
    }
}
