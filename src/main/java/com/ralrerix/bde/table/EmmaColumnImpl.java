/*
 * Column defined by a name, an owning EmmaTable and an Expression, which converts to and from a
 * DOM element and a protobuf message. While parsing, the owning table is looked up by id through
 * the TableReference, and the expression's class is chosen by ConvertibleFactory from its tag. The
 * column type comes from an explicitly set columnType if there is one, otherwise from the
 * expression. Equality uses the name and the owning table's id.
 */
package com.ralrerix.bde.table;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@ElementTag(tag = "emmaColumn")
public class EmmaColumnImpl implements EmmaColumn {
    
    private EmmaTable table;
    
    private String name;
    
    private Expression expr;
    
    /**
     * Null unless setColumnType is called; neither serialization writes it and neither parse
     * method sets it.
     */
    private ColumnType columnType;
    
    private static final Logger LOG = LoggerFactory.getLogger(EmmaColumnImpl.class);
    
    public EmmaColumnImpl(EmmaTable table, String name, Expression expr) {
        super();
        initialize(table, name, expr);
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    /**
     * While columnType is unset, the type comes from the expression. On a TypeMismatchException it
     * throws an IllegalStateException carrying that exception as its cause.
     */
    @Override
    public ColumnType getType() {
        try {
            // With columnType set, the result is rebuilt from its Java class and the expression is
            // not consulted.
            return ColumnType.fromJavaClass(getColumnType() != null ? getColumnType().toJavaClass() : expr.getType());
        } catch (TypeMismatchException e) {
            throw new IllegalStateException("Cannot determine type of column " + name, e);
        }
    }
    
    @Override
    public void setTable(EmmaTable table) {
        this.table = table;
    }
    
    @Override
    public EmmaTable getTable() {
        return table;
    }
    
    @Override
    public Expression getExpression() {
        return this.expr;
    }
    
    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        String tag = getClass().getAnnotation(ElementTag.class).tag();
        Element element = document.createElement(tag);
        element.setAttribute("name", getName());
        // table must be non-null here, though parseFromXML leaves it null when the tableId
        // attribute is absent.
        element.setAttribute("tableId", Integer.toString(table.getId()));
        element.appendChild(expr.toXML(tableRef, document));
        return element;
    }
    
    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        Element element = (Element) node;
        String parsedName = element.getAttribute("name");
        String tableId = element.getAttribute("tableId");
        // An absent attribute reads as an empty string and gives a null table. Otherwise the id
        // must already be registered in tableRef, and the result is cast to EmmaTable.
        EmmaTable parsedTable = tableId.isEmpty() ? null : (EmmaTable) tableRef.getTable(Integer.parseInt(tableId));
        
        NodeList children = node.getChildNodes();
        Expression parsedExpr = null;
        // Only direct element children are considered. If there are several, the last one becomes
        // the expression; if there are none, it stays null.
        for (int i = 0; i < children.getLength(); ++i) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                parsedExpr = (Expression) ConvertibleFactory.createFromTag(child.getNodeName());
                parsedExpr.parseFromXML(tableRef, child);
            }
        }
        // columnType is not touched, so a value set earlier survives a re-parse.
        initialize(parsedTable, parsedName, parsedExpr);
    }
    
    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        // The table id is always written, so getTable() must be non-null here.
        TableProtos.ProtoEmmaColumn emmaColumn = TableProtos.ProtoEmmaColumn.newBuilder().setName(getName())
                .setEmmaTableId(getTable().getId())
                .setFunction((FunctionsProto.ProtoFunction) expr.toProtobuf(tableRef))
                .build();
        // The column message is wrapped in a ProtoBaseColumn under the ProtoEmmaColumn.column
        // extension, with this class's tag as its type.
        return TableProtos.ProtoBaseColumn.newBuilder()
                .setExtension(TableProtos.ProtoEmmaColumn.column, emmaColumn).setType(ConvertibleUtils.getObjectTag(this))
                .build();
    }
    
    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage msg) throws ParseFunctionException {
        TableProtos.ProtoBaseColumn column = (TableProtos.ProtoBaseColumn) msg;
        TableProtos.ProtoEmmaColumn protoEmmaColumn = column.getExtension(TableProtos.ProtoEmmaColumn.column);
        String parsedName = protoEmmaColumn.getName();
        // A message without a table id gives a null table instead of a lookup.
        EmmaTable parsedTable = !protoEmmaColumn.hasEmmaTableId() ? null :
                (EmmaTable) tableRef.getTable(protoEmmaColumn.getEmmaTableId());
        // The expression's class is chosen from the type string of the nested function message.
        String tag = protoEmmaColumn.getFunction().getType();
        Expression parsedExpr = (Expression) ConvertibleFactory.createFromTag(tag);
        parsedExpr.parseFromProtobuf(tableRef, protoEmmaColumn.getFunction());
        initialize(parsedTable, parsedName, parsedExpr);
    }
    
    /**
     * This leaves table, name, expression and columnType null until a parse method fills them.
     */
    protected EmmaColumnImpl() {
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashing uses 31 as the multiplier, and a null name or table contributes 0.
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        EmmaColumnImpl other = (EmmaColumnImpl) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (table == null) {
            if (other.table != null) {
                return false;
            }
        } else if (other.table == null || table.getId() != other.table.getId()) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        // This produces text such as "total[tableId=4, expr=...]", with "N/A" for a missing table
        // or expression.
        return name + "[tableId=" + (table == null ? "N/A" : table.getId())
                + ", expr=" + (expr == null ? "N/A" : expr.toString())
                + "]";
    }
    
    private void initialize(EmmaTable table, String name, Expression expr) {
        this.table = table;
        this.name = name;
        this.expr = expr;
    }
    
    @Override
    public int getField() {
        // This implementation always returns 0.
        return 0;
    }
    
    public ColumnType getColumnType() {
        return columnType;
    }
    
    public void setColumnType(ColumnType columnType) {
        this.columnType = columnType;
    }
}
