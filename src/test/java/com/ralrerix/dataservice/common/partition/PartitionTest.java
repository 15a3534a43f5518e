/*
 * Tests loading a partition layout from JSON, the hashing that assigns rows to slave nodes, and
 * the DJB hash utility. load feeds JSON text into Partition.init, which reads the slave addresses
 * and, for each table, a list of key columns with a hash class. getHash then gives a Hash whose
 * hash method maps a row to a partition number below the slave count. Malformed layouts are
 * expected to fail with PartitionConfigException.
 */
package com.ralrerix.dataservice.common.partition;

import com.ralrerix.dataservice.common.DJBHashUtil;
import com.ralrerix.dataservice.common.partition.config.PartitionConfigException;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class PartitionTest {

    /**
     * One port serves every listed address. The list keeps a duplicate address, and its three
     * entries make the slave count 3.
     */
    private static final String SLAVES = "\"emma slaves\":{\"port\":9000,\"ip\":[\"127.0.0.1\",\"localhost\",\"127.0.0.1\"]}";

    private static Partition load(String json) throws Exception {
        Partition partition = new Partition();
        partition.init(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        return partition;
    }

    /**
     * Each rule carries key, type and hash; a rule missing hash is rejected below.
     */
    private static String rule(String key, String hash) {
        return "{\"key\":\"" + key + "\",\"type\":\"t\",\"hash\":\"" + hash + "\"}";
    }

    /**
     * Builds one value of each hashed type, fresh on every call. The day 1 + i % 28 stays within 1
     * to 28, so every date is valid.
     */
    private static Object[] row(int i) {
        return new Object[] { i, "name" + i, (short) i, (long) i, (float) i, (double) i, new BigDecimal(i + ".5"),
            new DateTime(2020, 1, 1 + i % 28, 0, 0), new byte[] { (byte) i, 1 } };
    }

    @Test
    public void jsonLayoutGivesSlavesAndStablePartitionsPerTable() throws Exception {
        Partition partition = load("{" + SLAVES + ",\"partition\":{"
            + "\"orders\":[" + rule("id", "IntHash") + "," + rule("name", "StringHash") + "],"
            + "\"all\":[" + rule("a", "IntHash") + "," + rule("b", "StringHash") + "," + rule("c", "ShortHash") + ","
            + rule("d", "LongLongHash") + "," + rule("e", "FloatHash") + "," + rule("f", "DoubleHash") + ","
            + rule("g", "BigDecimalHash") + "," + rule("h", "DateTimeHash") + "," + rule("i", "BinaryHash") + "]}}");

        // The slaves come back in list order with the duplicate kept, each paired with the shared
        // port.
        assertArrayEquals(new InetSocketAddress[] { new InetSocketAddress("127.0.0.1", 9000),
            new InetSocketAddress("localhost", 9000), new InetSocketAddress("127.0.0.1", 9000) }, partition.getEmmaSlavers());

        Hash orders = partition.getHash("orders");
        // getHash returns the same Hash object on repeated calls for one table.
        assertSame(orders, partition.getHash("orders"));
        assertArrayEquals(new String[] { "id", "name" }, orders.getColumnNames());
        // the column hashes are summed and taken modulo the slave count
        assertEquals((7 + "x".hashCode()) % 3, orders.hash(new Object[] { 7, "x" }));
        assertEquals(0, orders.hash(new Object[] { null, null }));
        assertEquals(Math.abs(("b".hashCode() - 5) % 3), orders.hash(new Object[] { -5, "b" }));

        // equal values built afresh land in the same partition, for every hash class
        Hash all = partition.getHash("all");
        for (int i = 0; i < 30; i++) {
            // row(i) builds new objects each time, including the byte array, so equal results show
            // that the hash goes by content; each result also lies within 0 to 2.
            int p = all.hash(row(i));
            assertEquals(p, all.hash(row(i)));
            assertTrue(p >= 0 && p < 3);
        }
    }

    @Test
    public void layoutWithoutItsScopesIsRejected() {
        // The rejected layouts are: no partition scope, slaves without an ip list, an empty ip
        // list, and a rule with no hash.
        assertThrows(PartitionConfigException.class, () -> load("{" + SLAVES + "}"));
        assertThrows(PartitionConfigException.class, () -> load("{\"emma slaves\":{\"port\":9000},\"partition\":{}}"));
        assertThrows(PartitionConfigException.class,
            () -> load("{\"emma slaves\":{\"port\":9000,\"ip\":[]},\"partition\":{}}"));
        assertThrows(PartitionConfigException.class,
            () -> load("{" + SLAVES + ",\"partition\":{\"t\":[{\"key\":\"id\",\"type\":\"int\"}]}}"));
    }

    @Test
    public void djbHashIsFixedOverLittleEndianBytes() {
        assertEquals(0, DJBHashUtil.hash(null));
        // The DJB hash starts at 5381, multiplying by 33 and adding each byte, so "a" gives 5381 *
        // 33 + 97, while null gives 0.
        assertEquals(5381 * 33 + 'a', DJBHashUtil.hash("a"));
        // int 1 is the bytes 1, 0, 0, 0; a short 1 is only 1, 0
        assertEquals((int) ((((5381L * 33 + 1) * 33) * 33) * 33), DJBHashUtil.hash(1));
        assertEquals((5381 * 33 + 1) * 33, DJBHashUtil.hash((short) 1));
        // Both forms of 1.5 hash alike, while BigDecimal 1.0 and 1.00 differ, so the scale is part
        // of a decimal's hash.
        assertEquals(DJBHashUtil.hash(1.5), DJBHashUtil.hash(Double.valueOf(1.5)));
        assertNotEquals(DJBHashUtil.hash(new BigDecimal("1.0")), DJBHashUtil.hash(new BigDecimal("1.00")));
        // a date-time hashes by its fields, whatever its zone
        assertEquals(DJBHashUtil.hash(new DateTime(2021, 3, 4, 5, 6, 7, 8, DateTimeZone.UTC)),
            DJBHashUtil.hash(new DateTime(2021, 3, 4, 5, 6, 7, 8, DateTimeZone.forOffsetHours(8))));
        // Types the utility does not handle, such as a plain Object, throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DJBHashUtil.hash(new Object()));
    }
}
