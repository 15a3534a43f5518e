/*
 * Exercises the wrangling helpers on small frames: paging through a frame with a cursor, filling a
 * key column down across partitions, splitting a column by separator or by fixed lengths, and
 * deriving a column from an expression in each DeriveColumnMode. Every frame comes from the shared
 * Hgos context, so the companion object has to start the server before the first test and stop it
 * after the last. Results are compared as nested sequences built by values.
 */
package com.ralrerix.appschema.spark.services

import java.sql.Timestamp
import java.time.OffsetDateTime

import com.ralrerix.appschema.spark.functions.WranglerUtil
import com.ralrerix.appschema.spark.operations.ColumnSplitOperation
import com.ralrerix.lightning.LightningServer
import com.ralrerix.lightning.context.HgosContextFactory
import org.apache.spark.sql.types._
import org.apache.spark.sql.{DataFrame, Row}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.{AfterAll, BeforeAll, Test}

import scala.collection.JavaConverters._

class WranglingTest {
  import WranglingTest._

  /**
   * Spreads the rows over the given number of partitions, so a test can reach behaviour that must
   * carry across partition borders; every field is nullable by StructField's default.
   */
  private def frame(partitions: Int, fields: Seq[(String, DataType)], rows: Row*): DataFrame =
    HgosContextFactory.getContext.sql.createDataFrame(HgosContextFactory.getContext.spark.parallelize(rows, partitions),
      StructType(fields.map(f => StructField(f._1, f._2))))

  /**
   * Each collected Row becomes a Seq, so whole frames compare with assertEquals in collected
   * order.
   */
  private def values(df: DataFrame) = df.collect().map(_.toSeq).toSeq

  @Test def pagedFetch(): Unit = {
    val fetch = new IncrementalFetchDataFrame(HgosContextFactory.getContext.sql.range(5).toDF())
    // getNextChunk moves the cursor forward: two chunks of 2 over range(5) give 0,1 and then 2,3.
    assertEquals(Seq(Seq(0L), Seq(1L)), values(fetch.getNextChunk(2)))
    assertEquals(Seq(Seq(2L), Seq(3L)), values(fetch.getNextChunk(2)))
    // fetchData(3, 7) gives the rows from index 3 on, so an end past the five rows just stops at
    // the last row; resetCursor then starts chunks from row 0 again.
    assertEquals(Seq(Seq(3L), Seq(4L)), values(fetch.fetchData(3, 7)))
    assertEquals(5L, fetch.getRowCount())
    fetch.resetCursor()
    assertEquals(Seq(Seq(0L)), values(fetch.getNextChunk(1)))
  }

  @Test def fillDown(): Unit = {
    val fields = Seq("k" -> StringType, "n" -> IntegerType)
    // Three partitions of two rows each put (" ",3),(null,4) in a partition with no filled value,
    // so "a" must be carried over from the first partition; the blank " " is filled like null, and
    // kk takes k's place ahead of n.
    val spread = frame(3, fields, Row("a", 1), Row(null, 2), Row(" ", 3), Row(null, 4), Row("b", 5), Row(null, 6))
    val filled = WranglerUtil.fillDownColumn(spread, "k", "kk")
    assertEquals(Seq("kk", "n"), filled.columns.toSeq)
    assertEquals(Seq("a", "a", "a", "a", "b", "b"), filled.collect().map(_.getString(0)).toSeq)
    // In one partition a leading null has nothing above it and stays null, while the empty ""
    // after "x" is filled; passing the same name keeps the column as k.
    val single = WranglerUtil.fillDownColumn(frame(1, fields, Row(null, 1), Row("x", 2), Row("", 3)), "k", "k")
    assertEquals(Seq(null, "x", "x"), single.collect().map(_.getString(0)).toSeq)
  }

