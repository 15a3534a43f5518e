/*
 * Evaluates logical expressions against one fixed row with the columns name, qty, price, day and a
 * list-valued amounts. The checks cover arithmetic, comparison and logic, string and date
 * functions, casts, aggregates over the list, null propagation, and type errors raised when an
 * expression is built. Each expression reads its values through an ExpressionContext that wraps a
 * Row made of the column list and the raw values.
 */
package com.ralrerix.bde.expression;

import com.google.common.collect.Lists;
import com.ralrerix.bde.data.RawRow;
import com.ralrerix.bde.data.Row;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.datetime.AddDays;
import com.ralrerix.bde.expression.datetime.DaysBetween;
import com.ralrerix.bde.expression.datetime.MonthEndDate;
import com.ralrerix.bde.expression.math.Combine;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.table.BaseColumn.ColumnType;
import com.ralrerix.bde.table.BigDataColumnImpl;
import com.ralrerix.bde.type.Date;
import com.ralrerix.bde.type.DateTime;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

public class ExpressionEvaluateTest {
    /**
     * These columns have no table. AMOUNTS is declared INT, yet the row stores a list in it, and
     * the aggregates fold that list.
     */
    private static final BaseColumn NAME = new BigDataColumnImpl(null, "name", ColumnType.STRING);
    private static final BaseColumn QTY = new BigDataColumnImpl(null, "qty", ColumnType.INT);
    private static final BaseColumn PRICE = new BigDataColumnImpl(null, "price", ColumnType.DOUBLE);
    private static final BaseColumn DAY = new BigDataColumnImpl(null, "day", ColumnType.DATETIME);
    private static final BaseColumn AMOUNTS = new BigDataColumnImpl(null, "amounts", ColumnType.INT);

    private static final Expression name = new ColumnExpression(NAME);
    private static final Expression qty = new ColumnExpression(QTY);
    private static final Expression price = new ColumnExpression(PRICE);
    private static final Expression day = new ColumnExpression(DAY);
    private static final Expression amounts = new ColumnExpression(AMOUNTS);

    /**
     * Values are positional and must follow the column order NAME, QTY, PRICE, DAY, AMOUNTS.
     */
    static ExpressionContext row(Object name, Object qty, Object price, Object day, Object amounts) {
        List<BaseColumn> columns = Lists.newArrayList(NAME, QTY, PRICE, DAY, AMOUNTS);
        return new ExpressionContext(new Row(columns, RawRow.from(name, qty, price, day, amounts)));
    }

    /**
     * qty 3 and price 2.5 drive most of the expected numbers below; the date falls two days before
     * the 2012 leap day.
     */
    private static final ExpressionContext ROW = row(" Ann,Bo,Cy ", 3, 2.5,
            new DateTime(new org.joda.time.DateTime(2012, 2, 27, 9, 30)), Arrays.asList(1, 2, null, 4));

    @Test
    public void arithmeticComparisonAndLogic() throws Exception {
        assertEquals(7.5, new Multiply(qty, price).evaluate(ROW));
        assertEquals(5.5, new Add(qty, price).evaluate(ROW));
        assertEquals(0.5, new Subtract(qty, price).evaluate(ROW));
        // 3 / 2.5 = 1.2, returned as a Double even though qty is an INT.
        assertEquals(1.2, new Divide(qty, price).evaluate(ROW));
        // 5 choose 2 is 10, returned as a Double.
        assertEquals(10.0, new Combine(new IntConstant(5), new IntConstant(2)).evaluate(ROW));
        // 7.5 > 7 holds and qty is not 4, so the conjunction is true.
        Expression filter = new And(new Greater(new Multiply(qty, price), new IntConstant(7)),
                new Not(new Equal(qty, new IntConstant(4))));
        assertEquals(Boolean.TRUE, filter.evaluate(ROW));
        // 3 < 3 and 2.5 >= 2.6 are both false.
        assertEquals(Boolean.FALSE, new OR(new Less(qty, new IntConstant(3)),
                new GreaterEqual(price, new DoubleConstant(2.6))).evaluate(ROW));
        // a list on the left is combined element by element, nulls staying null
        assertEquals(Arrays.asList(-1.5, -0.5, null, 1.5), new Subtract(amounts, price).evaluate(ROW));
    }

