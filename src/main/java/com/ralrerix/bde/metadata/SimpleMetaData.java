package com.ralrerix.bde.metadata;

import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.table.BigDataTable;
import com.ralrerix.bde.table.EmmaTable;

import java.util.List;
import java.util.Map;

/**
 * MetaData over fixed lists of source (big-data) tables and EMMA tables.
 */
public class SimpleMetaData implements MetaData {
    private final TableReference tableRef;
    private final List<BigDataTable> bdTables;
    private final Map<Integer, EmmaTable> emmaTables;

    public SimpleMetaData(TableReference tableRef, List<BigDataTable> bdTables,
            Map<Integer, EmmaTable> emmaTables) {
        this.tableRef = tableRef;
        this.bdTables = bdTables;
        this.emmaTables = emmaTables;
    }

    @Override
    public TableReference getTableReference() {
        return tableRef;
    }

    @Override
    public EmmaTable getEmmaTable(int id) {
        return emmaTables.get(id);
    }

    /**
     * The source tables in the order of the metadata message.
     */
    public List<BigDataTable> getBDTables() {
        return bdTables;
    }
}
