/*
 * Implements a column of a BigDataTable that can be built directly or filled from XML or protobuf.
 * Each constructor and parse path funnels into initialize, which sets table, name and type and
 * enforces the format rule. Under that rule only DATETIME, DATE and TIME columns may carry a
 * format, and they get a TimeUtils default when none is given. The serializers write the table as
 * its numeric id, and the parsers turn that id back into a table through the TableReference, so
 * referenced tables must be resolvable there first. equals and toString take the format into
 * account only for date and time columns.
 */
package com.ralrerix.bde.table;

import com.google.common.base.Preconditions;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.io.XMLConvertible;
import com.ralrerix.bde.util.TimeUtils;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@ElementTag(tag = "bigDataColumn")
public class BigDataColumnImpl implements BigDataColumn, XMLConvertible, ProtobufConvertible {
    private BigDataTable table;
    private String name;
    private ColumnType type;
    /**
     * Stays null for columns that are not date or time types; initialize sets it for DATETIME,
     * DATE and TIME.
     */
    private String format = null;

    public BigDataColumnImpl(BigDataTable table, String name, ColumnType type) {
        initialize(table, name, type, null);
    }

    public BigDataColumnImpl(BigDataTable table, String name, ColumnType type, String format) {
        initialize(table, name, type, format);
    }

    @Override
    public void setTable(BigDataTable table) {
        this.table = table;
    }

    // Required by BaseColumn
    @Override
    public String getName() {
        return name;
    }

    // Required by BaseColumn
    @Override
    public ColumnType getType() {
        return type;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public BigDataTable getTable() {
        return table;
    }

    // Required by XMLConvertible
    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        Element column = (Element) node;
        String columnName = column.getAttribute("name");
        String columnType = column.getAttribute("type");
        String tableId = column.getAttribute("tableId");
        // An absent format stays null so initialize can substitute the default for date and time
        // types; a format on any other type fails the precondition with IllegalArgumentException,
        // which the catch below does not wrap.
        String format = column.hasAttribute("format") ? column.getAttribute("format") : null;

        // A missing tableId attribute reads as an empty string and gives a null table, while a
        // non-numeric id throws NumberFormatException.
        BigDataTable parsedTable = tableId == null || tableId.isEmpty() ? null : ((BigDataTable) tableRef.getTable(Integer.parseInt(tableId)));

        try {
            initialize(parsedTable, columnName, ColumnType.fromString(columnType), format);
        } catch (TypeMismatchException e) {
            // Only unknown type names are converted here; type="varchar" becomes a
            // ParseFunctionException.
            throw new ParseFunctionException(e);
        }
    }

    // Required by XMLConvertible
    @Override
    public Node toXML(TableReference ref, Document document) throws ParseFunctionException {
        // The element name comes from this class's ElementTag annotation, bigDataColumn.
        String tag = this.getClass().getAnnotation(ElementTag.class).tag();
        Element column = document.createElement(tag);

        column.setAttribute("name", name);
        column.setAttribute("type", type.toString());
        // Requires a table: a column whose table is null throws NullPointerException here.
        column.setAttribute("tableId", Integer.toString((table.getId())));
        // Only date and time types write a format, matching the rule that other types carry none.
        if (ColumnType.isDateTimeType(type)) {
            column.setAttribute("format", format);
        }

        return column;
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        TableProtos.ProtoBDColumn bdColumn;
        // The optional format field is set only when present, because generated protobuf setters
        // reject null.
        if (ColumnType.isDateTimeType(type) && this.format != null) {
            bdColumn = TableProtos.ProtoBDColumn.newBuilder().setName(this.getName()).setTableId(this.table.getId())
                    .setColumnType(this.type.toString()).setFormat(this.format).build();
        } else {
            bdColumn = TableProtos.ProtoBDColumn.newBuilder().setName(this.getName()).setTableId(this.table.getId())
                    .setColumnType(this.type.toString()).build();
        }
        // Wraps the column-specific message as an extension of the generic base-column message and
        // records this object's tag in its type field.
        return TableProtos.ProtoBaseColumn.newBuilder().setExtension(TableProtos.ProtoBDColumn.column, bdColumn)
                .setType(ConvertibleUtils.getObjectTag(this)).build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        TableProtos.ProtoBaseColumn column = (TableProtos.ProtoBaseColumn) message;
        TableProtos.ProtoBDColumn bdColumn = column.getExtension(TableProtos.ProtoBDColumn.column);
        String parsedName = bdColumn.getName();
        ColumnType parsedType;
        String format = bdColumn.hasFormat() ? bdColumn.getFormat() : null;
        try {
            parsedType = ColumnType.fromString(bdColumn.getColumnType());
            // A message without tableId yields a null table, just as an empty tableId attribute
            // does in parseFromXML.
            BigDataTable parsedTable = !bdColumn.hasTableId() ? null : ((BigDataTable) tableRef.getTable(bdColumn
                    .getTableId()));
            initialize(parsedTable, parsedName, parsedType, format);
        } catch (TypeMismatchException e) {
            throw new ParseFunctionException(e);
        }
    }

