/*
 * Checks the numeric, text and banded facets of FacetingAction and the RDD row helpers of
 * RDDAction, RDDTransformation and DataCollectorOnDriver on small frames and RDDs of two
 * partitions. All of them use the shared context, so the companion object starts the server before
 * the first test and stops it after the last.
 */
package com.ralrerix.lightning.actions

import com.ralrerix.lightning.LightningServer
import com.ralrerix.lightning.context.HgosContextFactory
import com.ralrerix.lightning.transformations.RDDTransformation
import org.apache.spark.sql.Row
import org.apache.spark.sql.types._
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.{AfterAll, BeforeAll, Test}

import scala.collection.JavaConverters._

class FacetRowEditTest {
  import FacetRowEditTest._

  private def sql = HgosContextFactory.getContext.sql

  private def rdd(rows: Row*) = HgosContextFactory.getContext.spark.parallelize(rows, 2)

  @Test def facets(): Unit = {
    val schema = StructType(Seq(StructField("name", StringType), StructField("v", StringType), StructField("x", IntegerType)))
    val df = sql.createDataFrame(Seq(Row("a", "5", 1), Row("b", "25", 2), Row("a", "27", 3), Row("a", null, 6)).asJava, schema)

    // describe-style summary of x as text: count 4, mean (1+2+3+6)/4 = 3.0, max 6.
    val describe = FacetingAction.getAllNumericFacting(df.select("x")).map(r => r.getString(0) -> r.getString(1)).toMap
    assertEquals("4", describe("count"))
    assertEquals("3.0", describe("mean"))
    assertEquals("6", describe("max"))
    assertEquals(Map("a" -> 3L, "b" -> 1L), FacetingAction.getTextFacting(df, "name").map(r => r.getString(0) -> r.getLong(1)).toMap)
    assertEquals(4L, FacetingAction.getRowCount(df))
    // v is text read as numbers in bands of width 10 from 0: "25" and "27" fall in band 2, and
    // band 0 counts "5" and the null row.
    assertEquals(Map(0 -> 2L, 2 -> 2L), FacetingAction.getNumericColumnBand(df, "v", 10, 0).map(r => r.getInt(0) -> r.getLong(1)).toMap)
  }

  @Test def rowEditing(): Unit = {
    val rows = rdd(Row("1", "x", 1.5), Row("2", "", 2.5), Row("3", "x", 3.5))
    // Drops the first row.
    assertEquals(Seq(Row("2", "", 2.5), Row("3", "x", 3.5)), RDDAction.filterTopN(rows, 1).collect().toSeq)
    // Removes the field at index 1 from each row.
    assertEquals(Seq(Row("1", 1.5), Row("2", 2.5), Row("3", 3.5)), RDDAction.eliminate(rows, Seq[Integer](1).asJava).collect().toSeq)
    // Casts each field to its type by position; text that is no number becomes null.
    assertEquals(Row(1, "x", 1.5), RDDAction.castWithColumnType(rows, Array(IntegerType, StringType, DoubleType)).first())
    // text that is no number becomes null
    assertEquals(Row(null), RDDAction.castWithColumnType(rdd(Row("x1")), Array(IntegerType)).first())

    val cardinality = new Array[Int](3)
    // Writes the distinct count of field 1 ("x", "", "x" gives 2) into slot 1 of the given array.
    RDDAction.getCardinality(rows, 1, cardinality)
    assertEquals(2, cardinality(1))
    val empty = new Array[Boolean](3)
    // Sets the slot to true only for a field holding ""; the doubles of field 2 leave slot 2
    // false.
    RDDAction.getHasEmptyCell(rows, 1, empty)
    RDDAction.getHasEmptyCell(rows, 2, empty)
    assertArrayEquals(Array(false, true, false), empty)

    // Removes the row equal to the given one; sorted since the order after subtraction is not
    // kept.
    assertEquals(Seq(Row("1", "x", 1.5), Row("3", "x", 3.5)), RDDTransformation.subtractElement(rows, Row("2", "", 2.5)).collect().toSeq.sortBy(_.getString(0)))
    assertEquals(3, DataCollectorOnDriver.collect(rows).size)
    // takeSample gives the number of rows asked for; take gives the first 3 rows as a Java list.
    assertEquals(2, DataCollectorOnDriver.takeSample(rows, 2).size)
    assertEquals(List(Row(0L), Row(1L), Row(2L)).asJava, DataCollectorOnDriver.take(sql.range(100).rdd, 3))
    assertEquals(List(Row(0L), Row(1L)).asJava, DataCollectorOnDriver.collect(sql.range(2).toDF()))
  }
}

object FacetRowEditTest {
  private val server = new LightningServer

  @BeforeAll def start(): Unit = server.start()

  @AfterAll def stop(): Unit = server.stop()
}
