/*
 * Holds join definitions parsed from a tableRelations XML element and answers lookups by ordered
 * table pair. parseFromXML appends to four parallel lists so that index i of each describes the
 * same relation. Each getter scans those lists for the first index whose table pair matches.
 * Column elements are resolved by name against the tables' columns, so the tables must already be
 * reachable through the TableReference. Parsing appends rather than replaces, so a second call
 * keeps the earlier relations as well.
 */
package com.ralrerix.bde.table;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@ElementTag(tag = "tableRelations")
public class BaseRelationImpl implements BaseRelation {

    /**
     * Pairs the left and right join columns by position: left.get(k) joins with right.get(k).
     */
    private static class ColumnRelation{
        List<BaseColumn> left;
        List<BaseColumn> right;
        public int size(){return left.size();}
        
        public ColumnRelation(List<BaseColumn> left, List<BaseColumn> right){
            this.left = left; this.right = right;
        }
    };

    /**
     * These four lists stay the same length and are indexed together; parseFromXML adds one entry
     * to each of them per relation.
     */
    private List<ColumnRelation> relations = new ArrayList<ColumnRelation>();
    private List<BaseTable> leftTables = new ArrayList<BaseTable>();
    private List<BaseTable> rightTables = new ArrayList<BaseTable>();
    private List<JoinType> types = new ArrayList<JoinType>();

    @Override
    public Node toXML(TableReference reference, Document d) throws ParseFunctionException {
        return null;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node n) throws ParseFunctionException {
        Element bigDataTableRelations = (Element)n;
        // getElementsByTagName matches descendants at any depth, so tableRelation elements nested
        // below direct children are picked up too.
        NodeList bigDataTableRelationList = bigDataTableRelations.getElementsByTagName("tableRelation"); 
        
        for(int i = 0; i < bigDataTableRelationList.getLength(); i++){
            Element bigDataTableRelation = (Element)(bigDataTableRelationList.item(i));
            // DOM returns an empty string for an absent attribute, so a missing table id makes
            // Integer.parseInt throw NumberFormatException.
            int leftTableId = Integer.parseInt(bigDataTableRelation.getAttribute("leftTableId"));
            int rightTableId = Integer.parseInt(bigDataTableRelation.getAttribute("rightTableId"));
            JoinType joinType = JoinType.fromString(bigDataTableRelation.getAttribute("joinType"));
            
            // Both tables must be BigDataTable instances, or the cast throws ClassCastException.
            BigDataTable leftTable = (BigDataTable)(tableRef.getTable(leftTableId));
            BigDataTable rightTable = (BigDataTable)(tableRef.getTable(rightTableId));
            List<BigDataColumn> hadoopLeftColumns = leftTable.getColumns();
            List<BigDataColumn> hadoopRightColumns = rightTable.getColumns();

            // Maps each column name to its column so every tableColumn resolves in one lookup; if
            // two columns share a name, the later one in getColumns wins.
            Map<String, BigDataColumn> leftColumnMap = new HashMap<String, BigDataColumn>();
            for(BigDataColumn hadoopLeftColumn : hadoopLeftColumns){
                leftColumnMap.put(hadoopLeftColumn.getName(), hadoopLeftColumn);
            }

            Map<String, BigDataColumn> rightColumnMap = new HashMap<String, BigDataColumn>();
            for(BigDataColumn hadoopRightColumn : hadoopRightColumns){
                rightColumnMap.put(hadoopRightColumn.getName(), hadoopRightColumn);
            }
            
            List<BaseColumn> leftColumns = new ArrayList<BaseColumn>();
            List<BaseColumn> rightColumns = new ArrayList<BaseColumn>();
            
            NodeList bigDataColumnRelationList = bigDataTableRelation.getElementsByTagName("tableColumn");
            for(int j = 0; j < bigDataColumnRelationList.getLength(); j++){
                Element bigDataColumnRelation = (Element)(bigDataColumnRelationList.item(j));
                String leftColumn = bigDataColumnRelation.getAttribute("leftColumn");
                String rightColumn = bigDataColumnRelation.getAttribute("rightColumn");
                
                // An unknown name adds null instead of failing, which keeps the left and right
                // lists aligned by position; leftColumn="id" with no such column leaves a null at
                // that index.
                leftColumns.add(leftColumnMap.get(leftColumn));
                rightColumns.add(rightColumnMap.get(rightColumn));
            }
            
            ColumnRelation relation = new ColumnRelation(leftColumns, rightColumns);
            relations.add(relation);
            types.add(joinType);
            leftTables.add(leftTable);
            rightTables.add(rightTable);
        }
    }

    @Override
    public List<BaseColumn> getLeftColumns(BaseTable leftTable, BaseTable rightTable) {
        // Pair order matters: a relation parsed as (A, B) is not found by asking for (B, A). With
        // duplicate pairs the first one parsed wins, and with no match the result is null.
        for(int i = 0; i < leftTables.size(); i++)
            if(leftTables.get(i).equals(leftTable) && rightTables.get(i).equals(rightTable)){
                return relations.get(i).left;
            }
        return null;
    }

    @Override
    public List<BaseColumn> getRightColumns(BaseTable leftTable, BaseTable rightTable) {
        // Same scan as getLeftColumns, returning the right-hand list for the first matching pair,
        // or null.
        for(int i = 0; i < leftTables.size(); i++)
            if(leftTables.get(i).equals(leftTable) && rightTables.get(i).equals(rightTable)){
                return relations.get(i).right;
            }
        return null;
    }

    @Override
    public JoinType getType(BaseTable leftTable, BaseTable rightTable) {
        // Same scan; the join type comes from the types list at the matching index.
        for(int i = 0; i < leftTables.size(); i++)
            if(leftTables.get(i).equals(leftTable) && rightTables.get(i).equals(rightTable)){
                return types.get(i);
            }
        return null;
    }

    /**
     * Protected, so instances come from subclasses or same-package code and are filled through
     * parseFromXML.
     */
    protected BaseRelationImpl(){}

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        return null;
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
    }

}
