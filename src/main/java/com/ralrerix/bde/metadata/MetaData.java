package com.ralrerix.bde.metadata;

import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.table.EmmaTable;

/**
 * The tables a request works on, registered in one TableReference.
 */
public interface MetaData {
    TableReference getTableReference();

    /**
     * @return the EMMA table with this id, or null when there is none
     */
    EmmaTable getEmmaTable(int id);
}
