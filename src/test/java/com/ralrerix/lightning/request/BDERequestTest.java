/*
 * Builds protobuf Command messages by hand and checks how BDERequest.parseRequestsFromProtobuf
 * turns them into BDERequest objects. Each command carries two CSV source tables, ids 3 and 4, and
 * two report EMMA tables: 20 over source 3 and 21 over source 4. It also carries the sub-requests
 * under test. The parsed requests are checked for their SQL, storage type, action type, EMMA table
 * wrapper, streaming output settings and the metadata each keeps. The prime addresses are passed
 * alongside the command and must reach each output type unchanged.
 */
package com.ralrerix.lightning.request;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.ralrerix.bde.command.CommandPro.Command;
import com.ralrerix.bde.command.CommandPro.Command.CommandType;
import com.ralrerix.bde.command.CommandPro.EmmaTableRequest;
import com.ralrerix.bde.command.CommandPro.LoginInfo;
import com.ralrerix.bde.command.CommandPro.SubRequest;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.Equal;
import com.ralrerix.bde.expression.Filter;
import com.ralrerix.bde.expression.StringUpper;
import com.ralrerix.bde.expression.StringConstant;
import com.ralrerix.bde.function.MetaDataProtos.ProtoBDTables;
import com.ralrerix.bde.function.MetaDataProtos.ProtoEmmaTables;
import com.ralrerix.bde.function.MetaDataProtos.ProtoMetaData;
import com.ralrerix.bde.function.FunctionsProto.ProtoFunction;
import com.ralrerix.bde.function.TableProtos.ProtoBDTable;
import com.ralrerix.bde.function.TableProtos.ProtoBaseStorageType;
import com.ralrerix.bde.function.TableProtos.ProtoBaseTable;
import com.ralrerix.bde.function.TableProtos.ProtoInNodePartition;
import com.ralrerix.bde.function.TableProtos.ProtoOperator;
import com.ralrerix.bde.function.TableProtos.ProtoOpenRefineStorageType;
import com.ralrerix.bde.io.SimpleTableReference;
import com.ralrerix.bde.load.CSVStorageType;
import com.ralrerix.bde.operator.GroupBy;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.store.OpenRefineStorageType;
import com.ralrerix.bde.store.StreamingOutputType;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.table.BaseColumn.ColumnType;
import com.ralrerix.bde.table.BigDataColumnImpl;
import com.ralrerix.bde.table.BigDataTableImpl;
import com.ralrerix.bde.table.EmmaColumnImpl;
import com.ralrerix.bde.table.EmmaTable;
import com.ralrerix.bde.table.EmmaTableImpl;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A prime command splits into one request per sub-request.
 */
class BDERequestTest {

    /**
     * One prime address, passed to every parse and expected back from
     * StreamingOutputType.getPrimeAddresses.
     */
    private static final List<InetSocketAddress> PRIME = Arrays.asList(new InetSocketAddress("127.0.0.1", 7001));

    /**
     * A CSV table named "source<id>" with that id and path "/data/<id>.csv", using "," as
     * separator, with one string column "region".
     */
    private static BigDataTableImpl source(int id) throws Exception {
        BigDataTableImpl table = new BigDataTableImpl("source" + id, id,
                new CSVStorageType("/data/" + id + ".csv", Optional.of(","), Optional.<String>absent()), false);
        table.addColumn(new BigDataColumnImpl(table, "region", ColumnType.STRING));
        return table;
    }

    /**
     * An EMMA table "report<id>" whose only column, REGION, is the upper-cased region of the given
     * source, serialized to the ProtoBaseTable form the metadata holds.
     */
    private static ProtoBaseTable report(BigDataTableImpl source, int id) throws Exception {
        EmmaTableImpl report = new EmmaTableImpl("report" + id, id);
        report.addColumn(new EmmaColumnImpl(report, "REGION",
                new StringUpper(new ColumnExpression(source.getColumns().get(0)))));
        return (ProtoBaseTable) report.toProtobuf(new SimpleTableReference());
    }

