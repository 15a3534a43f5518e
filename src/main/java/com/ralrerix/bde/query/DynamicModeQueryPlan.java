/*
 * Plan made of data source query roots; getQueryTrees returns a fresh immutable copy on each call,
 * so callers cannot change the stored list.
 */
package com.ralrerix.bde.query;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class DynamicModeQueryPlan {
    private List<DataSourceQuery> sources;

    public DynamicModeQueryPlan(List<DataSourceQuery> sources) {
        this.sources = sources;
    }

    public ImmutableList<DataSourceQuery> getQueryTrees() {
        return ImmutableList.copyOf(sources);
    }
}
