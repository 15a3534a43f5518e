/*
 * Checks spreadsheet-style SQL functions on both the sql and hive contexts of the running server;
 * functions of several arguments take them as one struct. Errors are compared on the root cause,
 * since Spark wraps what the function throws. Null arguments either take their defaults or make
 * the result null.
 */
package com.ralrerix.lightning.expression

import com.ralrerix.bde.exception.{ParseFunctionException, TypeMismatchException}
import com.ralrerix.lightning.LightningServer
import com.ralrerix.lightning.context.HgosContextFactory
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.{AfterAll, BeforeAll, Test}

class SpreadsheetFunctionsTest {
  import SpreadsheetFunctionsTest._

  @Test def oneFunctionOfEachFile(): Unit = {
    for (context <- Seq(HgosContextFactory.getContext.sql, HgosContextFactory.getContext.hive)) {
      // Combine(5, 2) gives 5·4/2 = 10; Fisher(0.5) gives 0.5·ln(1.5/0.5) = 0.5·ln 3; yearenddate
      // gives the year's last day as text.
      val row = context.sql("select yearenddate(date'2021-06-15'), Combine(5, 2), Fisher(struct(0.5)), " +
        "Vdb(struct(2400, 300, 10, 1, 2))").first()
      assertEquals("2021-12-31", row.getString(0))
      assertEquals(10, row.getInt(1))
      assertEquals(0.5 * math.log(3), row.getDouble(2), 1e-9)
      assertEquals(480.0, row.getDouble(3), 1e-9)
    }
    // 5% of a chi-square of 10 degrees of freedom lies above 18.307
    assertEquals(18.307, HgosContextFactory.getContext.sql.sql("select inverseChiDistribution(struct(0.05, 10))").first().getDouble(0), 1e-3)
  }

  @Test def wrongArgumentsGiveTheFunctionsErrors(): Unit = {
    val sql = HgosContextFactory.getContext.sql
    // Text where a number is expected gives TypeMismatchException; 2 of Vdb's 5 arguments give
    // ParseFunctionException.
    val mismatch = rootCause(assertThrows(classOf[Exception], () => sql.sql("select Fisher(struct('a'))").collect()))
    assertEquals(classOf[TypeMismatchException], mismatch.getClass)
    val count = rootCause(assertThrows(classOf[Exception], () => sql.sql("select Vdb(struct(1, 2))").collect()))
    assertEquals(classOf[ParseFunctionException], count.getClass)
    assertEquals("'Vdb' expression are supposed to have 5 parameters", count.getMessage)
  }

  @Test def nullArgumentsTakeTheirDefaultsOrGiveNull(): Unit = {
    // Null for Pmt's last two arguments gives the same result as 0 for both, and a null first date
    // makes Accrint null.
    val row = HgosContextFactory.getContext.sql.sql("select Pmt(struct(0.1, 10, -1000.0, 0, 0)), " +
      "Pmt(struct(0.1, 10, -1000.0, null, null)), " +
      "Accrint(struct(cast(null as timestamp), '2020-06-30', '2020-03-01', 0.1, 2, null, null))").first()
    assertEquals(row.getDouble(0), row.getDouble(1), 1e-9)
    assertTrue(row.isNullAt(2))
  }

  /**
   * Follows getCause until there is none or a cause points to itself.
   */
  private def rootCause(e: Throwable): Throwable = if (e.getCause == null || e.getCause == e) e else rootCause(e.getCause)
}

object SpreadsheetFunctionsTest {
  private val server = new LightningServer

  @BeforeAll def start(): Unit = server.start()

  @AfterAll def stop(): Unit = server.stop()
}