    /**
     * Every sub-request asks for 4 in-node partitions on "region" and one string column REGION. An
     * emmaTableId of -1 names no EMMA table.
     */
    private static SubRequest.Builder subRequest(String id, int emmaTableId, String... sqls) {
        return SubRequest.newBuilder().setRequestId(id).setEmmaTableId(emmaTableId).addAllSqls(Arrays.asList(sqls))
                .setInNodePartition(ProtoInNodePartition.newBuilder().setPartitionCount(4).addColumnNames("region"))
                .addRequestedEmmaColumns("REGION").addColumnNames("REGION").addColumnTypes("string");
    }

    /** Two source tables, each with its report table, and the given sub-requests. */
    private static Command.Builder command(ProtoBaseTable firstSource, SubRequest.Builder... subRequests)
            throws Exception {
        // Source a enters the command only through report(a, 20); the first big-data entry is
        // firstSource, so a caller can swap in another table such as the OpenRefine variant.
        BigDataTableImpl a = source(3);
        BigDataTableImpl b = source(4);
        // All sub-requests share the master request id "m".
        EmmaTableRequest.Builder request = EmmaTableRequest.newBuilder().setMasterRequestId("m");
        for (SubRequest.Builder subRequest : subRequests) {
            request.addSubRequests(subRequest);
        }
        // The builder is returned unbuilt, so tests can replace the DYNAMIC_LOAD command type or
        // other fields before build().
        return Command.newBuilder().setCommandType(CommandType.DYNAMIC_LOAD)
                .setLoginInfo(LoginInfo.newBuilder().setUser("ann").setUserGroup("sales"))
                .setRequest(request)
                .setMetaData(ProtoMetaData.newBuilder()
                        .setBdTables(ProtoBDTables.newBuilder().addBdTable(firstSource)
                                .addBdTable((ProtoBaseTable) b.toProtobuf(new SimpleTableReference())))
                        .setEmmaTables(ProtoEmmaTables.newBuilder().addEmmaTable(report(a, 20))
                                .addEmmaTable(report(b, 21))));
    }

    private static Command.Builder command(SubRequest.Builder... subRequests) throws Exception {
        // By default the first source is CSV table 3, serialized the same way as table 4.
        return command((ProtoBaseTable) source(3).toProtobuf(new SimpleTableReference()), subRequests);
    }

    @Test
    void oneRequestPerSubRequest() throws Exception {
        // Sub-request "a" names no EMMA table and repeats "select 1"; "b" names table 21.
        List<BDERequest> requests = BDERequest.parseRequestsFromProtobuf(
                command(subRequest("a", -1, "select 1", "select 2", "select 1"), subRequest("b", 21, "select 3"))
                        .build(), PRIME);

        assertEquals(2, requests.size());
        BDERequest first = requests.get(0);
        // Three SQL strings go in and two come out: the repeated "select 1" is kept once, at its
        // first place.
        assertEquals(Arrays.asList("select 1", "select 2"), first.getSqls());
        // Request "a" carries source 3's CSV settings.
        assertEquals(new CSVStorageType("/data/3.csv", Optional.of(","), Optional.<String>absent()),
                first.getTableStorageType());
        // DYNAMIC_LOAD over plain CSV storage gives the Simple action type.
        assertEquals(ActionType.Simple, first.requestType());
        // Each request holds exactly one wrapper, tagged with the master id and its own
        // sub-request id.
        EmmaTableImplWrapper table = assertInstanceOf(EmmaTableImplWrapper.class, first.getEmmaTables().get(0));
        assertEquals(1, first.getEmmaTables().size());
        assertEquals("m", table.getMasterRequestId());
        assertEquals("a", table.getSubRequestId());
        // The column comes from the requested name REGION, with the type string "string" read as
        // STRING.
        assertEquals("REGION", table.getColumns().get(0).getName());
        assertEquals(ColumnType.STRING, table.getColumns().get(0).getType());
        // The in-node partition count and columns are carried over from the sub-request.
        StreamingOutputType output = (StreamingOutputType) table.getOutputType();
        assertEquals(PRIME, output.getPrimeAddresses());
        assertEquals(4, output.getInNodeParititonCount());
        assertEquals(Arrays.asList("region"), output.getInNodePartitionColumnNames());
        // no EMMA table named: every EMMA table is kept, and the source tables are the big-data tables
        assertNotNull(first.getMetaData().getEmmaTable(20));
        assertNotNull(first.getMetaData().getEmmaTable(21));
        // Both big-data tables, so 2 sources.
        assertEquals(2, table.getSourceTables().size());

        BDERequest second = requests.get(1);
        assertEquals(Arrays.asList("select 3"), second.getSqls());
        assertEquals("b", ((EmmaTableImplWrapper) second.getEmmaTables().get(0)).getSubRequestId());
        // a named EMMA table: only it and the big-data table at its index are kept
        assertNull(second.getMetaData().getEmmaTable(20));
        assertEquals(Arrays.asList(second.getMetaData().getEmmaTable(21)),
                second.getEmmaTables().get(0).getSourceTables());
        // Table 21 is second among the EMMA tables, and the second big-data table, source 4, gives
        // the storage.
        assertEquals(new CSVStorageType("/data/4.csv", Optional.of(","), Optional.<String>absent()),
                second.getTableStorageType());
    }

