package com.ralrerix.bde.table;

public interface BigDataColumn extends BaseColumn {

    // specify a different signature for getTable() to avoid down-casting
    public BigDataTable getTable();

    /**
     * Lets a column be attached to its table after construction.
     */
    public void setTable(BigDataTable bigDataTable);

    public String getFormat();
}
