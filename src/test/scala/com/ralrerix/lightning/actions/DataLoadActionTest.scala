/*
 * Tests DataLoadAction's CSV reading on files in one temporary directory: type inference that
 * leaves the caller's options as they were, loading with a given schema, skipping leading lines,
 * and building a relation that drops columns before it is scanned. ops puts the path under "path"
 * in the mutable map the loaders take, next to any other options. The Avro read helper is checked
 * on a file Spark writes itself.
 */
package com.ralrerix.lightning.actions

import java.nio.file.{Files, Path}

import com.databricks.spark.csv.DefaultSource
import com.ralrerix.lightning.LightningServer
import com.ralrerix.lightning.avroreader.AvroReadHelper
import com.ralrerix.lightning.context.HgosContextFactory
import org.apache.spark.sql.{Row, SQLContext}
import org.apache.spark.sql.types._
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.TestInstance.Lifecycle
import org.junit.jupiter.api.{AfterAll, BeforeAll, Test, TestInstance}

import scala.collection.JavaConverters._

@TestInstance(Lifecycle.PER_CLASS)
class DataLoadActionTest {

  private val server = new LightningServer()
  private val dir: Path = Files.createTempDirectory("readers")
  private def sql: SQLContext = HgosContextFactory.getContext().sql()

  private def file(name: String, lines: String*): String =
    Files.write(dir.resolve(name), lines.asJava).toString

  private def ops(path: String, kv: (String, String)*) = {
    val m = new java.util.HashMap[String, String]()
    m.put("path", path)
    kv.foreach(p => m.put(p._1, p._2))
    m
  }

  @BeforeAll def start(): Unit = server.start()

  @AfterAll def stop(): Unit = server.stop()

  @Test def loadCsvInfersTypesAndRestoresTheCallersInferSchema(): Unit = {
    val path = file("fruit.csv", "id,name,price", "1,apple,2.5", "2,pear,")
    val given = ops(path, "header" -> "true", "inferSchema" -> "false")
    // Types are inferred though the caller asks inferSchema "false", and the map holds "false"
    // again afterwards; the empty price makes the column DoubleType with a null.
    val df = DataLoadAction.loadCSV(sql, given)
    assertEquals(Seq(IntegerType, StringType, DoubleType), df.schema.map(_.dataType))
    assertEquals("false", given.get("inferSchema"))

    val absent = ops(path, "header" -> "true")
    // When inferSchema is absent, inferring leaves it absent rather than adding it.
    assertEquals(DoubleType, DataLoadAction.inferSchema(new DefaultSource, sql, absent)("price").dataType)
    assertFalse(absent.containsKey("inferSchema"))

    val schema = StructType(Seq(StructField("id", StringType), StructField("name", StringType), StructField("price", StringType)))
    // An all-string schema keeps "1" and "2.5" as text, and the empty price is still null.
    val typed = DataLoadAction.loadCSVWithSchema(sql, schema, given)
    assertEquals(List(Row("1", "apple", "2.5"), Row("2", "pear", null)), typed.collect().toList)

    val junk = file("junk.csv", "exported 2020-01-01", "by nobody", "id,name", "1,apple")
    // numSkipLines 2 drops the two lines above the header.
    assertEquals(List(Row(1, "apple")), DataLoadAction.loadCSV(sql, ops(junk, "header" -> "true", "numSkipLines" -> "2")).collect().toList)
  }

  @Test def relationSkipsLinesReadsHeaderAndScansWithoutEliminatedColumns(): Unit = {
    val path = file("skipped.csv", "exported 2020-01-01", "id;name;price", "1;apple;2.5", "2;pear;")
    // One skipped line, then ";" separates fields; the header comes from the line after the
    // skipped one.
    val relation = DataLoadAction.createRelation(sql,
      ops(path, "header" -> "true", "delimiter" -> ";", "numSkipLines" -> "1", "parserLib" -> "univocity"))
    assertEquals(List("id", "name", "price"), DataLoadAction.getHeader(relation).toList)

    // Index 1 (name) is left out and only id and price are inferred; scanning with that schema
    // gives two columns per row, with the empty price null.
    val schema = DataLoadAction.inferSchemaWithEliminateColumnIndex(relation, List[Integer](1).asJava)
    assertEquals(List("id" -> IntegerType, "price" -> DoubleType), schema.fields.map(f => f.name -> f.dataType).toList)
    val df = DataLoadAction.createCSVDataFrame(sql, relation, schema)
    assertEquals(List(Row(1, 2.5), Row(2, null)), df.collect().toList)
  }

  @Test def avroReadHelperLoadsAnAvroFile(): Unit = {
    val path = dir.resolve("people.avro").toString
    sql.createDataFrame(Seq((1, "ann"), (2, "bob"))).toDF("id", "name").write.format("avro").save(path)
    val df = AvroReadHelper(sql).LoadFromPath(path)
    // Sorted by id, since the order of the part files read back is not fixed.
    assertEquals(List(Row(1, "ann"), Row(2, "bob")), df.orderBy("id").collect().toList)
  }
}
