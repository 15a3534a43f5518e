/*
 * Checks that aggregate report columns become JSON expression trees for re-aggregation, and that
 * building these trees adds helper columns to the report table. Each test builds columns with the
 * local helper and passes them through JsonColumnUtil or a generator. It then compares the
 * rendered JSON text or the table's column names. An average becomes a divide node over two summed
 * helper columns, while sums, counts and deviations become sum nodes over stored columns. Columns
 * that only refer to another column are followed to the aggregate behind it, and columns with no
 * aggregate are rejected.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Avg;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.Max;
import com.ralrerix.bde.expression.StDev;
import com.ralrerix.bde.expression.StDevP;
import com.ralrerix.bde.expression.StringUpper;
import com.ralrerix.bde.expression.Sum;
import com.ralrerix.bde.expression.VarExp;
import com.ralrerix.bde.expression.VarP;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.BaseColumn.ColumnType;
import com.ralrerix.bde.table.BigDataColumnImpl;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;
import com.ralrerix.bde.table.EmmaTableImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class JsonColumnUtilTest {
    /**
     * Both constants wrap a source column with a null table, so they stand for bare input fields;
     * they are shared across the tests and used inside the expected expressions.
     */
    private static final ColumnExpression AMOUNT = new ColumnExpression(new BigDataColumnImpl(null, "amount", ColumnType.DOUBLE));
    private static final ColumnExpression REGION = new ColumnExpression(new BigDataColumnImpl(null, "region", ColumnType.STRING));

    /**
     * The type set here is what the JSON shows as the column's "type"; for example, LONG for
     * column n is rendered as "long".
     */
    private static EmmaColumn column(EmmaTableImpl table, String name, com.ralrerix.bde.expression.Expression expr,
            ColumnType type) {
        EmmaColumnImpl column = new EmmaColumnImpl(table, name, expr);
        column.setColumnType(type);
        return column;
    }

    @Test
    public void aggregateAndPlainColumnsGiveJsonTree() throws Exception {
        EmmaTableImplWrapper table = new EmmaTableImplWrapper(7, new EmmaTableImpl("report", 7), "master-1", "sub-1");
        EmmaColumn avg = column(table, "avg_amount", new Avg(AMOUNT), ColumnType.DOUBLE);
        EmmaColumn total = column(table, "total", new Sum(AMOUNT), ColumnType.DOUBLE);
        EmmaColumn count = column(table, "n", new Count(AMOUNT), ColumnType.LONG);
        EmmaColumn region = column(table, "region", REGION, ColumnType.STRING);

        JsonColumnArray array = new JsonColumnArray();
        // The rendered array keeps insertion order. Each aggregate call also appends its stored
        // columns to the table, which the name list below checks.
        array.insertColumn(JsonColumnUtil.generateAggJsonColumn(table, avg));
        array.insertColumn(JsonColumnUtil.generateAggJsonColumn(table, total));
        array.insertColumn(JsonColumnUtil.generateAggJsonColumn(table, count));
        array.insertColumn(JsonColumnUtil.generateRegularColumn(region));

        // The average is rebuilt as sum(avg_amount_sum) / sum(avg_amount_count), with the sum node
        // typed double and the count node typed long. Plain sums and counts are simply summed
        // again, and the string column is copied with no node.
        assertEquals("{\"column\":["
                + "{\"column_name\":\"avg_amount\",\"type\":\"double\",\"BinaryNode\":{\"name\":\"divide\",\"type\":\"double\","
                + "\"LeftNode\":{\"AggregationNode\":{\"name\":\"sum\",\"type\":\"double\",\"column_from_table\":\"avg_amount_sum\"}},"
                + "\"RightNode\":{\"AggregationNode\":{\"name\":\"sum\",\"type\":\"long\",\"column_from_table\":\"avg_amount_count\"}}}},"
                + "{\"column_name\":\"total\",\"type\":\"double\",\"AggregationNode\":{\"name\":\"sum\",\"type\":\"double\",\"column_from_table\":\"total\"}},"
                + "{\"column_name\":\"n\",\"type\":\"long\",\"AggregationNode\":{\"name\":\"sum\",\"type\":\"long\",\"column_from_table\":\"n\"}},"
                + "{\"column_name\":\"region\",\"type\":\"string\",\"column_from_table\":\"region\"}]}", array.toString());

        // Only the aggregate calls add table columns. Avg adds two with _sum and _count suffixes,
        // Sum and Count add one each under their own names, and the regular region column adds
        // none, giving four names in call order.
        List<String> names = new ArrayList<String>();
        for (EmmaColumn c : table.getColumns()) {
            names.add(c.getName());
        }
        assertEquals(List.of("avg_amount_sum", "avg_amount_count", "total", "n"), names);
    }

    @Test
    public void deviationSumNodesTakeTheSumType() throws Exception {
        EmmaTableImplWrapper table = new EmmaTableImplWrapper(9, new EmmaTableImpl("report", 9), "master-3", "sub-3");
        // %s is filled with the column name, so column d2 must contain a double-typed sum node
        // over d2_sum.
        String sumNode = "{\"name\":\"sum\",\"type\":\"double\",\"column_from_table\":\"%s_sum\"}";
        com.ralrerix.bde.expression.Expression[] aggs = {new StDev(AMOUNT), new StDevP(AMOUNT), new VarExp(AMOUNT), new VarP(AMOUNT)};
        for (int i = 0; i < aggs.length; i++) {
            // Only containment is asserted, so the rest of each deviation tree is not pinned down
            // here.
            String json = JsonColumnUtil.generateAggJsonColumn(table, column(table, "d" + i, aggs[i], ColumnType.DOUBLE)).toString();
            assertTrue(json.contains(String.format(sumNode, "d" + i)), json);
        }
    }

    @Test
    public void derivedColumnsAreFollowedToTheirAggregate() throws Exception {
        EmmaTableImplWrapper table = new EmmaTableImplWrapper(8, new EmmaTableImpl("report", 8), "master-2", "sub-2");
        EmmaColumn total = column(table, "total", new Sum(AMOUNT), ColumnType.DOUBLE);
        EmmaColumn alias = column(table, "alias", new ColumnExpression(total), ColumnType.DOUBLE);

        // A column expression pointing at an aggregate column counts as containing an aggregate,
        // while upper-casing a plain column does not.
        assertTrue(JsonColumnUtil.checkIfContainsAggFunction(new ColumnExpression(total)));
        assertFalse(JsonColumnUtil.checkIfContainsAggFunction(new StringUpper(REGION)));
        // Generating for alias yields the JSON of the column it points to, so the result is named
        // total, not alias.
        assertEquals("{\"column_name\":\"total\",\"type\":\"double\",\"AggregationNode\":{\"name\":\"sum\",\"type\":\"double\",\"column_from_table\":\"total\"}}",
                JsonColumnUtil.generateAggJsonColumn(table, alias).toString());
        // the derived column inside a sum is replaced by its own expression
        Sum outer = new Sum(new ColumnExpression(column(table, "twice", new ColumnExpression(
                new BigDataColumnImpl(null, "amount", ColumnType.DOUBLE)), ColumnType.DOUBLE)));
        // This relies on expressions comparing by value: the inner amount column is a new object,
        // yet the fixed sum equals Sum(AMOUNT).
        assertEquals(new Sum(AMOUNT), JsonColumnUtil.fixExpression(outer));

        // A column with no aggregate anywhere in its expression is rejected with
        // DataModelException, and so is a Sum column handed to the average generator.
        assertThrows(DataModelException.class,
                () -> JsonColumnUtil.generateAggJsonColumn(table, column(table, "m", new StringUpper(REGION), ColumnType.STRING)));
        assertThrows(DataModelException.class, () -> new AvgJsonColumnGenerator().generateJsonColumn(table, total));
    }
}
