/*
 * Publishes a Spark DataFrame of 20 rows in 3 partitions to a StandInDataServer through
 * JobSubmitter.submitJob, then commits or drops it through TransmiterUtil. It checks what the
 * server received: column names, the wire DataType chosen for each Spark type, and decoded values.
 * A LightningServer started for the class supplies the Spark context, and the frame is built once
 * in start and shared by the tests. A second server that answers DATA with CHECKSUM_MISMATCH shows
 * that a server error fails the job with a TransmiterException in its cause chain.
 */
package com.ralrerix.lightning.transmiter;

import com.ralrerix.bde.expression.IntConstant;
import com.ralrerix.bde.table.EmmaColumnImpl;
import com.ralrerix.bde.table.EmmaTableImpl;
import com.ralrerix.dataservice.datasourcestream.DataType;
import com.ralrerix.dataservice.server.StandInDataServer;
import com.ralrerix.dataservice.server.StandInDataServer.ReceivedTable;
import com.ralrerix.lightning.LightningServer;
import com.ralrerix.lightning.context.HgosContextFactory;
import com.ralrerix.lightning.exception.TransmiterException;
import com.ralrerix.lightning.typedef.HgosDataFrame;

import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.RowFactory;
import org.apache.spark.sql.types.DataTypes;
import org.apache.spark.sql.types.StructType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class PublishDataFrameTest {

    /**
     * Same order as the schema; each name becomes an EMMA column and is expected back as a
     * received column name.
     */
    private static final String[] NAMES = { "id", "name", "amount", "big", "flag", "day", "at", "price", "small", "ratio", "code" };

    private static LightningServer lightning;
    private static StandInDataServer server;
    private static Dataset<Row> df;

    @BeforeAll
    public static void start() throws Exception {
        server = new StandInDataServer(0);
        lightning = new LightningServer();
        lightning.start();
        // the start's Transmitter runs a drop before any job has run on this JVM
        TransmiterUtil.dropTable("m0", "s0", "nothing sent", addresses(server));
        // The drop must reach the server within the await's roughly 10 s, or start fails.
        assertNotNull(await(() -> server.dropped("m0", "s0")));
        // One column per Spark type. The asserts expect Integer→INTEGER, String→UTF8_STRING,
        // Double→DOUBLE, Long→LONGLONG, Boolean→SHORT, Date→DATE, Timestamp→DATETIME,
        // Decimal→BIGDECIMAL, Short→SHORT, Float→FLOAT and Byte→BINARY.
        StructType schema = new StructType().add("id", DataTypes.IntegerType).add("name", DataTypes.StringType)
            .add("amount", DataTypes.DoubleType).add("big", DataTypes.LongType).add("flag", DataTypes.BooleanType)
            .add("day", DataTypes.DateType).add("at", DataTypes.TimestampType).add("price", DataTypes.createDecimalType(10, 2))
            .add("small", DataTypes.ShortType).add("ratio", DataTypes.FloatType).add("code", DataTypes.ByteType);
        List<Row> rows = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Row i has name null when i % 5 == 0, amount i*1.5, big 10^10+i, flag true for even
            // i, day 2022-03-(10+i) (up to 29), price i.25, small -i, ratio i/4 and code i. For i
            // = 7 that gives 10.5, 10_000_000_007, false, 03-17, 7.25, -7 and 1.75.
            rows.add(RowFactory.create(i, i % 5 == 0 ? null : "n" + i, i * 1.5, 10_000_000_000L + i, i % 2 == 0,
                Date.valueOf("2022-03-" + (10 + i)), Timestamp.valueOf("2022-03-04 05:06:07.25"),
                new BigDecimal(i + ".25"), (short) -i, i / 4f, (byte) i));
        }
        // Three partitions, so the job sends from several tasks; checked at the start of the first
        // test.
        df = HgosContextFactory.getContext().sql().createDataFrame(rows, schema).repartition(3);
    }

    @AfterAll
    public static void stop() throws Exception {
        lightning.stop();
        server.close();
    }

    /**
     * The columns' IntConstant(0) expressions do not show in the output, since the asserted values
     * are the frame's. The request uses 2 in-node partitions on "id" and the given server and ids.
     */
    private static EmmaRequestInfo requestInfo(StandInDataServer to, String mrid, String srid) throws Exception {
        EmmaTableImpl emmaTable = new EmmaTableImpl("orders", 1);
        for (String name : NAMES) {
            emmaTable.addColumn(new EmmaColumnImpl(emmaTable, name, new IntConstant(0)));
        }
        return EmmaRequestInfo.buildFromEmmaTable(new HgosDataFrame(df), emmaTable, "", 2,
            Collections.singletonList("id"), addresses(to), mrid, srid);
    }

    private static List<InetSocketAddress> addresses(StandInDataServer to) {
        return Collections.singletonList(new InetSocketAddress("127.0.0.1", to.getPort()));
    }

    /**
     * Polls every 50 ms up to 200 times and returns the last value, null if none appeared.
     */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 200 && probe.get() == null; i++) {
            Thread.sleep(50);
        }
        return probe.get();
    }

    @Test
    public void publishedDataFrameIsCommittedWithItsValuesAndTypes() throws Exception {
        assertEquals(3, df.rdd().getNumPartitions());
        // The commit is sent only after submitJob returns.
        JobSubmitter.submitJob(df.rdd(), HgosContextFactory.getContext().spark(), requestInfo(server, "m1", "s1"));
        TransmiterUtil.commitTable("m1", "s1", addresses(server));

        ReceivedTable table = await(() -> server.committed("m1", "s1"));
        assertNotNull(table);
        assertArrayEquals(NAMES, table.columnNames);
        assertArrayEquals(new DataType[] { DataType.INTEGER, DataType.UTF8_STRING, DataType.DOUBLE, DataType.LONGLONG,
            DataType.SHORT, DataType.DATE, DataType.DATETIME, DataType.BIGDECIMAL, DataType.SHORT, DataType.FLOAT,
            DataType.BINARY },
            table.columnTypes);
        List<Object[]> rows = table.rows();
        // Partitions arrive in any order, so rows are sorted by id, making index equal to id.
        rows.sort(Comparator.comparing(r -> (Integer) r[0]));
        assertEquals(20, rows.size());
        // Row 0: name null since 0 % 5 == 0, true flag sent as (short) 1, and code 0 as a one-byte
        // array.
        assertArrayEquals(new Object[] { 0, null, 0.0, 10_000_000_000L, (short) 1, Date.valueOf("2022-03-10").toLocalDate(),
            Timestamp.valueOf("2022-03-04 05:06:07.25").toLocalDateTime(), new BigDecimal("0.25"), (short) 0, 0f,
            new byte[] { 0 } },
            rows.get(0));
        // Row 7, as traced above, with its false flag sent as (short) 0.
        assertArrayEquals(new Object[] { 7, "n7", 10.5, 10_000_000_007L, (short) 0, Date.valueOf("2022-03-17").toLocalDate(),
            Timestamp.valueOf("2022-03-04 05:06:07.25").toLocalDateTime(), new BigDecimal("7.25"), (short) -7, 1.75f,
            new byte[] { 7 } },
            rows.get(7));

        // a second publication of the frame is dropped instead: the stand-in lets go of its rows
        JobSubmitter.submitJob(df.rdd(), HgosContextFactory.getContext().spark(), requestInfo(server, "m1", "s2"));
        // Without a commit, the 20 rows stay open under "s2".
        assertEquals(20, server.open("m1", "s2").rows().size());
        TransmiterUtil.dropTable("m1", "s2", "cancelled", addresses(server));
        assertEquals("cancelled", await(() -> server.dropped("m1", "s2")).dropMessage);
        // After the drop, the table is neither open nor committed.
        assertNull(server.open("m1", "s2"));
        assertNull(server.committed("m1", "s2"));
    }

    @Test
    public void errorStatusOfTheServerFailsTheJob() throws Exception {
        try (StandInDataServer failing = new StandInDataServer(0)) {
            failing.answer(StandInDataServer.DATA, StandInDataServer.CHECKSUM_MISMATCH);
            // The TransmiterException can be wrapped by the failing Spark job, so the cause chain
            // is walked to find it.
            Exception e = assertThrows(Exception.class, () -> JobSubmitter.submitJob(df.rdd(),
                HgosContextFactory.getContext().spark(), requestInfo(failing, "m2", "s1")));
            Throwable cause = e;
            while (cause != null && !(cause instanceof TransmiterException)) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof TransmiterException, e.toString());
            // The table was opened, but no rows were accepted.
            assertTrue(failing.open("m2", "s1").rows().isEmpty());
        }
    }
}
