/*
 * Turns a protobuf metadata message into a SimpleMetaData. Each table message is instantiated by
 * its type tag and parsed against one shared table reference. The results are collected into a
 * list of big-data tables and a map of EMMA tables keyed by id.
 */
package com.ralrerix.bde.metadata;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.function.MetaDataProtos.ProtoMetaData;
import com.ralrerix.bde.function.TableProtos.ProtoBaseTable;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.SimpleTableReference;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.table.BigDataTable;
import com.ralrerix.bde.table.EmmaTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MetaDataUtils {

    /**
     * Builds the big-data tables first, then the EMMA tables, whose columns look the big-data
     * tables up; each table registers itself in one new SimpleTableReference as it is parsed.
     */
    public static MetaData loadFromProtobuf(ProtoMetaData message) throws DataModelException {
        TableReference tableRef = new SimpleTableReference();

        List<BigDataTable> bdTables = new ArrayList<BigDataTable>();
        for (ProtoBaseTable pbt : message.getBdTables().getBdTableList()) {
            // The tag picks the concrete class; a tag that yields anything other than a
            // BigDataTable fails here with a ClassCastException.
            BigDataTable table = (BigDataTable) ConvertibleFactory.createFromTag(pbt.getType());
            table.parseFromProtobuf(tableRef, pbt);
            bdTables.add(table);
        }

        // A LinkedHashMap keeps message order; a second table with the same id replaces the first
        // under that key.
        Map<Integer, EmmaTable> emmaTables = new LinkedHashMap<Integer, EmmaTable>();
        for (ProtoBaseTable pbt : message.getEmmaTables().getEmmaTableList()) {
            EmmaTable table = (EmmaTable) ConvertibleFactory.createFromTag(pbt.getType());
            table.parseFromProtobuf(tableRef, pbt);
            emmaTables.put(table.getId(), table);
        }
        return new SimpleMetaData(tableRef, bdTables, emmaTables);
    }
}
