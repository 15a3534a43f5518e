/*
 * A leaf expression that reads one column of the current row. Its type is that column's type
 * mapped to a Java class. It is written as a table id plus a column name, and read back by looking
 * up the table in the TableReference and scanning its columns by name. A static search collects
 * every column expression in a tree, including those inside the expressions behind EmmaColumn
 * columns.
 */
package com.ralrerix.bde.expression;

import com.google.common.collect.Lists;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.physical.expression.PhysicalColumnExpression;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.table.BaseTable;
import com.ralrerix.bde.table.EmmaColumn;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reference to a database column in an expression
 *
 */
@ElementTag(tag="columnExpression")
public class ColumnExpression implements Expression {

    /**
     * Null only on an instance from the no-arg constructor before a parse method sets it. getType,
     * toString and the serializers dereference it.
     */
    private BaseColumn column;

    /**
     * Construct column expression for the given database column
     *
     * @param column
     *            The column to be referenced by this column expression
     */
    public ColumnExpression(BaseColumn column) {
        this.column = column;
    }

    /**
     * Retrieve the database column referenced by this column expression
     *
     * @return The database column referenced by this column expression
     */
    public BaseColumn getColumn() {
        return column;
    }

    /**
     * @param column the BaseColumn to set
     */
    public void setColumn(BaseColumn column) {
        this.column = column;
    }

    public Class<?> getType() {
        return column.getType().toJavaClass();
    }

    public Object evaluate(ExpressionContext context) throws DataModelException{
       // Reads from the context's current row, so a row must be set before this is called.
       return context.getCurrentRow().getColumn(column);
   }

    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException{
        String tag = this.getClass().getAnnotation(ElementTag.class).tag();
        Element element = document.createElement(tag);

        // The table id and column name together are the key that parseFromXML resolves through the
        // TableReference.
        element.setAttribute("tableId", Integer.toString(column.getTable().getId()));
        element.setAttribute("columnName", column.getName());
        return element;
    }

    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException{
        Element element = (Element)node;
        // A missing or non-numeric tableId makes parseInt throw NumberFormatException, not
        // ParseFunctionException.
        int tableId = Integer.parseInt(element.getAttribute("tableId"));
        String columnName = element.getAttribute("columnName");

        BaseTable table = tableRef.getTable(tableId);
        // The first column with a matching name wins and ends the search.
        for (BaseColumn column : table.getColumns()) {
            if (column.getName().equals(columnName)) {
                this.column = column;
                return;
            }
        }
        throw new ParseFunctionException("Can't find corrsponding column '" + columnName + "' for node: " +  node.getNodeName() + ".");
    }

    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException{
    	FunctionsProto.ProtoFunction function = (FunctionsProto.ProtoFunction)message;
    	FunctionsProto.ProtoColumn protoColumn = (FunctionsProto.ProtoColumn) function.getExtension(FunctionsProto.ProtoColumn.function);
    	BaseTable table = null;
    	// A missing column extension is reported as a parse error before the table is looked up.
    	if (protoColumn == null) {
    		throw new ParseFunctionException("Null value occoured in " + message);
    	}
        table = tableRef.getTable(protoColumn.getTableId());
        // Unlike parseFromXML, with duplicate names the last match wins; no match is an error.
        boolean found = false;
        for (BaseColumn column : table.getColumns()) {
            if (column.getName().equals(protoColumn.getColumnName())) {
                this.column = column;
                found = true;
            }
        }
        if (!found) {
            throw new ParseFunctionException("Can't find corrsponding column '" + protoColumn.getColumnName() + "' for message: " + message + ".");
        }
    }
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException{
    	// Records the column's table in tableRef before writing its id; toXML does not do this.
    	tableRef.markTable(column.getTable());
    	String tag = this.getClass().getAnnotation(ElementTag.class).tag();
    	FunctionsProto.ProtoColumn protoColumn = FunctionsProto.ProtoColumn.newBuilder().setColumnName(column.getName()).setTableId(column.getTable().getId()).build();

    	return FunctionsProto.ProtoFunction.newBuilder().setType(tag).setExtension(FunctionsProto.ProtoColumn.function, protoColumn).build();
    }
    
    @Override
    public  Iterator<Expression> iterator() {
        // A leaf, so tree walks stop here.
        return Collections.emptyIterator();
    }

    /**
     * Returns matches in pre-order. A column used twice appears twice, because the list is not
     * deduplicated.
     */
    public static List<ColumnExpression> searchColumnExpressionsInExpressionTree(Expression expr) {
        List<ColumnExpression> columnExpressions = Lists.newArrayList();
        searchColumnExpressionsInExpressionTree(columnExpressions, expr);
        return columnExpressions;
    }

    private static void searchColumnExpressionsInExpressionTree(List<ColumnExpression> columnExpressions, Expression expr) {
        if (expr instanceof ColumnExpression) {
            columnExpressions.add((ColumnExpression)expr);

            ColumnExpression columnExpr = (ColumnExpression) expr;
            // Descends into the expression an EmmaColumn holds. For example, a tree that
            // references an EmmaColumn e defined as a + b yields [e, a, b].
            if (columnExpr.getColumn() instanceof EmmaColumn)
                searchColumnExpressionsInExpressionTree(
                        columnExpressions,
                        ((EmmaColumn)columnExpr.getColumn()).getExpression());
        }
        else {
            // Other expressions recurse over their children through their iterator. Those with an
            // empty iterator add nothing.
            for (Expression subExpr : expr) {
                searchColumnExpressionsInExpressionTree(columnExpressions, subExpr);
            }
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash and equality depend only on the referenced column.
        result = prime * result + ((column == null) ? 0 : column.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ColumnExpression other = (ColumnExpression) obj;
        if (column == null) {
            if (other.column != null)
                return false;
        } else if (!column.equals(other.column))
            return false;
        return true;
    }

    protected ColumnExpression() {
    }

    @Override
    public String toString() {
        return column.toString();
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        // schema.getField maps the logical column to its field in the given physical schema; the
        // expression type goes along for the value.
        return new PhysicalColumnExpression(getType(), schema.getField(column));
    }    
}
