/*
 * Pairs an ordered column list with a RawRow by position, so column i names slot i. Lookups by
 * column use indexOf, which takes the first equal column. lenOfList starts at -1 and is only
 * stored and returned here. The copy constructor copies the column list and the value array but
 * resets lenOfList to -1.
 */
package com.ralrerix.bde.data;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.ralrerix.bde.table.BaseColumn;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Row {
    private List<BaseColumn> columns;
    private RawRow raw;
    private int lenOfList;

    public int getLenOfList() {
        return lenOfList;
    }

    public void setLenOfList(int lenOfList) {
        this.lenOfList = lenOfList;
    }

    private static final Logger LOG = LoggerFactory.getLogger(Row.class);

    public Row() {
        this.columns = Lists.newArrayList();
        this.raw = new RawRow(0);
        lenOfList=-1;
    }

    public Row(List<BaseColumn> columns) {
        // Stores the caller's list itself, so a later add also appends to that list.
        this.columns = columns;
        this.raw = new RawRow(columns.size());
        lenOfList=-1;
    }

    public Row(List<BaseColumn> columns, RawRow raw) {
        this.columns = columns;
        // raw needs at least columns.size() slots, because getColumn, appendTo and toString index
        // it by column position.
        this.raw = raw;
        lenOfList=-1;
    }

    public Row(Row that) {
        this.columns = Lists.newArrayList(that.columns);
        this.raw = new RawRow(that.raw);
        lenOfList=-1;
    }

    public Object getColumn(BaseColumn column) {
        // A column that is not in the list gives -1, and this throws with the full column list in
        // the message.
        int columnIndex = columns.indexOf(column);
        if (columnIndex < 0) {
            throw new IllegalArgumentException("Can not find column: " + column + " from columns: " + Arrays.toString(columns.toArray()));
        }
        return raw.get(columnIndex);
    }

    public Object getColumn(int field) {
        Preconditions.checkPositionIndex(field, raw.size());
        return raw.get(field);
    }

    public List<BaseColumn> getColumns() {
        return columns;
    }

    public void set(BaseColumn column, Object value) {
        int columnIndex = columns.indexOf(column);
        // set rejects an unknown column the same way, but through Preconditions, so it throws with
        // a shorter message.
        Preconditions.checkArgument(columnIndex >= 0, "Can not find column: %s", column);
        raw.set(columnIndex, value);
    }

    /**
     * Pushes each column's value into the grid; calling this for several rows builds each column's
     * values in row order.
     */
    public void appendTo(Grid grid) {
        int len=columns.size();
        for (int i = 0; i < len; i++) {
            grid.add(columns.get(i), raw.get(i));
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Row [");
        boolean isFirst = true;
        for (int i = 0; i < columns.size(); i++) {
            // The flag keeps the separator from appearing before the first entry.
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append(", ");
            }
            builder.append(columns.get(i).getName() + "=" + raw.get(i));
        }
        builder.append("]");
        return builder.toString();
    }

    public RawRow getRawRow() {
        return raw;
    }

    public void setRawRow(RawRow raw) {
        this.raw = raw;
    }

    public Row add(BaseColumn column, Object value) {
        // Appends the column and rebuilds raw from a copy of its values plus the new one, which
        // also recomputes the estimate. For example, a row [a=1] after add(b, 2) has columns [a,
        // b] and values [1, 2].
        this.columns.add(column);
        List<Object> l = Lists.newArrayList(raw.getData());
        l.add(value);
        this.raw = RawRow.fromList(l);
        return this;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash and equality cover columns and raw only, so lenOfList never affects them.
        result = prime * result + ((columns == null) ? 0 : columns.hashCode());
        result = prime * result + ((raw == null) ? 0 : raw.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Row))
            return false;
        Row other = (Row) obj;
        if (columns == null) {
            if (other.columns != null)
                return false;
        } else if (!columns.equals(other.columns))
            return false;
        if (raw == null) {
            if (other.raw != null)
                return false;
        } else if (!raw.equals(other.raw))
            return false;
        return true;
    }
}
