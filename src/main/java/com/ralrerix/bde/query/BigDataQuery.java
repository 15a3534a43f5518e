/*
 * Protobuf-convertible query node linked to one input query and a list of output queries, with a
 * check for merging with another query.
 */
package com.ralrerix.bde.query;

import com.ralrerix.bde.io.ProtobufConvertible;

import java.util.List;

public interface BigDataQuery extends ProtobufConvertible {
    public BigDataQuery getInputQuery();
    public void setInputQuery(BigDataQuery query);
    public List<BigDataQuery> getOutputQueries();
    public void setOutputQueries(List<BigDataQuery> queries);
    public boolean isCanBeMergedWith(BigDataQuery query);
}
