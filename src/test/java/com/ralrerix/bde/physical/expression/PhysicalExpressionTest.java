/*
 * Exercises physical expressions, which read row values by position over an empty column list, and
 * the planning of logical expressions into them. Trees are evaluated, serialized with Jackson and
 * read back as PhysicalExpression, then compared both for equality and for giving the same result.
 * Logical trees go through createPhysicalExpression with a Schema that maps each column to its
 * position. Further cases cover null operands and the type checks made when a node is built.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralrerix.bde.data.RawRow;
import com.ralrerix.bde.data.Row;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.Add;
import com.ralrerix.bde.expression.AggregateFunction;
import com.ralrerix.bde.expression.And;
import com.ralrerix.bde.expression.Cast;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.DoubleConstant;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.ExpressionContext;
import com.ralrerix.bde.expression.GreaterEqual;
import com.ralrerix.bde.expression.Greatest;
import com.ralrerix.bde.expression.IntConstant;
import com.ralrerix.bde.expression.Least;
import com.ralrerix.bde.expression.Multiply;
import com.ralrerix.bde.expression.Not;
import com.ralrerix.bde.expression.NotEqual;
import com.ralrerix.bde.expression.PatternConstant;
import com.ralrerix.bde.expression.ScalarAverage;
import com.ralrerix.bde.expression.StringConstant;
import com.ralrerix.bde.expression.StringSplit;
import com.ralrerix.bde.expression.math.Abs;
import com.ralrerix.bde.expression.math.Acos;
import com.ralrerix.bde.expression.math.Acosh;
import com.ralrerix.bde.expression.math.Asin;
import com.ralrerix.bde.expression.math.Asinh;
import com.ralrerix.bde.expression.math.Atan;
import com.ralrerix.bde.expression.math.Atan2;
import com.ralrerix.bde.expression.math.Atanh;
import com.ralrerix.bde.expression.math.Combin;
import com.ralrerix.bde.expression.math.Combine;
import com.ralrerix.bde.expression.math.Cos;
import com.ralrerix.bde.expression.math.Cosh;
import com.ralrerix.bde.expression.math.Degree;
import com.ralrerix.bde.expression.math.Exp;
import com.ralrerix.bde.expression.math.Floor;
import com.ralrerix.bde.expression.math.Ln;
import com.ralrerix.bde.expression.math.Log;
import com.ralrerix.bde.expression.math.Log10;
import com.ralrerix.bde.expression.math.Power;
import com.ralrerix.bde.expression.math.Quotient;
import com.ralrerix.bde.expression.math.Radians;
import com.ralrerix.bde.expression.math.Rand;
import com.ralrerix.bde.expression.math.Randbetween;
import com.ralrerix.bde.expression.math.Round;
import com.ralrerix.bde.expression.math.Round2;
import com.ralrerix.bde.expression.math.Sin;
import com.ralrerix.bde.expression.math.Sinh;
import com.ralrerix.bde.expression.math.Sqrt;
import com.ralrerix.bde.expression.math.Tan;
import com.ralrerix.bde.expression.math.Tanh;
import com.ralrerix.bde.expression.math.Trunc;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.table.BaseColumn.ColumnType;
import com.ralrerix.bde.table.BigDataColumnImpl;
import com.ralrerix.bde.type.DateTime;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class PhysicalExpressionTest {

    /**
     * Builds a row without column metadata, so only positional access works on it.
     */
    private static ExpressionContext context(Object... values) {
        return new ExpressionContext(new Row(Collections.<BaseColumn>emptyList(), RawRow.from(values)));
    }

    /**
     * Column references by type and position: INT0 reads value 0 as Integer, LONG1 reads value 1
     * as Long, and STR2 reads value 2 as String.
     */
    private static final PhysicalExpression INT0 = new PhysicalColumnExpression(Integer.class, 0);
    private static final PhysicalExpression LONG1 = new PhysicalColumnExpression(Long.class, 1);
    private static final PhysicalExpression STR2 = new PhysicalColumnExpression(String.class, 2);

    @Test
    public void treeEvaluatesOverRowAndSurvivesJsonRoundTrip() throws Exception {
        // (c0 + 2 > c1) && !(c2 == "x")
        PhysicalExpression filter = new PhysicalAnd(
                new PhysicalGreater(new PhysicalAdd(INT0, new PhysicalIntConstant(2)), LONG1),
                new PhysicalNot(new PhysicalEqual(STR2, new PhysicalStringConstant("x"))));
        // 7.0 / 3 is 2.33..., which rounds up to 3.0.
        PhysicalExpression ceil = new PhysicalCeil(new PhysicalDivide(new PhysicalDoubleConstant(7.0), INT0));
        // Reversing "a,b,c" gives "c,b,a", and piece 1 of that is "b".
        PhysicalExpression split = new PhysicalStringSplit(new PhysicalReverse(STR2), ",", 1);
        // Negates 4L to -4L, then casts it to Integer.
        PhysicalExpression cast = new PhysicalCast(new PhysicalMinus(LONG1), Integer.class);

        ExpressionContext row = context(3, 4L, "a,b,c");
        // 3 + 2 = 5 > 4 holds, and "a,b,c" is not "x".
        assertEquals(Boolean.TRUE, filter.evaluate(row));
        // 2 + 2 = 4 is not greater than 4.
        assertEquals(Boolean.FALSE, filter.evaluate(context(2, 4L, "a")));
        assertEquals(3.0, ceil.evaluate(row));
        assertEquals("b", split.evaluate(row));
        assertEquals(-4, cast.evaluate(row));
        assertEquals(Integer.class, cast.getType());

        ObjectMapper mapper = new ObjectMapper();
        PhysicalExpression day = new PhysicalDateTimeConstant(new DateTime(2012, 3, 1, 9, 30, 0, 0));
        for (PhysicalExpression e : new PhysicalExpression[] {filter, ceil, split, cast, day}) {
            String json = mapper.writeValueAsString(e);
            PhysicalExpression back = mapper.readValue(json, PhysicalExpression.class);
            // Equality after the round trip shows that each node's fields are written and read
            // back; the JSON text serves as the failure message.
            assertEquals(e, back, json);
            assertEquals(e.evaluate(row), back.evaluate(row), json);
        }
        // classType tags the node kind for Jackson, type holds the class name, and index holds the
        // position.
        assertEquals("{\"classType\":\"column\",\"type\":\"java.lang.Integer\",\"index\":0}",
                mapper.writeValueAsString(INT0));
    }

    @Test
    public void logicalTreeBecomesPhysicalTree() throws Exception {
        final List<BaseColumn> columns = Arrays.<BaseColumn>asList(
                new BigDataColumnImpl(null, "name", ColumnType.STRING),
                new BigDataColumnImpl(null, "qty", ColumnType.INT));
        // Maps a column to its index in the list; no aggregates appear here, so the aggregate
        // lookup just throws.
        Schema schema = new Schema() {
            public int getField(BaseColumn column) {
                return columns.indexOf(column);
            }

            public int getField(AggregateFunction agg) {
                throw new UnsupportedOperationException();
            }
        };
        Expression name = new ColumnExpression(columns.get(0));
        Expression qty = new ColumnExpression(columns.get(1));
        // qty >= 3 && !(STRSPLIT(name, "-", 1) != "b")
        Expression logical = new And(new GreaterEqual(qty, new IntConstant(3)),
                new Not(new NotEqual(new StringSplit(name, "-", 1), new StringConstant("b"))));
        // The planned tree needs only positions, and the schema supplies them.
        PhysicalExpression physical = logical.createPhysicalExpression(schema);
        PhysicalExpression cast = new Cast(qty, ColumnType.STRING).createPhysicalExpression(schema);

        ObjectMapper mapper = new ObjectMapper();
        PhysicalExpression back = mapper.readValue(mapper.writeValueAsString(physical), PhysicalExpression.class);
        // With qty 3 and piece "b" the filter passes; qty 2 fails the first test; "a-c" gives "c",
        // so the negated != is false.
        for (Object[] values : new Object[][] {{"a-b", 3}, {"a-b", 2}, {"a-c", 4}}) {
            ExpressionContext row = new ExpressionContext(new Row(columns, RawRow.from(values)));
            assertEquals(logical.evaluate(row), physical.evaluate(row));
            assertEquals(logical.evaluate(row), back.evaluate(row));
        }
        // The same values with no column list still give TRUE, because the physical tree reads by
        // position.
        assertEquals(Boolean.TRUE, physical.evaluate(context("a-b", 3)));
        // qty sits at position 1, so the "x" at position 0 is never read, and the INT 3 becomes
        // "3".
        assertEquals("3", cast.evaluate(context("x", 3)));

        // qty + 2.5 + 0.5 and qty * 2.5 evaluate as their logical expressions
        Expression sum = new Add(qty, new DoubleConstant(2.5), new DoubleConstant(0.5));
        // 3 * 2.5 = 7.5, checked against the logical result rather than a literal.
        Expression product = new Multiply(qty, new DoubleConstant(2.5));
        ExpressionContext row = new ExpressionContext(new Row(columns, RawRow.from("a", 3)));
        // With three operands, the plan adds 3 + 2.5 + 0.5 = 6.0.
        assertEquals(6.0, sum.createPhysicalExpression(schema).evaluate(row));
        assertEquals(product.evaluate(row), product.createPhysicalExpression(schema).evaluate(row));

        // the math functions plan as themselves, also through JSON
        Expression half = new DoubleConstant(0.5), minus = new DoubleConstant(-2.5), two = new IntConstant(2);
        // The row holds "a" and 3, so the qty-based inputs use 3. Randbetween is given equal
        // bounds, which the equality check below relies on.
        for (Expression math : new Expression[] {new Asin(half), new Tan(half), new Floor(minus), new Tanh(half),
                new Abs(minus), new Asinh(half), new Ln(qty), new Sin(qty), new Acos(half), new Atan(qty), new Cos(qty),
                new Power(qty, two), new Round2(new DoubleConstant(2.345), two), new Combin(new IntConstant(4), two),
                new Quotient(new IntConstant(7), two), new Trunc(new DoubleConstant(2.345), two), new Log(new IntConstant(8), two),
                new Acosh(qty), new Atanh(half), new Cosh(half), new Sinh(half), new Sqrt(qty), new Exp(half),
                new Log10(qty), new Degree(half), new Radians(qty), new Atan2(qty, two), new Combine(new IntConstant(4), two),
                new Round(minus), new Greatest(two, qty), new Least(qty, two), new ScalarAverage(half, minus),
                new Randbetween(minus, minus)}) {
            // Each planned node goes through JSON before it is evaluated, so the check also covers
            // serializing every math node.
            PhysicalExpression planned = mapper.readValue(
                    mapper.writeValueAsString(math.createPhysicalExpression(schema)), PhysicalExpression.class);
            // The logical expression's toString names the failing function.
            assertEquals(math.evaluate(row), planned.evaluate(row), math.toString());
        }
        // A random draw cannot match the logical result, so only the range [0, 1) is checked.
        double draw = (Double) new Rand(qty).createPhysicalExpression(schema).evaluate(row);
        assertTrue(draw >= 0 && draw < 1, "RAND gives " + draw);

        // a pattern constant's tree comes back from JSON
        PhysicalExpression pattern = new PatternConstant(Pattern.compile("a.c")).createPhysicalExpression(schema);
        // Pattern has no value equality, so the check compares the source string instead of the
        // objects.
        PhysicalExpression patternBack = mapper.readValue(mapper.writeValueAsString(pattern), PhysicalExpression.class);
        assertEquals("a.c", ((Pattern) patternBack.evaluate(row)).pattern());
    }

    @Test
    public void nullOperandGivesNull() {
        // Positions 0 and 2 hold null, and position 1 holds 4L.
        ExpressionContext row = context(null, 4L, null);
        assertNull(new PhysicalAdd(INT0, new PhysicalIntConstant(1)).evaluate(row));
        // A comparison with a null side gives null, not false.
        assertNull(new PhysicalLess(LONG1, INT0).evaluate(row));
        assertNull(new PhysicalCast(INT0, String.class).evaluate(row));
        assertNull(new PhysicalReverse(STR2).evaluate(row));
        // Even piece 0 gives null when the string is null.
        assertNull(new PhysicalStringSplit(STR2, ",", 0).evaluate(row));
    }

    @Test
    public void operandsOfWrongTypeAreRejectedWhenBuilt() {
        // Construction fails for a String operand to addition, and the TypeMismatchException
        // arrives as the cause of a RuntimeException.
        RuntimeException add = assertThrows(RuntimeException.class,
                () -> new PhysicalAdd(STR2, new PhysicalIntConstant(1)));
        assertInstanceOf(TypeMismatchException.class, add.getCause());
        RuntimeException reverse = assertThrows(RuntimeException.class, () -> new PhysicalReverse(INT0));
        assertInstanceOf(TypeMismatchException.class, reverse.getCause());
        RuntimeException cast = assertThrows(RuntimeException.class,
                () -> new PhysicalCast(new PhysicalBooleanConstant(true), Integer.class));
        assertInstanceOf(TypeMismatchException.class, cast.getCause());
        // For And, only the outer RuntimeException is checked.
        assertThrows(RuntimeException.class, () -> new PhysicalAnd(INT0, new PhysicalBooleanConstant(true)));
    }
}
