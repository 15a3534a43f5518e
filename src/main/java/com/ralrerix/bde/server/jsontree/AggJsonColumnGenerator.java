/*
 * Base for generators that turn one aggregate column into a JSON column description, possibly
 * adding helper columns to the table.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;

public abstract class AggJsonColumnGenerator {
    public abstract JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn aggColumn)
            throws DataModelException;
}
