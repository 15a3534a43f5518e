/*
 * Query node that also exposes the columns it outputs.
 */
package com.ralrerix.bde.query;

import com.ralrerix.bde.table.BaseColumn;

import java.util.List;

public interface TapQuery extends BigDataQuery {
    List<BaseColumn> getOutputSchema();
}
