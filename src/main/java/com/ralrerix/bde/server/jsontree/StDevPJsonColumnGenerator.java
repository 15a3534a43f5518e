/*
 * Turns a column whose expression is StDevP into three helper aggregate columns on the table and a
 * JSON node tree that combines them. Sum, Pow2Sum and Count of the fixed expression's first
 * operand become columns named after the original plus "_sum", "_pow2sum" and "_count". The
 * returned JsonColumn keeps the original name and type. Its root node computes the formula noted
 * in the method body from those helpers, and each helper is read through a "sum" aggregation node.
 * The tree matches the StDev generator's except that the variance divides by COUNT(x) rather than
 * COUNT(x) - 1, which gives the population standard deviation.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Pow2Sum;
import com.ralrerix.bde.expression.StDevP;
import com.ralrerix.bde.expression.Sum;
import com.ralrerix.bde.server.jsontree.JsonColumnArray.AggregationNodeType;
import com.ralrerix.bde.server.jsontree.JsonColumnArray.BinaryNodeType;
import com.ralrerix.bde.server.jsontree.JsonColumnArray.ConstNodeType;
import com.ralrerix.bde.server.jsontree.JsonColumnArray.JsonColumn;
import com.ralrerix.bde.server.jsontree.JsonColumnArray.LeftNodeType;
import com.ralrerix.bde.server.jsontree.JsonColumnArray.RightNodeType;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StDevPJsonColumnGenerator extends AggJsonColumnGenerator {
    public static Logger LOG = LoggerFactory.getLogger(StDevPJsonColumnGenerator.class);
    /**
     * Nodes are created before their children and filled bottom-up, with each Left or Right
     * wrapper taking one binary, aggregation or constant child. A non-StDevP expression raises
     * DataModelException before any column is added.
     */
    @Override
    public JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn StDevPColumn) throws DataModelException {
        Expression exp = StDevPColumn.getExpression();
        JsonColumnArray.JsonColumn result = null;
        if (exp instanceof StDevP) {
            LOG.info("StDevP column:" +  StDevPColumn);
            LOG.info("FixExpression before: " +  exp);
            Expression fixedExp = JsonColumnUtil.fixExpression(exp);
            LOG.info("FixExpression after: " +  fixedExp);
            // Only the first operand of the fixed expression becomes x; later operands, if any,
            // are ignored.
            Expression innerExpression = (Expression) fixedExp.iterator().next();
            // Helper names are the column name plus a suffix, so "amount" becomes "amount_sum".
            // The nodes below look the helpers up by these exact strings.
            String sumColumnName = StDevPColumn.getName() + "_sum";
            EmmaColumn sumColumn = new EmmaColumnImpl(table, sumColumnName,
                    new Sum(innerExpression));
            LOG.info("sum column:" +  sumColumn);

            String pow2SumColumnName = StDevPColumn.getName() + "_pow2sum";
            EmmaColumn pow2SumColumn = new EmmaColumnImpl(table, pow2SumColumnName,
                    new Pow2Sum(innerExpression));
            LOG.info("pow2sum column:" +  pow2SumColumn);

            String countColumnName = StDevPColumn.getName() + "_count";
            EmmaColumn countColumn = new EmmaColumnImpl(table, countColumnName,
                    new Count(innerExpression));
            LOG.info("count column:" +  countColumn);

            // ((SUM(x^2) - SUM(x)^2/COUNT(x)) / COUNT(x))^0.5

            table.addColumn(sumColumn);
            table.addColumn(pow2SumColumn);
            table.addColumn(countColumn);

            // All three helpers are on the table by now; the tree refers to them only by name.
            result = new JsonColumn();
            result.setColumn_name(StDevPColumn.getName());
            result.setType(StDevPColumn.getType().toString());

            BinaryNodeType finalBinaryNode = new BinaryNodeType(); // left is several nodes, right is the 0.5 power
            LeftNodeType finalLeftNode = new LeftNodeType();
            BinaryNodeType binaryNode = new BinaryNodeType(); // left is several cols, right is count
            LeftNodeType leftNode = new LeftNodeType();
            BinaryNodeType binaryNodeLeft = new BinaryNodeType();

            // pow2 sum column
            LeftNodeType pow2leftNode = new LeftNodeType();
            // Each helper already holds an aggregate and is combined again with "sum", so the
            // count is summed, not recounted. The type here is read from sumColumn, not
            // pow2SumColumn.
            AggregationNodeType pow2SumNode= new AggregationNodeType();
            pow2SumNode.setName("sum");
            pow2SumNode.setType(sumColumn.getType().toString());
            pow2SumNode.setColumn_from_table(pow2SumColumnName);
            pow2leftNode.setAggNode(pow2SumNode);

            // pow sum column / count
            RightNodeType pow2rightNode = new RightNodeType();
            BinaryNodeType sumPow2DevideCountBinaryNode = new BinaryNodeType();
            LeftNodeType sumPow2LeftNode = new LeftNodeType();
            BinaryNodeType sumPow2BinaryNode = new BinaryNodeType();
            LeftNodeType sumLeftNode = new LeftNodeType();

            AggregationNodeType sumNode= new AggregationNodeType();
            sumNode.setName("sum");
            // The type is taken from sumColumn, the column this node reads.
            sumNode.setType(sumColumn.getType().toString());
            sumNode.setColumn_from_table(sumColumnName);
            sumLeftNode.setAggNode(sumNode);

            RightNodeType powValueNode = new RightNodeType();
            ConstNodeType constNode = new ConstNodeType();
            constNode.setType("Double");
            constNode.setValue("2");
            powValueNode.setConstNode(constNode);

            // Squares SUM(x) using the constant "2"; for x = 2, 4, 6 that gives 12^2 = 144.
            sumPow2BinaryNode.setName("pow");
            sumPow2BinaryNode.setType("double");
            sumPow2BinaryNode.setLeftNode(sumLeftNode);
            sumPow2BinaryNode.setRightNode(powValueNode);

            sumPow2LeftNode.setBinaryNode(sumPow2BinaryNode);
            RightNodeType sumPow2RightNode = new RightNodeType();
            AggregationNodeType countPowNode= new AggregationNodeType();
            countPowNode.setName("sum");
            countPowNode.setType(countColumn.getType().toString());
            countPowNode.setColumn_from_table(countColumnName);
            sumPow2RightNode.setAggNode(countPowNode);

            // 144 / 3 = 48 in the example.
            sumPow2DevideCountBinaryNode.setName("devide");
            sumPow2DevideCountBinaryNode.setType("double");
            sumPow2DevideCountBinaryNode.setLeftNode(sumPow2LeftNode);
            sumPow2DevideCountBinaryNode.setRightNode(sumPow2RightNode);
            pow2rightNode.setBinaryNode(sumPow2DevideCountBinaryNode);

            // 56 - 48 = 8, where 56 = 4 + 16 + 36 is SUM(x^2).
            binaryNodeLeft.setName("sub");
            binaryNodeLeft.setType("double");
            binaryNodeLeft.setLeftNode(pow2leftNode);
            binaryNodeLeft.setRightNode(pow2rightNode);

            leftNode.setBinaryNode(binaryNodeLeft);
            RightNodeType rightNode = new RightNodeType();

            AggregationNodeType countNode= new AggregationNodeType();
            countNode.setName("sum");
            countNode.setType(countColumn.getType().toString());
            countNode.setColumn_from_table(countColumnName);

            // The divisor is the summed count itself, with no "sub" node subtracting one.
            rightNode.setAggNode(countNode);

            // 8 / 3 ≈ 2.667, the population variance of 2, 4, 6.
            binaryNode.setName("devide");
            binaryNode.setType("double");
            binaryNode.setLeftNode(leftNode);
            binaryNode.setRightNode(rightNode);

            finalLeftNode.setBinaryNode(binaryNode);
            RightNodeType finalRightNode = new RightNodeType();

            ConstNodeType constSqrtNode = new ConstNodeType();
            constSqrtNode.setType("Double");
            constSqrtNode.setValue("0.5");
            finalRightNode.setConstNode(constSqrtNode);

            // 2.667^0.5 ≈ 1.633, which is smaller than the sample value of 2 for the same data.
            finalBinaryNode.setName("power");
            finalBinaryNode.setType("double");
            finalBinaryNode.setLeftNode(finalLeftNode);
            finalBinaryNode.setRightNode(finalRightNode);

            // Only the root binary node is set on the result.
            result.setBinaryNode(finalBinaryNode);
        } else {
            // Thrown before any helper column is built, so the table is left unchanged.
            throw new DataModelException("The column's expression is not StDevP");
        }
        return result;
    }
}
