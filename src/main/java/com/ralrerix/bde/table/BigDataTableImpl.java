/*
 * Models a table with a name, a numeric id, a storage type, an insert-header flag, an optional
 * schema JSON string and an ordered list of columns, and converts it to and from a DOM element and
 * a protobuf message. Both parse methods follow the same order: read the scalar fields, build the
 * storage type from its tag through ConvertibleFactory, call initialize, register the table with
 * the TableReference, then parse each column, point it at this table and add it through addColumn.
 * addColumn rejects any column whose table is not this very object. Equality and hashing use only
 * the id.
 */
package com.ralrerix.bde.table;

import com.google.common.collect.Lists;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.load.StorageType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@ElementTag(tag = "bigDataTable")
public class BigDataTableImpl implements BigDataTable {
    private String name;
    private int id;
    private StorageType storageType;
    private boolean isInsertHeader;
    /**
     * Only parseFromProtobuf sets this, so it stays null for tables built by the constructor or
     * parsed from XML.
     */
    private String schemaJsonString;

    public BigDataTableImpl(String name, int id, StorageType storageType,
            boolean isInsertHeader) {
        super();
        // The field initializer for columns has already run, and initialize replaces that list
        // with a new empty one, so a new table always starts with no columns.
        initialize(name, id, storageType, isInsertHeader);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean getIsInsertHeader() {
        return isInsertHeader;
    }

    @Override
    public List<BigDataColumn> getColumns() {
        // Returns the internal list itself, not a copy, so changes made by a caller show up in
        // this table without passing the table check in addColumn.
        return columns;
    }

    @Override
    public String getSchemaJsonString() {
        return schemaJsonString;
    }

    private List<BigDataColumn> columns = Lists.newArrayList();

    /**
     * Adds columns in iteration order and stops at the first rejected one; columns added before it
     * stay in the table.
     */
    public void addColumns(Iterable<BigDataColumn> columns) throws DataModelException {
        for (BigDataColumn column : columns) {
            addColumn(column);
        }
    }

    public void addColumns(BigDataColumn... columns) throws DataModelException {
        for (BigDataColumn column : columns) {
            addColumn(column);
        }
    }
    
    /**
     * The comparison is by identity, so setTable(this) must be called on the column first.
     * Duplicates are not checked, and a column added twice appears twice. Returning this allows
     * chained calls.
     */
    public BigDataTableImpl addColumn(BigDataColumn column) throws DataModelException {
        if (column.getTable() != this) {
            throw new DataModelException("Inconsistent table and column");
        }
        columns.add(column);
        return this;
    }

    @Override
    public StorageType getStorageType() {
        return storageType;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node)
            throws ParseFunctionException {
        Element table = (Element) node;
        String name = table.getAttribute("name");
        // DOM returns an empty string for a missing attribute, and parseInt throws
        // NumberFormatException on it.
        int table_id = Integer.parseInt(table.getAttribute("tableId"));
        StorageType st = null;
        /* storage type */
        NodeList sn = table.getElementsByTagName("storageType");
        // getElementsByTagName searches all descendants, not only direct children. If there are
        // several storageType elements the last one wins; if there are none, the storage type
        // stays null.
        for (int i = 0; i < sn.getLength(); ++i) {
            if (sn.item(i).getNodeType() == Node.ELEMENT_NODE) {
                Element el = (Element) sn.item(i);
                String tag = el.getAttribute("type");
                st = (StorageType) ConvertibleFactory.createFromTag(tag);
                st.parseFromXML(tableRef, el);
            }

        }
        // XML carries no insert-header flag, so a table parsed from XML always gets false.
        // initialize also discards any columns held before.
        initialize(name, table_id, st, false);

        // The table is registered before its columns are parsed, so lookups through tableRef made
        // while parsing them can find it.
        tableRef.registerTable(this);

        /* columns */
        NodeList children = table.getElementsByTagName("bigDataColumn");
        List<BigDataColumn> columns = new ArrayList<BigDataColumn>();
        for (int i = 0; i < children.getLength(); ++i) {
            Node child = children.item(i);
            BigDataColumn bigDataColumn
                    = (BigDataColumn) ConvertibleFactory
                            .createFromTag(child.getNodeName());
            bigDataColumn.parseFromXML(tableRef, child);
            bigDataColumn.setTable(this);
            columns.add(bigDataColumn);
        }
        // Each column was given setTable(this) above, so the identity check in addColumn passes
        // for all of them.
        try {
            addColumns(columns);
        } catch (DataModelException e) {
            throw new ParseFunctionException(e);
        }
    }

    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        // Only name and tableId are written as attributes; the insert-header flag and the schema
        // string are not written. Storage type follows the columns, and parseFromXML finds both by
        // tag name, so their order does not matter on reading.
        String tag = getClass().getAnnotation(ElementTag.class).tag();
        Element ele = document.createElement(tag);
        /* attributes */
        ele.setAttribute("name", name);
        ele.setAttribute("tableId", Integer.toString(id));
        /* children - columns */
        for (BigDataColumn c : columns) {
            ele.appendChild(c.toXML(tableRef, document));
        }
        /* children - storage type */
        ele.appendChild(storageType.toXML(tableRef, document));
        return ele;
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        TableProtos.ProtoBDTable.Builder builder = TableProtos.ProtoBDTable.newBuilder()
                .setName(getName())
                .setStorageType((TableProtos.ProtoBaseStorageType) storageType.toProtobuf(tableRef))
                .setTableId(id)
                .setInsertNewHeader(isInsertHeader);
        // Only a table read from protobuf has a schema string; protobuf setters reject null.
        if (schemaJsonString != null) {
            builder.setSchemaJsonString(schemaJsonString);
        }

        for (BigDataColumn column : columns) {
            builder.addColumns((TableProtos.ProtoBaseColumn) column.toProtobuf(tableRef));
        }
        // The table message is wrapped in a ProtoBaseTable that carries this class's tag as its
        // type, under the ProtoBDTable.table extension that parseFromProtobuf reads back.
        TableProtos.ProtoBaseTable protoTable = TableProtos.ProtoBaseTable.newBuilder()
                .setType(ConvertibleUtils.getObjectTag(this))
                .setExtension(TableProtos.ProtoBDTable.table, builder.build())
                .build();
        return protoTable;
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        TableProtos.ProtoBaseTable baseTable = (TableProtos.ProtoBaseTable) message;
        TableProtos.ProtoBDTable table = baseTable.getExtension(TableProtos.ProtoBDTable.table);
        String name = table.getName();
        int id = table.getTableId();
        boolean isInsertHeader = table.getInsertNewHeader();
        // The concrete storage type is chosen by the type string inside the nested storage
        // message.
        StorageType storageType = (StorageType) ConvertibleFactory.createFromTag(table.getStorageType().getType());
        storageType.parseFromProtobuf(tableRef, table.getStorageType());

        initialize(name, id, storageType, isInsertHeader);
        // This is set after initialize, which leaves it alone; if the message has no schema
        // string, the field gets the protobuf default value instead of null.
        schemaJsonString = table.getSchemaJsonString();
        tableRef.registerTable(this);

        List<BigDataColumn> columns = Lists.newArrayList();
        for (TableProtos.ProtoBaseColumn protoBDColumn : table.getColumnsList()) {
            // Each column is built as BigDataColumnImpl, whatever its message's type tag is,
            // unlike the XML path, which picks the class from the element name.
            BigDataColumn column = new BigDataColumnImpl();
            column.parseFromProtobuf(tableRef, protoBDColumn);
            column.setTable(this);
            columns.add(column);
        }
        try {
            addColumns(columns);
        } catch (DataModelException e) {
            throw new ParseFunctionException(e);
        }
    }