    @Test
    public void stringFunctions() throws Exception {
        Expression trimmed = new StringTrim(name);
        assertEquals("Ann,Bo,Cy", trimmed.evaluate(ROW));
        // Index 1 picks the second piece, so pieces count from zero.
        assertEquals("Bo", new StringSplit(trimmed, ",", 1).evaluate(ROW));
        assertEquals("Ann", new StringSubString(trimmed, new IntConstant(0), new IntConstant(3)).evaluate(ROW));
        // A negative start counts from the end, so -2 in the nine-character "Ann,Bo,Cy" starts at
        // "C"; a bound past the end is clipped to what remains.
        assertEquals("Cy", new StringSubString(trimmed, new IntConstant(-2), new IntConstant(20)).evaluate(ROW));
        assertEquals(Boolean.TRUE, new StringLike(trimmed, new StringConstant("Ann,%")).evaluate(ROW));
        // _ matches exactly one character and % matches any run, here ",Bo,".
        assertEquals(Boolean.TRUE, new StringLike(trimmed, new StringConstant("A_n%Cy")).evaluate(ROW));
        // The pattern is anchored at the start, so "Bo%" misses even though Bo occurs inside.
        assertEquals(Boolean.FALSE, new StringLike(trimmed, new StringConstant("Bo%")).evaluate(ROW));
        // $ in the pattern is a literal character, not a regex anchor.
        assertEquals(Boolean.TRUE, new StringLike(new StringConstant("US$5"), new StringConstant("US$%")).evaluate(ROW));
        assertEquals("ANN,BO,CY", new StringUpper(trimmed).evaluate(ROW));
        // The INT operand is turned into its text before joining.
        assertEquals("3-x", new StringConcat(qty, new StringConstant("-x")).evaluate(ROW));
    }

    @Test
    public void dateFunctionsAndCasts() throws Exception {
        // 2012 is a leap year, so Feb 27 plus 3 days passes Feb 28 and 29 to reach Mar 1, keeping
        // 09:30.
        assertEquals(new DateTime(2012, 3, 1, 9, 30, 0, 0), new AddDays(day, qty).evaluate(ROW));
        // The result is a Date, so the time of day is dropped.
        assertEquals(new Date(2012, 2, 29), new MonthEndDate(day).evaluate(ROW));
        assertEquals(3, new DaysBetween(day, new AddDays(day, qty)).evaluate(ROW));
        // 2.5 becomes 2, so the cast does not round half up.
        assertEquals(2, new Cast(price, ColumnType.INT).evaluate(ROW));
        assertEquals("3", new Cast(qty, ColumnType.STRING).evaluate(ROW));
        assertEquals(Integer.class, new Cast(price, ColumnType.INT).getType());
        // an empty value or format made at run time is seen as empty
        assertEquals(new Date(2012, 2, 29), new ToDate(new StringConstant("02/29/2012"), new StringConstant(new String(""))).evaluate(ROW));
        // An empty value yields the empty string rather than null.
        assertEquals("", new ToDate(new StringConstant(new String("")), new StringConstant("MM/dd/yyyy")).evaluate(ROW));
    }

    @Test
    public void aggregatesFoldListValuedColumn() throws Exception {
        assertEquals(7.0, new Sum(amounts).evaluate(ROW));
        // The null element is skipped, so the mean divides 7 by 3, not by 4.
        assertEquals(7.0 / 3, (Double) new Avg(amounts).evaluate(ROW), 1e-9);
        assertEquals(Double.class, new Sum(amounts).getType());
        // 1, 2 and 4 deviate from their mean 7/3 by squares summing to 14/3
        assertEquals(7.0 / 3, (Double) new VarExp((ColumnExpression) amounts).evaluate(ROW), 1e-9);
        // VarExp divides 14/3 by n - 1 = 2, giving 7/3, while VarP divides by n = 3, giving 14/9.
        assertEquals(14.0 / 9, (Double) new VarP((ColumnExpression) amounts).evaluate(ROW), 1e-9);
        assertEquals(Math.sqrt(7.0 / 3), (Double) new StDev((ColumnExpression) amounts).evaluate(ROW), 1e-9);
        assertEquals(Math.sqrt(14.0 / 9), (Double) new StDevP((ColumnExpression) amounts).evaluate(ROW), 1e-9);
        // a product over ten pre-aggregated rows passes the int range
        ExpressionContext tenRows = row(null, 10, null, null, null);
        tenRows.getCurrentRow().setLenOfList(10);
        // qty 10 over 10 rows gives 10^10 as a Double, above Integer.MAX_VALUE of 2147483647.
        assertEquals(1.0E10, new Product(qty).evaluate(tenRows));
    }