    @Test
    void subRequestFilterAndGroupByGoToTheReportTable() throws Exception {
        // The filter and grouping are built against source 3's region column.
        BaseColumn region = source(3).getColumns().get(0);
        Filter filter = new Equal(new ColumnExpression(region), new StringConstant("north"));
        // Filter region = "north" and group by region are serialized into the sub-request.
        SubRequest.Builder subRequest = subRequest("a", -1, "q")
                .setFilter((ProtoFunction) filter.toProtobuf(new SimpleTableReference()))
                .setGroupBy((ProtoOperator) new GroupBy(Lists.newArrayList(region)).toProtobuf(new SimpleTableReference()));

        EmmaTable table = BDERequest.parseRequestsFromProtobuf(command(subRequest).build(), PRIME).get(0)
                .getEmmaTables().get(0);
        // Compared through toString, since the parsed filter is rebuilt from protobuf and not the
        // same instance.
        assertEquals(filter.toString(), table.getWhere().getFilter().toString());
        assertEquals(Arrays.asList(region), table.getGroupBy().getGroupByColumns());
    }

    @Test
    void requestTypeFollowsCommandQueryBuilderAndStorage() throws Exception {
        // DIRECT_ACCESS gives EXEC_SQL even over CSV storage.
        assertEquals(ActionType.EXEC_SQL, BDERequest.parseRequestsFromProtobuf(
                command(subRequest("a", -1, "q")).setCommandType(CommandType.DIRECT_ACCESS).build(), PRIME)
                .get(0).requestType());
        // Under DYNAMIC_LOAD, a query-builder SQL flag also gives EXEC_SQL.
        assertEquals(ActionType.EXEC_SQL, BDERequest.parseRequestsFromProtobuf(
                command(subRequest("a", -1, "q").setIsSqlFromQuerybuilder(true)).build(), PRIME)
                .get(0).requestType());

        // Rewrites source 3's proto so that its ProtoBDTable extension keeps everything but the
        // storage type. That is replaced by "openRefineStorage" with the same path, file type CSV
        // and an empty script list.
        ProtoBaseTable csv = (ProtoBaseTable) source(3).toProtobuf(new SimpleTableReference());
        ProtoBDTable body = csv.getExtension(ProtoBDTable.table);
        ProtoBaseTable openRefine = csv.toBuilder().setExtension(ProtoBDTable.table, body.toBuilder()
                .setStorageType(ProtoBaseStorageType.newBuilder().setType("openRefineStorage")
                        .setExtension(ProtoOpenRefineStorageType.type, ProtoOpenRefineStorageType.newBuilder()
                                .setPathUri("/data/3.csv").setFileType("CSV").setJsonScripts("[]").build()))
                .build()).build();
        // Passed in as the first source; parsing yields OpenRefineStorageType and the DATA_WRANGLE
        // action.
        BDERequest request = BDERequest.parseRequestsFromProtobuf(
                command(openRefine, subRequest("a", -1, "q")).build(), PRIME).get(0);
        assertInstanceOf(OpenRefineStorageType.class, request.getTableStorageType());
        assertEquals(ActionType.DATA_WRANGLE, request.requestType());
    }
}