    /**
     * This leaves name, storage type and schema null, the id 0, the flag false and columns empty
     * until a parse method fills them.
     */
    protected BigDataTableImpl() {
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the id counts, matching equals; for example, id 5 hashes to 31 * 1 + 5 = 36.
        result = prime * result + id;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The classes must match exactly, so an instance of a subclass never equals a
        // BigDataTableImpl.
        if (getClass() != obj.getClass())
            return false;
        BigDataTableImpl other = (BigDataTableImpl) obj;
        if (id != other.id)
            return false;
        return true;
    }

    @Override
    public String toString() {
        // This produces text such as "orders[id=3, storageType=..., columns={a, b}]".
        StringBuffer strBuf = new StringBuffer(name + "[id=" + id + ", storageType=" + storageType + ", columns={");

        Iterator<BigDataColumn> itr = columns.iterator();
        // The first column is appended bare and later ones get a ", " prefix, so no separator
        // trails; with no columns the braces stay empty.
        if (itr.hasNext()) {
            strBuf.append(itr.next().toString());

            while (itr.hasNext()) {
                strBuf.append(", " + itr.next().toString());
            }
        }
        strBuf.append("}]");

        return strBuf.toString();
    }

    private void initialize(String name, int id, StorageType storageType, boolean isInsertHeader) {
        this.name = name;
        this.id = id;
        this.storageType = storageType;
        this.isInsertHeader = isInsertHeader;
        // Creating a new list here means re-parsing a table drops the columns it held before,
        // instead of appending to them.
        this.columns = Lists.newArrayList();
    }

}