    @Test
    public void decimalAverageAndDivisionByZero() throws Exception {
        BaseColumn decs = new BigDataColumnImpl(null, "decs", ColumnType.BIGDECIMAL);
        BaseColumn one = new BigDataColumnImpl(null, "one", ColumnType.BIGDECIMAL);
        BaseColumn zero = new BigDataColumnImpl(null, "zero", ColumnType.BIGDECIMAL);
        // decs holds 2, null and 4; one and zero are single BigDecimal values used as dividend and
        // divisor.
        ExpressionContext ctx = new ExpressionContext(new Row(Lists.newArrayList(decs, one, zero),
                RawRow.from(Arrays.asList(new BigDecimal("2"), null, new BigDecimal("4")), BigDecimal.ONE, BigDecimal.ZERO)));
        // nulls are skipped: (2 + 4) / 2
        assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) new Avg(new ColumnExpression(decs)).evaluate(ctx)));
        // For the sample deviation, 2 and 4 each differ from 3 by 1, the squares sum to 2,
        // dividing by n - 1 = 1 leaves 2, and the root is √2.
        assertEquals(Math.sqrt(2), (Double) new StDev(new ColumnExpression(decs)).evaluate(ctx), 1e-9);
        // a zero divisor gives null, as in the Double path
        assertNull(new Divide(new ColumnExpression(one), new ColumnExpression(zero)).evaluate(ctx));
    }

    @Test
    public void nullsPropagate() throws Exception {
        ExpressionContext empty = row(null, null, null, null, null);
        // Each operator returns null for a null operand instead of throwing.
        assertNull(new Add(qty, price).evaluate(empty));
        assertNull(new Greater(qty, new IntConstant(1)).evaluate(empty));
        assertNull(new StringTrim(name).evaluate(empty));
        assertNull(new StringSubString(name, new IntConstant(0), new IntConstant(1)).evaluate(empty));
        assertNull(new StringLike(name, new StringConstant("%")).evaluate(empty));
        assertNull(new AddDays(day, qty).evaluate(empty));
        assertNull(new Cast(price, ColumnType.INT).evaluate(empty));
        // IsNull is the one check here that yields a non-null value for a null input.
        assertEquals(Boolean.TRUE, new IsNull(name).evaluate(empty));
        // a null becomes a zero of the argument's type, and a zero becomes null
        assertEquals(0.0, new NullToZero(price).evaluate(empty));
        // The constant 0 maps to null without reading the row.
        assertNull(new ZeroToNull(new IntConstant(0)).evaluate(empty));
        assertEquals(3, new ZeroToNull(qty).evaluate(ROW));
    }

    @Test
    public void wrongOperandTypesAreRejected() {
        // Type errors surface when the expression is built, before any row is seen; STRING plus
        // INT is refused.
        assertThrows(TypeMismatchException.class, () -> new Add(name, qty));
        assertThrows(TypeMismatchException.class, () -> new Greater(name, qty));
        assertThrows(TypeMismatchException.class, () -> new And(qty, new BooleanConstant(true)));
        assertThrows(TypeMismatchException.class,
                () -> new StringSubString(qty, new IntConstant(0), new IntConstant(1)));
        assertThrows(TypeMismatchException.class, () -> new Cast(new BooleanConstant(true), ColumnType.INT));
        // AddDays needs two arguments, and one alone raises a DataModelException rather than a
        // type error.
        assertThrows(DataModelException.class, () -> new AddDays(day));
    }
}
