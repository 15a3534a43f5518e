/*
 * Turns a column whose expression is StDev into a JSON node tree plus three helper aggregate
 * columns that the tree reads. The fixed StDev expression supplies the operand x. Sum, Pow2Sum and
 * Count of x become columns named after the original column with a suffix, and they are added to
 * the table passed in. The returned JsonColumn keeps the original column's name and type. Its root
 * binary node evaluates the class comment's formula from those helpers, and each helper is read
 * through a "sum" aggregation node that refers to it by name.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Pow2Sum;
import com.ralrerix.bde.expression.StDev;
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

/**
 * STDEV(x)
 * ((SUM(x^2)-SUM(x)^2/COUNT(x)))/(COUNT(x)-1))^0.5
 */
public class StDevJsonColumnGenerator extends AggJsonColumnGenerator {
    public static Logger LOG = LoggerFactory.getLogger(StDevJsonColumnGenerator.class);
    /**
     * Builds the helpers and the tree in one pass. The Left and Right wrappers are created first
     * and filled bottom-up, because each wrapper holds one child: a binary, aggregation or
     * constant node. Any expression other than StDev raises DataModelException before anything is
     * added to the table.
     */
    @Override
    public JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn stDevColumn) throws DataModelException {
        Expression exp = stDevColumn.getExpression();
        JsonColumnArray.JsonColumn result = null;
        if (exp instanceof StDev) {
            LOG.info("StDev column:" +  stDevColumn);
            LOG.info("FixExpression before: " +  exp);
            Expression fixedExp = JsonColumnUtil.fixExpression(exp);
            LOG.info("FixExpression after: " +  fixedExp);
            // Only the first operand of the fixed expression is used as x; any further operands
            // are ignored.
            Expression innerExpression = (Expression) fixedExp.iterator().next();
            // Helper names extend the column's own name, so a column "price" yields "price_sum",
            // "price_pow2sum" and "price_count". The aggregation nodes below find the helpers by
            // exactly these strings.
            String sumColumnName = stDevColumn.getName() + "_sum";
            EmmaColumn sumColumn = new EmmaColumnImpl(table, sumColumnName,
                    new Sum(innerExpression));
            LOG.info("sum column:" +  sumColumn);

            String pow2SumColumnName = stDevColumn.getName() + "_pow2sum";
            EmmaColumn pow2SumColumn = new EmmaColumnImpl(table, pow2SumColumnName,
                    new Pow2Sum(innerExpression));
            LOG.info("pow2sum column:" +  pow2SumColumn);

            String countColumnName = stDevColumn.getName() + "_count";
            EmmaColumn countColumn = new EmmaColumnImpl(table, countColumnName,
                    new Count(innerExpression));
            LOG.info("count column:" +  countColumn);

            // The helpers are registered on the given table because the nodes below carry only
            // their names, not the column objects.
            table.addColumn(sumColumn);
            table.addColumn(pow2SumColumn);
            table.addColumn(countColumn);

            result = new JsonColumn();
            result.setColumn_name(stDevColumn.getName());
            result.setType(stDevColumn.getType().toString());

            BinaryNodeType finalBinaryNode = new BinaryNodeType(); // left is several nodes, right is the 0.5 power
            LeftNodeType finalLeftNode = new LeftNodeType();
            BinaryNodeType binaryNode = new BinaryNodeType(); // left is several cols, right is count - 1
            LeftNodeType leftNode = new LeftNodeType();
            BinaryNodeType binaryNodeLeft = new BinaryNodeType();

            // pow2 sum column
            LeftNodeType pow2leftNode = new LeftNodeType();
            // The helpers already hold aggregates, and each one is combined again with "sum", so
            // the count is also summed rather than counted a second time. This node's type comes
            // from sumColumn, not pow2SumColumn.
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
            // The type comes from sumColumn, the column the values are read from.
            sumNode.setType(sumColumn.getType().toString());
            sumNode.setColumn_from_table(sumColumnName);
            sumLeftNode.setAggNode(sumNode);

            RightNodeType powValueNode = new RightNodeType();
            ConstNodeType constNode = new ConstNodeType();
            constNode.setType("Double");
            constNode.setValue("2.0");
            powValueNode.setConstNode(constNode);

            // Squares SUM(x) with the constant 2.0; for x = 2, 4, 6 that is 12^2 = 144.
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

            // Divides the squared sum by the summed count: 144 / 3 = 48 in the example.
            sumPow2DevideCountBinaryNode.setName("devide");
            sumPow2DevideCountBinaryNode.setType("double");
            sumPow2DevideCountBinaryNode.setLeftNode(sumPow2LeftNode);
            sumPow2DevideCountBinaryNode.setRightNode(sumPow2RightNode);
            pow2rightNode.setBinaryNode(sumPow2DevideCountBinaryNode);

            // Subtracts that from SUM(x^2): 4 + 16 + 36 = 56, and 56 - 48 = 8, which is the sum of
            // squared deviations from the mean 4.
            binaryNodeLeft.setName("sub");
            binaryNodeLeft.setType("double");
            binaryNodeLeft.setLeftNode(pow2leftNode);
            binaryNodeLeft.setRightNode(pow2rightNode);

            leftNode.setBinaryNode(binaryNodeLeft);
            RightNodeType rightNode = new RightNodeType();
            // count - 1
            BinaryNodeType rightBinaryNode = new BinaryNodeType(); // left is count, right is 1
            LeftNodeType countSubNode = new LeftNodeType();

            AggregationNodeType countNode= new AggregationNodeType();
            countNode.setName("sum");
            countNode.setType(countColumn.getType().toString());
            countNode.setColumn_from_table(countColumnName);

            countSubNode.setAggNode(countNode);

            RightNodeType subValueNode = new RightNodeType();
            ConstNodeType constSubNode = new ConstNodeType();
            constSubNode.setType("Double");
            constSubNode.setValue("1.0");
            subValueNode.setConstNode(constSubNode);

            // Gives the sample denominator, 3 - 1 = 2 in the example; a single value makes it 0.0.
            rightBinaryNode.setName("sub");
            rightBinaryNode.setType("double");
            rightBinaryNode.setLeftNode(countSubNode);
            rightBinaryNode.setRightNode(subValueNode);

            rightNode.setBinaryNode(rightBinaryNode);

            // 8 / 2 = 4, the sample variance of 2, 4, 6.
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

            // Raising to 0.5 takes the square root: 4^0.5 = 2 for the example values.
            finalBinaryNode.setName("power");
            finalBinaryNode.setType("double");
            finalBinaryNode.setLeftNode(finalLeftNode);
            finalBinaryNode.setRightNode(finalRightNode);

            // The result carries only this root binary node; no aggregation node is set on it
            // directly.
            result.setBinaryNode(finalBinaryNode);

        } else {
            throw new DataModelException("The column's expression is not StDev");
        }
        return result;
    }
}
