/*
 * Builds the mock LightningTable and merges into it an empty clone that holds one extra row. The
 * rows are then turned into a Spark DataFrame by LTableRDDConverter under a four-column schema. A
 * LightningServer started once for the class supplies the Spark context. The assertions cover the
 * merged count, how the extra row's mistyped values land in the schema, and the mock's own
 * content.
 */
package com.ralrerix.lightning.model;

import com.ralrerix.lightning.LightningServer;
import com.ralrerix.lightning.context.HgosContextFactory;
import com.ralrerix.lightning.rddconverters.LTableRDDConverter;

import java.util.List;

import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.sql.Dataset;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.types.DataTypes;
import org.apache.spark.sql.types.StructType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

public class LightningTableTest {
    private static LightningServer server;

    @BeforeAll
    public static void start() throws Exception {
        server = new LightningServer();
        server.start();
    }

    @AfterAll
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void tableRowsBecomeDataFrame() {
        LightningTable table = LightningTable.buildMockLightTable();
        SimpleLRow bad = new SimpleLRow();
        // The extra row puts "x" in the integer column LC_1 and a Long 7 in the string column
        // LC_2; the asserts below expect LC_1 to come out null and LC_2 as "7".
        bad.setColValues(new Object[] {"x", 7L, "Internal", "2 OAK"});
        // The clone keeps the four columns but none of the rows; merging appends its one row,
        // giving 3 mock rows plus 1, so a count of 4.
        LightningTable copy = LightningTable.cloneEmptyLightningTable(table);
        copy.getRows().add(bad);
        table.mergeLightTable(copy);
        assertEquals(4L, table.getCount());
        assertEquals(4, copy.getLColumns().length);

        StructType schema = new StructType()
                .add("LC_1", DataTypes.IntegerType).add("LC_2", DataTypes.StringType)
                .add("LC_3", DataTypes.StringType).add("LC_4", DataTypes.StringType);
        JavaSparkContext jsc = JavaSparkContext.fromSparkContext(HgosContextFactory.getContext().spark());
        Dataset<Row> df = LTableRDDConverter.toDataFrame(
                jsc.parallelize(table.getRows()).rdd(), schema,
                HgosContextFactory.getContext().sql());

        // Sorted on LC_2 as strings, so "41299757" comes before "7" and the extra row lands last,
        // at index 3.
        List<Row> rows = df.orderBy("LC_2").collectAsList();
        assertEquals(4, rows.size());
        assertEquals("7", rows.get(3).getString(1));
        assertNull(rows.get(3).get(0));
        assertEquals(3, rows.get(1).getInt(0));
        assertEquals("41299757", rows.get(1).getString(1));
        assertEquals("1 OAK", rows.get(1).getString(3));
        // Two rows share this LC_4 value.
        assertEquals(2L, df.filter("LC_4 = '(LEWIS DRUG STORE) LOCANDA VINI E OLII'").count());
    }
}
