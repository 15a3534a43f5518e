/*
 * Query that runs against one input row within a shared QueryContext and declares the columns it
 * expects as input.
 */
package com.ralrerix.bde.query;

import com.ralrerix.bde.data.Row;
import com.ralrerix.bde.exception.BigDataEngineException;
import com.ralrerix.bde.table.BaseColumn;

import java.util.List;

public interface DataSourceQuery extends BigDataQuery {
    void execute(QueryContext context, Row input) throws BigDataEngineException;
    List<BaseColumn> getInputSchema();
}
