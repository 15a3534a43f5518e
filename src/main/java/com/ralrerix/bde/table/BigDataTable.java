package com.ralrerix.bde.table;

import com.ralrerix.bde.load.StorageType;

import java.util.List;

/**
 * BigDataTable is a BaseTable of BigDataColumns with a storage type and a schema.
 */
public interface BigDataTable extends BaseTable {

    /**
     * Narrows the return type so callers get BigDataColumns without casting.
     */
    public List<BigDataColumn> getColumns();

    public StorageType getStorageType();

    public boolean getIsInsertHeader();

    public String getSchemaJsonString();
}
