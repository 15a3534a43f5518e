/*
 * Tests OpenrefineConverter.convert, which applies a JSON array of script operations to rows under
 * a header and returns the resulting rows. The last argument decides the header: with 0 the header
 * comes back as the first row, and with 1 it does not. rows() gives four rows with padded and
 * mixed-case names, a null city and comma-joined tags.
 */
package com.ralrerix.lightning.openrefine;

import com.ralrerix.bde.exception.CompositeException;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.spark.sql.Row;
import org.apache.spark.sql.RowFactory;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

public class OpenrefineConverterTest {

    private static final String[] HEADER = {"name", "city", "tags"};
    private static final String ENGINE = "{\"facets\":[],\"mode\":\"row-based\"}";

    private static List<Row> rows() {
        return Arrays.asList(
                RowFactory.create(" ann ", "nyc", "a,b"),
                RowFactory.create(" bob ", null, "c,d"),
                RowFactory.create("ann", "NYC", "a,b"),
                RowFactory.create("cy", "Boston", "e"));
    }

    /**
     * Builds one "core/<name>" operation with the shared engine config. Extra fields are appended
     * only when non-empty, so op(name, "") still gives valid JSON.
     */
    private static String op(String name, String fields) {
        return "{\"op\":\"core/" + name + "\",\"engineConfig\":" + ENGINE + (fields.isEmpty() ? "" : "," + fields) + "}";
    }

    /**
     * Rows are compared through Row.toString, which prints them as "[a,b,...]".
     */
    private static List<String> convert(String script, int index) {
        return OpenrefineConverter.convert(rows().iterator(), HEADER, script, index).stream()
                .map(Row::toString).collect(Collectors.toList());
    }

    @Test
    public void scriptOperationsRunInOrder() {
        // Traced in order: trim and upper-casing turn " ann " and "ann" into "ANN"; mass-edit maps
        // "nyc" and "NYC" to "New York"; fill-down gives bob's null city the "New York" above it;
        // the split turns tags into "tags 1" and "tags 2", with "e" leaving "tags 2" null; and
        // deduplication drops the second ANN row, leaving 3 rows.
        String script = "[" + String.join(",",
                op("text-transform", "\"columnName\":\"name\",\"expression\":\"grel:value.trim().toUppercase()\","
                        + "\"onError\":\"keep-original\",\"repeat\":false,\"repeatCount\":10"),
                op("mass-edit", "\"columnName\":\"city\",\"expression\":\"value\","
                        + "\"edits\":[{\"from\":[\"nyc\",\"NYC\"],\"to\":\"New York\"}]"),
                op("fill-down", "\"columnName\":\"city\""),
                op("column-split", "\"columnName\":\"tags\",\"guessCellType\":false,\"removeOriginalColumn\":true,"
                        + "\"mode\":\"separator\",\"separator\":\",\",\"regex\":false,\"maxColumns\":0"),
                op("row-deduplicate", "")) + "]";
        List<String> data = Arrays.asList("[ANN,New York,a,b]", "[BOB,New York,c,d]", "[CY,Boston,e,null]");

        List<String> withHeader = convert(script, 0);
        // The header shows the split columns in place of "tags".
        assertEquals("[name,city,tags 1,tags 2]", withHeader.get(0));
        assertEquals(data, withHeader.subList(1, withHeader.size()));
        // With 1 the same data comes back without the header row.
        assertEquals(data, convert(script, 1));
    }

    @Test
    public void datesAndTimestampsKeepTheirValues() {
        // The two rows differ, so deduplication keeps both, and the dates and timestamps,
        // including the .5 s fraction, must survive the round trip.
        List<Row> dated = Arrays.asList(
                RowFactory.create("a", Date.valueOf("2020-01-02"), Timestamp.valueOf("2020-01-02 03:04:05.5")),
                RowFactory.create("a", Date.valueOf("2021-12-31"), Timestamp.valueOf("2021-12-31 23:59:59")));
        assertEquals(dated.stream().map(Row::toString).collect(Collectors.toList()),
                OpenrefineConverter.convert(dated.iterator(), new String[]{"name", "day", "at"},
                        "[" + op("row-deduplicate", "") + "]", 1).stream().map(Row::toString).collect(Collectors.toList()));
    }

    @Test
    public void entriesThatCannotBeRebuiltAreSkipped() {
        // The first entry has no "op", the second names an unknown op, and the third gives
        // columnName as an array; all three are skipped. Only the last fill-down runs, copying
        // "nyc" into bob's null city.
        String script = "[{\"name\":\"no op\"},{\"op\":\"core/no-such-op\"},"
                + "{\"op\":\"core/fill-down\",\"engineConfig\":" + ENGINE + ",\"columnName\":[\"city\"]},"
                + op("fill-down", "\"columnName\":\"city\"") + "]";
        assertEquals(Arrays.asList("[ ann ,nyc,a,b]", "[ bob ,nyc,c,d]", "[ann,NYC,a,b]", "[cy,Boston,e]"),
                convert(script, 1));
    }

    @Test
    public void aBrokenScriptGivesTheCompositeException() {
        // Truncated JSON cannot be parsed at all, and the converter reports that as
        // CompositeException.
        assertThrows(CompositeException.class, () -> convert("[{\"op\":", 1));
    }
}
