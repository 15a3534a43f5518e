/*
 * Runs the Table streaming path end to end against a StandInDataServer on a free local port. A
 * Table is built from a JSON partition layout and announces itself with sendAggrInfo. It then
 * takes rows, either whole or cell by cell, and is finished; after that, the static commitTable or
 * dropTable call tells the server to keep or discard it. Both tests share one static notifier that
 * collects reported errors into a synchronized list. The success test asserts that list is empty,
 * and the failure test clears it in a finally block. The Transmitter singleton is started once
 * before the tests and shut down, with the connection pool, after them.
 */
package com.ralrerix.dataservice.datasourcestream;

import com.ralrerix.dataservice.common.DJBHashUtil;
import com.ralrerix.dataservice.common.partition.Partition;
import com.ralrerix.dataservice.datasourcestream.network.exception.ServerErrorException;
import com.ralrerix.dataservice.server.StandInDataServer;
import com.ralrerix.dataservice.server.StandInDataServer.ReceivedSubTable;
import com.ralrerix.dataservice.server.StandInDataServer.ReceivedTable;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import org.joda.time.DateTime;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class TableStreamTest {

    /**
     * Thirteen columns, one per DataType exercised here. Index 1 ("i", INTEGER) is the key for
     * both the cluster layout and the in-node partitioning, and index 10 ("str") is filled by
     * position in the first test.
     */
    private static final Column[] COLUMNS = {
        new Column("s", DataType.SHORT), new Column("i", DataType.INTEGER), new Column("u", DataType.UNSIGNED_INTEGER),
        new Column("l", DataType.LONG), new Column("ll", DataType.LONGLONG), new Column("f", DataType.FLOAT),
        new Column("d", DataType.DOUBLE), new Column("dt", DataType.DATE), new Column("tm", DataType.TIME),
        new Column("ts", DataType.DATETIME), new Column("str", DataType.UTF8_STRING),
        new Column("bin", DataType.BINARY), new Column("dec", DataType.BIGDECIMAL) };

    /**
     * Shared by the tests; it is opened on port 0, so the OS picks a free port, which is read back
     * with getPort.
     */
    private static StandInDataServer server;
    /**
     * Synchronized because the test thread polls it through await while errors may be reported
     * from other threads.
     */
    private static final List<Exception> errors = Collections.synchronizedList(new ArrayList<>());
    /**
     * Notifier is used as a functional interface whose single method receives the reported
     * exception.
     */
    private static final Notifier notifier = errors::add;

    @BeforeAll
    public static void start() throws Exception {
        server = new StandInDataServer(0);
        // Started before any Table is built, so the sends in both tests find a running
        // transmitter.
        Transmitter.getInstance().start();
    }

    @AfterAll
    public static void stop() throws Exception {
        // Teardown runs in reverse of setup: the transmitter stops before its pooled connections
        // are released, and the server is closed last.
        Transmitter.getInstance().shutdown();
        ConnectionPool.getInstance().releaseConnections();
        server.close();
    }

    private static Partition layout(int port) throws Exception {
        Partition partition = new Partition();
        partition.init(new ByteArrayInputStream(("{\"emma slaves\":{\"port\":" + port + ",\"ip\":[\"127.0.0.1\"]},"
            + "\"partition\":{\"t\":[{\"key\":\"i\",\"type\":\"int\",\"hash\":\"IntHash\"}]}}")
            .getBytes(StandardCharsets.UTF_8)));
        return partition;
    }

    /**
     * Each table is named "t" with sub-request "s1" and is split into 2 in-node partitions on
     * column "i". The server echoes the expression "{}" back as received.expression, and errors go
     * to the shared notifier.
     */
    private static Table table(String mrid, Partition partition) {
        return new Table.TableBuilder("t", COLUMNS).masterRequestId(mrid).subRequestId("s1").taskId("task")
            .expression("{}").partition(partition).innodePartitionCount(2)
            .innodePartitionColumns(new Column[] { COLUMNS[1] }).notifier(notifier).build();
    }

    /**
     * Calls the probe every 50 ms up to 200 times, about 10 seconds, and returns its last value,
     * which is still null if it never became non-null; callers assert on that result.
     */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 200 && probe.get() == null; i++) {
            Thread.sleep(50);
        }
        return probe.get();
    }

    @Test
    public void rowsOfEveryTypeArriveDecodedPerInnodePartitionAndCommit() throws Exception {
        Table table = table("m1", layout(server.getPort()));
        // sendAggrInfo must succeed before rows are added.
        assertTrue(table.sendAggrInfo());

        // Over 32 bytes once UTF-8 encoded and ending in a non-ASCII character, and it must come
        // back unchanged.
        String longText = "a string longer than thirty-two bytes, é";
        // Joda DateTime values go in and come back as LocalDate, LocalTime or LocalDateTime to
        // suit the column type, with the 789 ms becoming 789_000_000 ns.
        table.addOneRow(new Object[] { (short) -3, 1, 7, 70000, 1L << 40, 1.5f, -2.25, new DateTime(2021, 2, 3, 0, 0),
            new DateTime(2000, 1, 1, 13, 14, 15), new DateTime(2021, 2, 3, 4, 5, 6, 789), longText,
            new byte[] { 1, 2, 3 }, new BigDecimal("12345.678") });
        // Five more rows, i = 2..6, set only "i" by name and column 10 by index; every other cell
        // stays null, as the check on rows.get(3), the i = 4 row, shows.
        for (int i = 2; i <= 6; i++) {
            table.fillCellData("i", i);
            table.fillCellData(10, "row " + i);
            table.finishOneRow();
        }
        // Expected true here; with a server that rejects data it returns false, as the second test
        // shows.
        assertTrue(table.finishTable());

        server.hangUp(StandInDataServer.CMIT, 1); // the first CMIT gets no answer and is sent again
        // commitTable is static and is addressed by request ids and server addresses, not by the
        // Table instance; committed() only turns non-null once the resent commit lands.
        Table.commitTable("m1", "s1", new InetSocketAddress[] { new InetSocketAddress("127.0.0.1", server.getPort()) }, notifier);
        ReceivedTable received = await(() -> server.committed("m1", "s1"));
        assertNotNull(received);
        assertEquals("{}", received.expression);
        assertEquals(2, received.innodePartitionCount);
        // Index 12 is the "dec" column.
        assertEquals(DataType.BIGDECIMAL, received.columnTypes[12]);

        // Rows from both in-node partitions come back in no fixed order, so they are sorted by
        // column 1; that puts the full row (i = 1) at index 0 and i = 4 at index 3.
        List<Object[]> rows = received.rows();
        rows.sort(Comparator.comparing(r -> (Integer) r[1]));
        assertEquals(6, rows.size());
        assertArrayEquals(new Object[] { (short) -3, 1, 7, 70000, 1L << 40, 1.5f, -2.25, LocalDate.of(2021, 2, 3),
            LocalTime.of(13, 14, 15), LocalDateTime.of(2021, 2, 3, 4, 5, 6, 789_000_000), longText,
            new byte[] { 1, 2, 3 }, new BigDecimal("12345.678") }, rows.get(0));
        // The sparse row keeps only "i" and "str"; every other cell decodes as null.
        assertArrayEquals(new Object[] { null, 4, null, null, null, null, null, null, null, null, "row 4", null, null },
            rows.get(3));

        // each row went to the in-node partition its DJB hash picks; both partitions were sent
        assertEquals(2, received.subTables.size());
        // Every sub-table carries all 13 column names. Each row's innodePartition must equal
        // |DJBHash(i)| & 1, the low bit choosing one of the 2 partitions; for example, a hash of 7
        // gives partition 1.
        for (ReceivedSubTable sub : received.subTables) {
            assertArrayEquals(new String[] { "s", "i", "u", "l", "ll", "f", "d", "dt", "tm", "ts", "str", "bin", "dec" },
                sub.columnNames);
            for (Object[] row : sub.rows) {
                assertEquals(Math.abs(DJBHashUtil.hash(row[1])) & 1, sub.innodePartition);
            }
        }
        // The list's contents become the failure message.
        assertTrue(errors.isEmpty(), errors.toString());
    }

    @Test
    public void serverErrorFailsTheTableAndDropReachesTheServer() throws Exception {
        // A second server on its own port, closed by try-with-resources and told to answer DATA
        // messages with CHECKSUM_MISMATCH.
        try (StandInDataServer failing = new StandInDataServer(0)) {
            failing.answer(StandInDataServer.DATA, StandInDataServer.CHECKSUM_MISMATCH);
            Table table = table("m2", layout(failing.getPort()));
            assertTrue(table.sendAggrInfo());
            table.addOneRow(new Object[] { null, 1, null, null, null, null, null, null, null, null, "x", null, null });
            // finishTable reports false because the data send was refused.
            assertFalse(table.finishTable());
            // The error reaches the notifier possibly after finishTable returns, so the list is
            // polled rather than read at once.
            Exception error = await(() -> errors.isEmpty() ? null : errors.get(0));
            assertTrue(error instanceof ServerErrorException);
            // The exception message carries the server's status text.
            assertEquals("Checksum mismatch", error.getMessage());

            // The drop is sent with the message "failed", which the server stores as dropMessage.
            Table.dropTable("m2", "s1", "failed", new InetSocketAddress[] {
                new InetSocketAddress("127.0.0.1", failing.getPort()) }, notifier);
            assertEquals("failed", await(() -> failing.dropped("m2", "s1")).dropMessage);
            // After the drop, the server no longer holds the table open.
            assertEquals(null, failing.open("m2", "s1"));
        } finally {
            // Cleared even on failure, so the static list does not carry this error into the other
            // test.
            errors.clear();
        }
    }
}
