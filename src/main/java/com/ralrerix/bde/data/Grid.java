/*
 * Collects cell values by column: add appends a value under its column in a linked-list multimap,
 * so get returns that column's values in the order they were added, and Row.appendTo feeds one row
 * in at a time.
 */
package com.ralrerix.bde.data;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;
import com.ralrerix.bde.table.BaseColumn;

import java.util.Collection;

public class Grid {
    private Multimap<BaseColumn, Object> columns;

    public Grid() {
        columns = LinkedListMultimap.create();
    }

    public void add(BaseColumn column, Object value) {
        columns.put(column, value);
    }

    public Collection<Object> get(BaseColumn column) {
        return columns.get(column);
    }

    public Collection<BaseColumn> getColumns() {
        return columns.keySet();
    }

    public void clear() {
        this.columns.clear();
    }
}