    /**
     * Leaves every field null until parseFromXML or parseFromProtobuf fills it.
     */
    protected BigDataColumnImpl() {
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
        result = prime * result + ((this.table == null) ? 0 : this.table.hashCode());
        result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
        // format is hashed for every type while equals compares it only for date and time types.
        // The two agree as long as other columns keep a null format, which initialize requires.
        result = prime * result + ((this.format == null) ? 0 : this.format.hashCode());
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
        BigDataColumnImpl other = (BigDataColumnImpl) obj;
        if (this.name == null) {
            if (other.name != null)
                return false;
        } else if (!this.name.equals(other.name))
            return false;
        if (this.table == null) {
            if (other.table != null)
                return false;
        } else if (!this.table.equals(other.table))
            return false;
        // Enum constants are singletons, so an identity comparison is enough.
        if (this.type != other.type)
            return false;
        // DateTime/Date/Time columns also compare their format
        if (ColumnType.isDateTimeType(this.type)) {
            if (this.format == null) {
                if (other.format != null) {
                    return false;
                }
            } else if (!StringUtils.equals(this.format, other.format)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // DateTime/Date/Time columns also show their format
        if (ColumnType.isDateTimeType(this.type)) {
            // A DATE column "day" in table 3 with format "yyyy-MM-dd" prints as day[tableId=3,
            // type=date, format=yyyy-MM-dd], since the type prints lowercase through
            // ColumnType.toString.
            return this.name + "[tableId=" + (this.table == null ? "N/A" : this.table.getId()) + ", type=" + this.type
                    + ", format=" + (this.format == null ? "null" : this.format) + "]";
        }
        return this.name + "[tableId=" + (this.table == null ? "N/A" : this.table.getId()) + ", type=" + this.type
                + "]";
    }

    /**
     * The check reduces to "a type that is not date or time must have a null format": INT with
     * format "x" throws IllegalArgumentException, while DATE with null gets
     * TimeUtils.Default_Date_Format_String. The fields are assigned before the check, so a failed
     * call has already updated table, name and type.
     */
    private void initialize(BigDataTable table, String columnName, ColumnType columnType, String format) {
        this.table = table;
        this.name = columnName;
        this.type = columnType;
        // make sure it is valid to provide a format
        Preconditions
                .checkArgument(
                        ColumnType.isDateTimeType(columnType) || !ColumnType.isDateTimeType(columnType)
                                && format == null,
                        "Format should be null when type is not DateTime, Date and Time");
        // DateTime/Date/Time columns fall back to the default format
        if (columnType == ColumnType.DATETIME) {
            // A format passed by the caller takes precedence over the default.
            this.format = format != null ? format : TimeUtils.Default_DateTime_Format_String;
        } else if (columnType == ColumnType.DATE) {
            this.format = format != null ? format : TimeUtils.Default_Date_Format_String;
        } else if (columnType == ColumnType.TIME) {
            this.format = format != null ? format : TimeUtils.Default_Time_Format_String;
        }
    }

    @Override
    public int getField() {
        // Returns the fixed value 0 for every column of this class.
        return 0;
    }

}// class BigDataColumnImpl
