/*
 * Turns a column whose expression is a VarExp into a JSON expression tree that is evaluated from
 * aggregated helper columns. generateJsonColumn first adds three helper columns to the given
 * table. They are named after the target column with the suffixes _sum, _pow2sum and _count, and
 * each wraps the first child of the fixed-up expression. It then builds a tree of binary,
 * aggregation and constant nodes whose aggregation leaves refer to those helper columns by name,
 * so the names used here and in the tree must stay identical. With P, S and N as the summed totals
 * of the pow2sum, sum and count columns, the tree computes (P − S²/N) / (N − 1); any other
 * expression type is rejected with DataModelException.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Pow2Sum;
import com.ralrerix.bde.expression.Sum;
import com.ralrerix.bde.expression.VarExp;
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
public class VarJsonColumnGenerator extends AggJsonColumnGenerator {

    public static Logger LOG = LoggerFactory.getLogger(VarJsonColumnGenerator.class);
    
    @Override
    public JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn varColumn) throws DataModelException {
        Expression exp = varColumn.getExpression();
        JsonColumn result = null;
        // need to add column
        if(exp instanceof VarExp) {
            LOG.info("Var column:"+varColumn);
            LOG.info("FixExpression before: "+exp);
            // The operand for all three helper aggregates is taken from the fixed expression
            // rather than from exp, and only its first child is used; any further children are
            // ignored.
            Expression fixedExp = JsonColumnUtil.fixExpression(exp);
            LOG.info("FixExpression after: "+exp);
            Expression innerExpression = fixedExp.iterator().next();
            
            // add Sum column
            String sumColumnName = varColumn.getName()+"_sum"; //TODO modify name rule
            // Helper names are derived by suffixing the target name, e.g. a column "price" yields
            // "price_sum", "price_pow2sum" and "price_count".
            EmmaColumn sumColumn = new EmmaColumnImpl(table, sumColumnName, new Sum(innerExpression));
            LOG.info("sum column:"+sumColumn);
            
            // add pow2Sum column
            String pow2SumColumnName = varColumn.getName()+"_pow2sum";
            EmmaColumn pow2SumColumn = new EmmaColumnImpl(table, pow2SumColumnName, new Pow2Sum(innerExpression));
            LOG.info("pow2sum column:"+pow2SumColumn);
            
            // add count column
            String countColumnName = varColumn.getName()+"_count";
            EmmaColumn countColumn = new EmmaColumnImpl(table, countColumnName, new Count(innerExpression));
            LOG.info("count column:"+countColumn);
            
            // The helper columns are added before the tree is built, and the aggregation leaves
            // below point at them only through these names via setColumn_from_table.
            table.addColumn(sumColumn);
            table.addColumn(pow2SumColumn);
            table.addColumn(countColumn);
            
            // The descriptor keeps the original column's name and type, so callers see one column
            // whose value is defined by the tree rather than the three helpers.
            result = new JsonColumn();
            result.setColumn_name(varColumn.getName());
            result.setType(varColumn.getType().toString());

            // final structure
            BinaryNodeType binaryNode = new BinaryNodeType();
            LeftNodeType leftNode = new LeftNodeType();
            BinaryNodeType binaryNodeLeft = new BinaryNodeType();
            LeftNodeType pow2leftNode = new LeftNodeType();
            // Leaf for P: every aggregation leaf in this tree uses "sum", so the helper totals
            // combine additively rather than being recomputed from raw rows.
            AggregationNodeType pow2SumNode = new AggregationNodeType();
            pow2SumNode.setName("sum");
            pow2SumNode.setType(sumColumn.getType().toString());
            pow2SumNode.setColumn_from_table(pow2SumColumnName);
            pow2leftNode.setAggNode(pow2SumNode);
            RightNodeType pow2rightNode = new RightNodeType();
            
                // Builds S²/N: the summed sum column raised to the constant 2.0 by a pow node,
                // then divided by the summed count column.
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
                    constNode.setValue("2.0");
                    powValueNode.setConstNode(constNode);
                    
                    sumPow2BinaryNode.setName("pow");
                    sumPow2BinaryNode.setType("double");
                    sumPow2BinaryNode.setLeftNode(sumLeftNode);
                    sumPow2BinaryNode.setRightNode(powValueNode);
                    
                    sumPow2LeftNode.setBinaryNode(sumPow2BinaryNode);
                RightNodeType sumPow2RightNode = new RightNodeType();
                // N for the inner division comes from summing the count helper column.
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
            // Numerator P − S²/N; with P=14, S=6 and N=3 the inner division gives 36/3 = 12 and
            // the subtraction gives 14 − 12 = 2.
            binaryNodeLeft.setName("sub");
            binaryNodeLeft.setType("double");
            binaryNodeLeft.setLeftNode(pow2leftNode);
            binaryNodeLeft.setRightNode(pow2rightNode);
            leftNode.setBinaryNode(binaryNodeLeft);
            RightNodeType rightNode = new RightNodeType();
                // Denominator N − 1; for the example N=3 it is 2, so the root yields 2/2 = 1. When
                // N is 1 this denominator is zero, and the result then depends on how the tree's
                // evaluator handles division by zero.
                BinaryNodeType rightBinaryNode = new BinaryNodeType();
                LeftNodeType countSubNode = new LeftNodeType();
                AggregationNodeType countNode = new AggregationNodeType();
                countNode.setName("sum");
                countNode.setType(countColumn.getType().toString());
                countNode.setColumn_from_table(countColumnName);
                countSubNode.setAggNode(countNode);
                RightNodeType subValueNode = new RightNodeType();
                ConstNodeType constSubNode = new ConstNodeType();
                constSubNode.setType("Double");
                constSubNode.setValue("1.0");
                subValueNode.setConstNode(constSubNode);
                
                rightBinaryNode.setName("sub");
                rightBinaryNode.setType("double");
                rightBinaryNode.setLeftNode(countSubNode);
                rightBinaryNode.setRightNode(subValueNode);
                
                rightNode.setBinaryNode(rightBinaryNode);
                
            binaryNode.setName("devide");
            binaryNode.setType("double");
            binaryNode.setLeftNode(leftNode);
            binaryNode.setRightNode(rightNode);
            
            result.setBinaryNode(binaryNode);
        } else {
            // Reached for any expression that is not a VarExp; no helper columns have been added
            // to the table at this point.
            throw new DataModelException("The column's expression is not Geomean");
        }
        return result;
    }
}
