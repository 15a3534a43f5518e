/*
 * Contract for a step that turns one data source query into another.
 */
package com.ralrerix.bde.plan;

import com.ralrerix.bde.query.DataSourceQuery;

public interface QueryProcessor {
    public DataSourceQuery process(DataSourceQuery query);
}
