package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralrerix.bde.data.RawRow;
import com.ralrerix.bde.data.Row;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.ExpressionContext;
import com.ralrerix.bde.table.BaseColumn;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

public class PhysicalExpressionTest {

    private static ExpressionContext context(Object... values) {
        return new ExpressionContext(new Row(Collections.<BaseColumn>emptyList(), RawRow.from(values)));
    }

    private static final PhysicalExpression INT0 = new PhysicalColumnExpression(Integer.class, 0);
    private static final PhysicalExpression LONG1 = new PhysicalColumnExpression(Long.class, 1);
    private static final PhysicalExpression STR2 = new PhysicalColumnExpression(String.class, 2);

    @Test
    public void treeEvaluatesOverRowAndSurvivesJsonRoundTrip() throws Exception {
        // (c0 + 2 > c1) && !(c2 == "x")
        PhysicalExpression filter = new PhysicalAnd(
                new PhysicalGreater(new PhysicalAdd(INT0, new PhysicalIntConstant(2)), LONG1),
                new PhysicalNot(new PhysicalEqual(STR2, new PhysicalStringConstant("x"))));
        PhysicalExpression ceil = new PhysicalCeil(new PhysicalDivide(new PhysicalDoubleConstant(7.0), INT0));
        PhysicalExpression split = new PhysicalStringSplit(new PhysicalReverse(STR2), ",", 1);
        PhysicalExpression cast = new PhysicalCast(new PhysicalMinus(LONG1), Integer.class);

        ExpressionContext row = context(3, 4L, "a,b,c");
        assertEquals(Boolean.TRUE, filter.evaluate(row));
        assertEquals(Boolean.FALSE, filter.evaluate(context(2, 4L, "a")));
        assertEquals(3.0, ceil.evaluate(row));
        assertEquals("b", split.evaluate(row));
        assertEquals(-4, cast.evaluate(row));
        assertEquals(Integer.class, cast.getType());

        ObjectMapper mapper = new ObjectMapper();
        for (PhysicalExpression e : new PhysicalExpression[] {filter, ceil, split, cast}) {
            String json = mapper.writeValueAsString(e);
            PhysicalExpression back = mapper.readValue(json, PhysicalExpression.class);
            assertEquals(e, back, json);
            assertEquals(e.evaluate(row), back.evaluate(row), json);
        }
        assertEquals("{\"classType\":\"column\",\"type\":\"java.lang.Integer\",\"index\":0}",
                mapper.writeValueAsString(INT0));
    }

    @Test
    public void nullOperandGivesNull() {
        ExpressionContext row = context(null, 4L, null);
        assertNull(new PhysicalAdd(INT0, new PhysicalIntConstant(1)).evaluate(row));
        assertNull(new PhysicalLess(LONG1, INT0).evaluate(row));
        assertNull(new PhysicalCast(INT0, String.class).evaluate(row));
        assertNull(new PhysicalReverse(STR2).evaluate(row));
    }

    @Test
    public void operandsOfWrongTypeAreRejectedWhenBuilt() {
        RuntimeException add = assertThrows(RuntimeException.class,
                () -> new PhysicalAdd(STR2, new PhysicalIntConstant(1)));
        assertInstanceOf(TypeMismatchException.class, add.getCause());
        RuntimeException reverse = assertThrows(RuntimeException.class, () -> new PhysicalReverse(INT0));
        assertInstanceOf(TypeMismatchException.class, reverse.getCause());
        RuntimeException cast = assertThrows(RuntimeException.class,
                () -> new PhysicalCast(new PhysicalBooleanConstant(true), Integer.class));
        assertInstanceOf(TypeMismatchException.class, cast.getCause());
        assertThrows(RuntimeException.class, () -> new PhysicalAnd(INT0, new PhysicalBooleanConstant(true)));
    }
}
