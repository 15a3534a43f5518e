/*
 * Contract for a named, numbered table that exposes its columns and converts to XML and protobuf.
 */
package com.ralrerix.bde.table;

import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.XMLConvertible;

import java.util.List;

public interface BaseTable extends XMLConvertible, ProtobufConvertible {

    public String getName();
    
    public int getId();

    public List<? extends BaseColumn> getColumns();
    
}
