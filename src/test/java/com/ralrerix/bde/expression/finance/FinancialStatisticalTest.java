/*
 * Checks FinancialUtils and StatisticalUtils against values worked out by hand, then the
 * expression wrappers that feed constant and column arguments into such calls. The utilities
 * report invalid input as NaN, while the wrappers turn an invalid result or a missing argument
 * into null. The utilities take Joda DateTime values directly, and the Tbillprice wrapper reads
 * bde DateTime columns.
 */
package com.ralrerix.bde.expression.finance;

import com.ralrerix.bde.data.RawRow;
import com.ralrerix.bde.data.Row;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.DoubleConstant;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.ExpressionContext;
import com.ralrerix.bde.expression.IntConstant;
import com.ralrerix.bde.expression.statistics.InverseChiDistribution;
import com.ralrerix.bde.expression.statistics.NormSDist;
import com.ralrerix.bde.expression.statistics.StatisticalUtils;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.table.BigDataColumnImpl;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class FinancialStatisticalTest {
    /**
     * The hand-worked expectations are given to seven decimals, so a tolerance of 1e-6 absorbs
     * their rounding.
     */
    private static final double EPS = 1e-6;

    @Test
    public void financialUtilsMatchHandWorkedValues() throws Exception {
        // 100 at 10% over 2 periods: (100 * 1.21) * 0.1 / 0.21
        assertEquals(-57.6190476, FinancialUtils.pmt(0.1, 2, 100, 0, 0), EPS);
        // payments at period start are discounted one more period: 57.619... / 1.1
        assertEquals(-52.3809524, FinancialUtils.pmt(0.1, 2, 100, 0, 1), EPS);
        // -(-100 * 1.21 - 10 * 2.1)
        assertEquals(142.0, FinancialUtils.fv(0.1, 2, -10, -100, 0), EPS);
        // At a zero rate nothing compounds: -(50 * 3) = -150.
        assertEquals(-150.0, FinancialUtils.fv(0, 3, 50, 0, 0), EPS);
        // (1000 - 100) / 3 for each period.
        assertEquals(300.0, FinancialUtils.sln(1000, 100, 3), EPS);
        // First-year sum-of-years digits: 900 * 3 / (1 + 2 + 3) = 450.
        assertEquals(450.0, FinancialUtils.syd(1000, 100, 3, 1), EPS);
        // (1 + 0.12 / 2)^2 - 1 = 0.1236.
        assertEquals(0.1236, FinancialUtils.effect(0.12, 2), EPS);
        // 121 / 1.1^2 = 100, returned with the opposite sign.
        assertEquals(-100.0, FinancialUtils.pv(0.1, 2, 0, 121, 0), EPS);
        // per 100 face, 9.8% discount, 91 days: 100 * (1 - 0.098 * 91 / 360)
        assertEquals(97.5227778, FinancialUtils.TBILLPRICE(new DateTime(2008, 3, 31, 0, 0),
                new DateTime(2008, 6, 30, 0, 0), 0.098), EPS);

        // Zero periods, a negative nominal rate and a period past the life (4 of 3) each give NaN.
        assertTrue(Double.isNaN(FinancialUtils.pmt(0.1, 0, 100, 0, 0)));
        assertTrue(Double.isNaN(FinancialUtils.effect(-0.1, 2)));
        assertTrue(Double.isNaN(FinancialUtils.syd(1000, 100, 3, 4)));
    }

    @Test
    public void couponDatesAndDayCounts() {
        // Frequency 2 places coupons six months apart, counted back from this maturity.
        DateTime maturity = new DateTime(2010, 8, 30, 0, 0);
        // coupons stay on the 30th after stepping back through February
        assertEquals(new DateTime(2009, 8, 30, 0, 0), FinancialUtils.COUPPCD(new DateTime(2009, 9, 15, 0, 0), maturity, 2, 1));
        // Counts the coupons after settlement up to maturity, the February one and the August one,
        // giving 2.
        assertEquals(2, FinancialUtils.COUPNUM(new DateTime(2009, 8, 30, 0, 0), maturity, 2, 1));
        // settlement on a coupon date leaves the full 180-day period
        assertEquals(180, FinancialUtils.COUPDAYSNC(new DateTime(2011, 1, 15, 0, 0), new DateTime(2011, 7, 15, 0, 0), 2, 0));
        // 30/360: Jan 30 to Mar 31 counts 60 days
        assertEquals(60, FinancialUtils.COUPDAYBS(new DateTime(2009, 3, 31, 0, 0), new DateTime(2009, 7, 30, 0, 0), 2, 0));
    }

    @Test
    public void statisticalUtilsMatchHandWorkedValues() {
        // The standard normal is symmetric, so half its mass lies below 0.
        assertEquals(0.5, StatisticalUtils.NORMSDIST(0), EPS);
        // C(4,2) / 2^4
        assertEquals(0.375, StatisticalUtils.BINOMDIST(2, 4, 0.5, false), EPS);
        // The cumulative form adds (1 + 4 + 6) / 16 for 0, 1 or 2 successes.
        assertEquals(0.6875, StatisticalUtils.BINOMDIST(2, 4, 0.5, true), EPS);
        // With k = 0 the Poisson mass reduces to e^-λ.
        assertEquals(Math.exp(-2), StatisticalUtils.POISSON(0, 2, false), EPS);
        // 5 * 4 ordered pairs.
        assertEquals(20.0, StatisticalUtils.PERMUT(5, 2), EPS);
        // 462 is 11! / (5! * 6!), the number of 5-element choices from 11, with the smaller number
        // given first.
        assertEquals(462.0, StatisticalUtils.COMBIN(5, 11), EPS);
        // The smallest k whose cumulative binomial reaches 0.5: P(0) = 1/8 and P(<=1) = 4/8.
        assertEquals(1.0, StatisticalUtils.CRITBINOM(3, 0.5, 0.5), EPS);
        // 0.5 * ln((1 + 0.5) / (1 - 0.5)).
        assertEquals(0.5 * Math.log(3), StatisticalUtils.Fisher(0.5), EPS);
        // (8 - 5) / 2.
        assertEquals(1.5, StatisticalUtils.Standardize(8, 5, 2), EPS);
        // The CDF 1 - e^(-λx) with λ = 2 and x = 0.5.
        assertEquals(1 - Math.exp(-1), StatisticalUtils.EXPONDIST(0.5, 2, true), EPS);
        // y = 2x + 1 through (1,3), (2,5), (3,7)
        assertEquals(9.0, StatisticalUtils.forecast(4, new double[] {1, 2, 3}, new double[] {3, 5, 7}, 3), EPS);
        // toFinalResult maps an infinity to NaN, the utilities' marker for an invalid result.
        assertTrue(Double.isNaN(StatisticalUtils.toFinalResult(Double.POSITIVE_INFINITY)));
    }

    @Test
    public void expressionWrappersHandOverConvertedParameters() throws Exception {
        BaseColumn rate = new BigDataColumnImpl(null, "rate", BaseColumn.ColumnType.DOUBLE);
        // A single DOUBLE column holding null supplies the missing rate.
        ExpressionContext context = new ExpressionContext(new Row(Arrays.asList(rate), RawRow.from((Object) null)));
        Expression missing = new ColumnExpression(rate);
        // The integer constants reach the same -57.619... as the direct pmt call.
        assertEquals(-57.6190476, (Double) new Pmt(new DoubleConstant(0.1), new IntConstant(2), new IntConstant(100),
                new IntConstant(0), new IntConstant(0)).evaluate(context), EPS);
        // an invalid result and a missing rate both give null
        assertNull(new Pmt(new DoubleConstant(0.1), new IntConstant(0), new IntConstant(100),
                new IntConstant(0), new IntConstant(0)).evaluate(context));
        assertNull(new Pmt(missing, new IntConstant(2), new IntConstant(100),
                new IntConstant(0), new IntConstant(0)).evaluate(context));
        // An IntConstant is accepted where a double is expected.
        assertEquals(0.5, (Double) new NormSDist(new IntConstant(0)).evaluate(context), EPS);
        assertNull(new NormSDist(missing).evaluate(context));
        // 18.307 is the chi-square value with 10 degrees of freedom that leaves 0.05 in the upper
        // tail.
        assertEquals(18.307, (Double) new InverseChiDistribution(new DoubleConstant(0.05), new IntConstant(10)).evaluate(context), 1e-3);
    }

    @Test
    public void dateTakingWrapperAcceptsDateTimeColumns() throws Exception {
        BaseColumn settlement = new BigDataColumnImpl(null, "settlement", BaseColumn.ColumnType.DATETIME);
        BaseColumn maturity = new BigDataColumnImpl(null, "maturity", BaseColumn.ColumnType.DATETIME);
        // Both columns hold bde DateTime values wrapping Joda ones, 91 days apart.
        ExpressionContext context = new ExpressionContext(new Row(Arrays.asList(settlement, maturity),
                RawRow.from(new com.ralrerix.bde.type.DateTime(new DateTime(2008, 3, 31, 0, 0)),
                        new com.ralrerix.bde.type.DateTime(new DateTime(2008, 6, 30, 0, 0)))));
        // 100 * (1 - 0.09 * 91 / 360)
        assertEquals(97.725, (Double) new Tbillprice(new ColumnExpression(settlement), new ColumnExpression(maturity),
                new DoubleConstant(0.09)).evaluate(context), EPS);
        // A Double constant where a date is required is refused at construction with a
        // ParseFunctionException.
        assertThrows(ParseFunctionException.class, () -> new Tbillprice(new DoubleConstant(0.09),
                new ColumnExpression(maturity), new DoubleConstant(0.09)));
    }
}
