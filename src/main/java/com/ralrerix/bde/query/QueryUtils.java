/*
 * Converts queries to and from a protobuf message that carries the query plus the definitions of
 * the tables it refers to, and walks query graphs for their leaves. Each direction routes all
 * table handling through one SimpleTableReference per call. parseQuery fills it from the attached
 * definitions before parsing the query, while generateMessage lets serialization mark tables in it
 * and then attaches what was marked.
 */
package com.ralrerix.bde.query;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.SimpleTableReference;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.table.BaseTable;
import com.ralrerix.bde.table.BigDataTable;
import com.ralrerix.bde.table.EmmaTable;
import com.ralrerix.bde.table.EmmaTableImpl;

import java.util.Collection;
import java.util.List;

public class QueryUtils {
    public static BigDataQuery parseQuery(QueriesProto.ProtoQuery message) throws DataModelException {
        TableReference tableRef = new SimpleTableReference();

        // Step 1, parse all BigDataTable objects.
        for (TableProtos.ProtoBaseTable pbt : message.getAttachedTableDefinitionList()) {
            // Every definition is instantiated in each of the three passes but parsed only in the
            // pass whose test it matches; a table that is neither a BigDataTable nor an EmmaTable
            // is never parsed.
            BaseTable table = (BaseTable)ConvertibleFactory.createFromTag(pbt.getType());
            if (table instanceof BigDataTable)
                table.parseFromProtobuf(tableRef, pbt);
        }

        // Step 2, parse all EmmaTableImpl objects in reverse order.
        for (TableProtos.ProtoBaseTable pbt : Lists.reverse(message.getAttachedTableDefinitionList())) {
            BaseTable table = (BaseTable)ConvertibleFactory.createFromTag(pbt.getType());
            if (table instanceof EmmaTable && table.getClass().equals(EmmaTableImpl.class))
                table.parseFromProtobuf(tableRef, pbt);
        }

        // Step 3, parse all other EmmaTable objects in reverse order.
        for (TableProtos.ProtoBaseTable pbt : Lists.reverse(message.getAttachedTableDefinitionList())) {
            BaseTable table = (BaseTable)ConvertibleFactory.createFromTag(pbt.getType());
            if (table instanceof EmmaTable && !table.getClass().equals(EmmaTableImpl.class))
                table.parseFromProtobuf(tableRef, pbt);
        }

        // The query is parsed last, after all three passes have put their tables into the shared
        // tableRef.
        BigDataQuery query = (BigDataQuery)ConvertibleFactory.createFromTag(message.getType());
        query.parseFromProtobuf(tableRef, message);
        return query;
    }

    public static QueriesProto.ProtoQuery generateMessage(BigDataQuery query) throws DataModelException {
        TableReference tableRef = new SimpleTableReference();
        QueriesProto.ProtoQuery tempQuery = (QueriesProto.ProtoQuery)query.toProtobuf(tableRef);
        // Rebuild the message so the definitions of all marked tables can be attached.
        QueriesProto.ProtoQuery.Builder builder = QueriesProto.ProtoQuery.newBuilder(tempQuery);

        Collection<BaseTable> markedTables = tableRef.getMarkedTables();
        Collection<BaseTable> newlyMarked = markedTables;
        // Serializing a marked table can mark further tables, so the loop serializes the latest
        // set again until a fresh snapshot adds nothing. Example, if getMarkedTables returns
        // everything marked so far: the query marks A and A marks B. The first round gives {A,B},
        // which {A} does not contain; the second round gives {A,B} again and the loop stops.
        while (true) {
            for (BaseTable table : newlyMarked) {
                table.toProtobuf(tableRef);
            }

            markedTables = newlyMarked;
            newlyMarked = tableRef.getMarkedTables();
            if (markedTables.containsAll(newlyMarked))
                break;
        }

        // Each table is serialized once more here so its definition can be attached to the rebuilt
        // message.
        for (BaseTable table : markedTables) {
            builder.addAttachedTableDefinition((TableProtos.ProtoBaseTable)table.toProtobuf(tableRef));
        }

        return builder.build();
    }

    public static List<TapQuery> searchLeafQueries(BigDataQuery query) {
        ImmutableList.Builder<TapQuery> builder = new ImmutableList.Builder<TapQuery>();
        searchLeafQueriesRecursive(query, builder);
        return builder.build();
    }

    /**
     * Depth-first walk that stops at each TapQuery, so queries below a TapQuery are not visited; a
     * TapQuery reachable through several parents is added once per path.
     */
    private static void searchLeafQueriesRecursive(BigDataQuery query, ImmutableList.Builder<TapQuery> builder) {
        if (query instanceof TapQuery) {
            builder.add((TapQuery)query);
        } else {
            for (BigDataQuery outputQuery : query.getOutputQueries()) {
                searchLeafQueriesRecursive(outputQuery, builder);
            }
        }
    }
}
