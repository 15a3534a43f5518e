/*
 * Turns a column whose expression is a VarP into a JSON expression tree evaluated from aggregated
 * helper columns. generateJsonColumn first adds three helper columns to the table, named after the
 * target column with the suffixes _sum, _pow2sum and _count, each wrapping the first child of the
 * fixed-up expression. The tree's aggregation leaves then reference those helpers by name, so both
 * sides must use the same names. With P, S and N as the summed totals of the pow2sum, sum and
 * count columns, the tree computes (P − S²/N) / N; other expression types raise
 * DataModelException.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Pow2Sum;
import com.ralrerix.bde.expression.Sum;
import com.ralrerix.bde.expression.VarP;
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

@SuppressWarnings("serial")
public class VarPJsonColumnGenerator extends AggJsonColumnGenerator {

    public static Logger LOG = LoggerFactory.getLogger(VarPJsonColumnGenerator.class);
    
    @Override
    public JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn varPColumn) throws DataModelException {
        Expression exp = varPColumn.getExpression();
        JsonColumn result = null;
        // need to add column
        if(exp instanceof VarP) {
            LOG.info("VarP column:"+varPColumn);
            LOG.info("FixExpression before: "+exp);
            // Only the first child of the fixed expression becomes the operand of the helper
            // aggregates; further children are ignored.
            Expression fixedExp = JsonColumnUtil.fixExpression(exp);
            LOG.info("FixExpression after: "+exp);
            Expression innerExpression = fixedExp.iterator().next();
            
            // add Sum column
            String sumColumnName = varPColumn.getName()+"_sum"; //TODO modify name rule
            // For a column "price" the helpers are "price_sum", "price_pow2sum" and "price_count".
            EmmaColumn sumColumn = new EmmaColumnImpl(table, sumColumnName, new Sum(innerExpression));
            LOG.info("sum column:"+sumColumn);
            
            // add pow2Sum column
            String pow2SumColumnName = varPColumn.getName()+"_pow2sum";
            EmmaColumn pow2SumColumn = new EmmaColumnImpl(table, pow2SumColumnName, new Pow2Sum(innerExpression));
            LOG.info("pow2sum column:"+pow2SumColumn);
            
            // add count column
            String countColumnName = varPColumn.getName()+"_count";
            EmmaColumn countColumn = new EmmaColumnImpl(table, countColumnName, new Count(innerExpression));
            LOG.info("count column:"+countColumn);
            
            // Helpers are added before the tree is built; the leaves below find them solely
            // through these names.
            table.addColumn(sumColumn);
            table.addColumn(pow2SumColumn);
            table.addColumn(countColumn);
            
            // The descriptor keeps the original name and type, so callers see one column whose
            // value is defined by the tree.
            result = new JsonColumn();
            result.setColumn_name(varPColumn.getName());
            result.setType(varPColumn.getType().toString());

            // final structure
            BinaryNodeType binaryNode = new BinaryNodeType();
            LeftNodeType leftNode = new LeftNodeType();
            BinaryNodeType binaryNodeLeft = new BinaryNodeType();
            LeftNodeType pow2leftNode = new LeftNodeType();
            AggregationNodeType pow2SumNode = new AggregationNodeType();
            pow2SumNode.setName("sum");
            pow2SumNode.setType(sumColumn.getType().toString());
            pow2SumNode.setColumn_from_table(pow2SumColumnName);
            pow2leftNode.setAggNode(pow2SumNode);
            RightNodeType pow2rightNode = new RightNodeType();
            
                // Builds S²/N: the summed sum column raised to the constant 2 by a pow node,
                // divided by the summed count column.
                BinaryNodeType sumPow2DevideCountBinaryNode = new BinaryNodeType();
                LeftNodeType sumPow2LeftNode = new LeftNodeType();
                    BinaryNodeType sumPow2BinaryNode = new BinaryNodeType();
                    LeftNodeType sumLeftNode = new LeftNodeType();
                    AggregationNodeType sumNode = new AggregationNodeType();
                    sumNode.setName("sum");
                    sumNode.setType(sumColumn.getType().toString());
                    sumNode.setColumn_from_table(sumColumnName);
                    sumLeftNode.setAggNode(sumNode);
                    RightNodeType powValueNode = new RightNodeType();
                    ConstNodeType constNode = new ConstNodeType();
                    constNode.setType("Double");
                    constNode.setValue("2");
                    powValueNode.setConstNode(constNode);
                    
                    sumPow2BinaryNode.setName("pow");
                    sumPow2BinaryNode.setType("double");
                    sumPow2BinaryNode.setLeftNode(sumLeftNode);
                    sumPow2BinaryNode.setRightNode(powValueNode);
                    
                    sumPow2LeftNode.setBinaryNode(sumPow2BinaryNode);
                RightNodeType sumPow2RightNode = new RightNodeType();
                // Every aggregation leaf uses "sum", so helper totals combine additively; this one
                // supplies N for the inner division.
                AggregationNodeType countPowNode = new AggregationNodeType();
                countPowNode.setName("sum");
                countPowNode.setType(countColumn.getType().toString());
                countPowNode.setColumn_from_table(countColumnName);
                sumPow2RightNode.setAggNode(countPowNode);
                
                sumPow2DevideCountBinaryNode.setName("devide");
                sumPow2DevideCountBinaryNode.setType("double");
                sumPow2DevideCountBinaryNode.setLeftNode(sumPow2LeftNode);
                sumPow2DevideCountBinaryNode.setRightNode(sumPow2RightNode);
                
                pow2rightNode.setBinaryNode(sumPow2DevideCountBinaryNode);
            // Numerator P − S²/N; with P=14, S=6 and N=3 the inner division is 36/3 = 12, giving
            // 14 − 12 = 2.
            binaryNodeLeft.setName("sub");
            binaryNodeLeft.setType("double");
            binaryNodeLeft.setLeftNode(pow2leftNode);
            binaryNodeLeft.setRightNode(pow2rightNode);
            leftNode.setBinaryNode(binaryNodeLeft);
            // Denominator is the summed count N itself, so the example yields 2/3 ≈ 0.667. When N
            // is 0 the denominator is zero, and the result depends on how the tree's evaluator
            // handles division by zero.
            RightNodeType rightNode = new RightNodeType();
                AggregationNodeType countNode = new AggregationNodeType();
                countNode.setName("sum");
                countNode.setType(countColumn.getType().toString());
                countNode.setColumn_from_table(countColumnName);
                rightNode.setAggNode(countNode);
                
            binaryNode.setName("devide");
            binaryNode.setType("double");
            binaryNode.setLeftNode(leftNode);
            binaryNode.setRightNode(rightNode);
            
            result.setBinaryNode(binaryNode);
        } else {
            // Reached for any non-VarP expression, before any helper column has been added to the
            // table.
            throw new DataModelException("The column's expression is not Geomean");
        }
        return result;
    }
}