  @Test def columnSplit(): Unit = {
    val df = frame(2, Seq("s" -> StringType, "n" -> IntegerType), Row("a, b,c", 12345), Row(null, 7))
    val names = Seq("p1", "p2").asJava
    // Splits on the first comma only: "a, b,c" gives "a" and "b,c", with the later comma kept and
    // the space after the separator gone; the parts land right after s, and a null source gives
    // two empty strings.
    val bySeparator = ColumnSplitOperation.splitWithSeperator(df, "s", names, ",", null, false, false, false, "on")
    assertEquals(Seq("s", "p1", "p2", "n"), bySeparator.columns.toSeq)
    assertEquals(Seq(Seq("a, b,c", "a", "b,c", 12345), Seq(null, "", "", 7)), values(bySeparator))
    // With "before" the separator starts the second part, ", b,c", with its space kept; only the
    // two split columns come back here.
    val before = ColumnSplitOperation.splitWithSeperator(df, "s", names, ",", null, false, false, true, "before")
    assertEquals(Seq(Seq("a", ", b,c"), Seq("", "")), values(before))
    // Lengths 2 and 2 cut "12345" into "12" and "34", and the rest "5" goes to the third name; 7
    // gives "7", "", "". The split column n is gone from the result while s stays.
    val byLengths = ColumnSplitOperation.splitWithLengths(df, "n", Seq("x", "y", "z").asJava, Array(2, 2), true, false)
    assertEquals(Seq("s", "x", "y", "z"), byLengths.columns.toSeq)
    assertEquals(Seq(Seq("a, b,c", "12", "34", "5"), Seq(null, "7", "", "")), values(byLengths))
  }

  @Test def grelDerivedColumn(): Unit = {
    val df = frame(2, Seq("name" -> StringType, "n" -> IntegerType), Row("ab", 1), Row("c", 2))
    def derive(expr: String, mode: DeriveColumnMode, keep: Boolean = false) =
      // Base column index 0 is name, so value is the name cell; the other cells are reached as
      // cells["n"].value, and the result is called d.
      DerivedColumnServices.deriveColumn(df, expr, 0, "d", Set("name", "n"), mode, true, keep)
    val upper = "toUppercase(value)"
    assertEquals(Seq(Seq("AB"), Seq("C")), values(derive(upper, DeriveColumnMode.NEW_COLUMN_ONLY)))
    // "ab" + 1 gives "ab1"; n keeps IntegerType in the output although the expression reads it.
    val appended = derive("value + cells[\"n\"].value", DeriveColumnMode.APPEND)
    assertEquals(Seq("name", "n", "d"), appended.columns.toSeq)
    assertEquals(IntegerType, appended.schema("n").dataType)
    assertEquals(Seq(Seq("ab", 1, "ab1"), Seq("c", 2, "c2")), values(appended))
    // REPLACE puts the result where name was; INSERT keeps name and puts the result right after
    // it.
    assertEquals(Seq(Seq("AB", 1), Seq("C", 2)), values(derive(upper, DeriveColumnMode.REPLACE)))
    assertEquals(Seq(Seq("ab", "AB", 1), Seq("c", "C", 2)), values(derive(upper, DeriveColumnMode.INSERT)))
    // an expression error gives null, or the original value when asked to keep it
    assertEquals(Seq(Seq("ab", "ab", 1), Seq("c", "c", 2)), values(derive("toNumber(value)", DeriveColumnMode.INSERT, keep = true)))
    // toNumber fails on "ab" and "c", so with keep off each result is null; with keep on, above,
    // the original text is used.
    assertEquals(Seq(Seq(null), Seq(null)), values(derive("toNumber(value)", DeriveColumnMode.NEW_COLUMN_ONLY)))
    // Returns a non-null result for an expression that parses.
    assertNotNull(DerivedColumnServices.validateExpression(upper))
  }

  @Test def grelDateColumn(): Unit = {
    val dates = Seq("2020-01-02T03:04:05Z", "2021-12-31T23:59:59+05:00")
    val df = frame(1, Seq("s" -> StringType), dates.map(Row(_)): _*)
    // toDate turns ISO text with a "Z" or "+05:00" offset into TimestampType, each equal to the
    // instant OffsetDateTime parses, so the offset is applied, not dropped.
    val dated = DerivedColumnServices.deriveColumn(df, "toDate(value)", 0, "d", Set("s"), DeriveColumnMode.APPEND, false, false)
    assertEquals(TimestampType, dated.schema("d").dataType)
    assertEquals(dates.map(d => Timestamp.from(OffsetDateTime.parse(d).toInstant)), dated.collect().map(_.get(1)).toSeq)
    // a number column whose unconvertible originals are kept holds strings
    val numbers = frame(1, Seq("s" -> StringType), Row("12"), Row("x"))
    // "12" converts and "x" does not; since "x" is kept, d holds "12" and "x" as strings.
    val kept = DerivedColumnServices.deriveColumn(numbers, "toNumber(value)", 0, "d", Set("s"), DeriveColumnMode.APPEND, false, true)
    assertEquals(Seq(Seq("12", "12"), Seq("x", "x")), values(kept))
  }
}

object WranglingTest {
  private val server = new LightningServer

  @BeforeAll def start(): Unit = server.start()

  @AfterAll def stop(): Unit = server.stop()
}
