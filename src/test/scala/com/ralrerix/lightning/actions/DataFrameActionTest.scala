/*
 * Checks DataFrameAction end to end on real files: reading each supported format, caching and
 * evicting previews, flattening nested JSON, reshaping columns and schemas, and exporting frames
 * as sub-tables and text files. The PER_CLASS lifecycle makes one instance serve all tests, so
 * start and stop are instance methods and every file goes into the one temporary directory created
 * with it. Files are written by file and reader options built by opts. Previews are cached under
 * keys built from the path, size and options, which the cache tests read back through getCacheKey.
 */
package com.ralrerix.lightning.actions

import java.nio.file.{Files, Path}

import com.ralrerix.dataservice.datasourcestream.{Column => MSTRColumn, DataType => MSTRDataType, SubTable}
import com.databricks.spark.csv.CsvRelation
import com.ralrerix.lightning.LightningServer
import com.ralrerix.lightning.cache.CacheManager
import com.ralrerix.lightning.context.HgosContextFactory
import com.ralrerix.lightning.`type`.HGoSFileType
import com.ralrerix.lightning.transformations.datawrangler.ColumnOperator
import com.ralrerix.lightning.typedef.HgosDataFrame
import org.apache.spark.sql.functions.lit
import org.apache.spark.sql.types._
import org.apache.spark.sql.{DataFrame, Row, SQLContext}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.TestInstance.Lifecycle
import org.junit.jupiter.api.{AfterAll, BeforeAll, Test, TestInstance}

import scala.collection.JavaConverters._

@TestInstance(Lifecycle.PER_CLASS)
class DataFrameActionTest {

  private val server = new LightningServer()
  /**
   * Created once per class instance; each test uses its own file names in it, so tests do not read
   * each other's files.
   */
  private val dir: Path = Files.createTempDirectory("frames")
  private def sql: SQLContext = HgosContextFactory.getContext().sql()

  /**
   * Files.write puts a line separator after each line and creates or overwrites the file; the path
   * string is what the loaders take.
   */
  private def file(name: String, lines: String*): String =
    Files.write(dir.resolve(name), lines.asJava).toString

  private def opts(kv: (String, String)*): java.util.Map[String, String] =
    new java.util.HashMap[String, String](kv.toMap.asJava)

  /**
   * An Int and a String column with three rows; every format written from it must read back to the
   * same rows.
   */
  private def people: DataFrame = sql.createDataFrame(Seq((1, "ann"), (2, "bob"), (3, "cy"))).toDF("id", "name")

  private def rows(df: DataFrame): List[Row] = df.collect().toList

  @BeforeAll def start(): Unit = server.start()

  @AfterAll def stop(): Unit = server.stop()

  @Test def previewIsCutCachedAndDroppedAndEveryFormatLoads(): Unit = {
    val csv = file("sales.csv", "id,item", "1,a", "2,b", "3,c")
    val csvOpts = opts("header" -> "true")
    val (schemaJson, List((preview, name, flag))) =
      // First argument true with a sample of 2: the result is the schema as JSON and one triple of
      // frame, name and flag; the name is the file name without ".csv", and id comes back as an
      // integer.
      DataFrameAction.GetSampleDFWithNameListFromPath(true, sql, csv, HGoSFileType.CSV, csvOpts, 2, false)
    assertEquals(("sales", true), (name, flag))
    assertEquals(List(Row(1, "a"), Row(2, "b")), rows(preview))
    assertEquals(List("id", "item"), DataType.fromJson(schemaJson).asInstanceOf[StructType].fieldNames.toList)
    // previewCsvRelation holds the relation of the CSV just previewed, whose header names the
    // columns.
    assertEquals(List("id", "item"), DataFrameAction.previewCsvRelation.getHeader.toList)

    // the second call is served from the cache, so the file is no longer read
    Files.delete(dir.resolve("sales.csv"))
    // The file is gone, yet the same two rows come back, so the second call takes the preview from
    // the cache under the same arguments.
    assertEquals(List(Row(1, "a"), Row(2, "b")),
      rows(DataFrameAction.GetSampleDFWithNameListFromPath(true, sql, csv, HGoSFileType.CSV, csvOpts, 2, false)._2.head._1))
    // cleanSamplePathCache with the same arguments finds the entry, and removeCache on the key
    // getCacheKey builds from them then finds nothing, so both name one entry; once it is gone,
    // reading again hits the deleted file and throws FileTypeException.
    assertTrue(DataFrameAction.cleanSamplePathCache(true, HGoSFileType.CSV, csv, csvOpts, 2).isDefined)
    assertEquals(None, DataFrameAction.removeCache(DataFrameAction.getCacheKey(true, csv, 2, csvOpts)))
    assertThrows(classOf[FileTypeException],
      () => DataFrameAction.GetSampleDFWithNameListFromPath(true, sql, csv, HGoSFileType.CSV, csvOpts, 2, false))

    val txt = file("notes.txt", "id|name", "1|ann", "2|bob", "3|cy")
    // Only a delimiter is given, yet the first line still names the columns and the ids come back
    // as integers.
    val (txtSchema, txtList) = DataFrameAction.GetSampleHgosDFWithSchemaListFromPathAsJava(
      false, sql, txt, HGoSFileType.TXT, opts("delimiter" -> "|"))
    assertTrue(txtSchema.contains("\"name\""))
    assertEquals(rows(people), rows(txtList.get(0).myself))
    assertTrue(CacheManager.filterBy(DataFrameAction.getCacheKey(false, txt, 1000, opts())).isEmpty)

    // Spark's writer saves each format as a directory; the name is taken from the path without its
    // extension, and the sample of 2 gives 2 rows.
    for ((format, fileType) <- Seq("json" -> HGoSFileType.JSON, "parquet" -> HGoSFileType.PARQUET,
                                   "orc" -> HGoSFileType.ORC, "avro" -> HGoSFileType.AVRO)) {
      val path = dir.resolve("people." + format).toString
      people.write.format(format).save(path)
      val list = DataFrameAction.GetSampleHgosDFWithNameListFromPathAsJava(true, sql, path, fileType, opts(), 2)
      // The format is the failure message, naming the format that broke.
      assertEquals(("people", true), (list.get(0)._2, list.get(0)._3.booleanValue), format)
      assertEquals(2L, list.get(0)._1.myself.count(), format)
      val all = DataFrameAction.GetSampleHgosDFListFromPathAsJava(false, sql, path, fileType, opts())
      // The full read is narrowed to id and name and sorted by id before comparing, so neither the
      // column order a format returns nor the order of its part files matters.
      assertEquals(rows(people), rows(all.get(0).myself.select("id", "name").orderBy("id")), format)
    }
  }

  @Test def aPreviewWithoutHeaderIsNotServedForHeaderFalse(): Unit = {
    val csv = file("plain.csv", "id,item", "1,a")
    // With no header option the first line becomes the header, as in the first test.
    assertEquals(List(Row(1, "a")),
      rows(DataFrameAction.GetSampleDFWithNameListFromPath(true, sql, csv, HGoSFileType.CSV, opts(), 10, false)._2.head._1))
    // Header "false" keeps the first line as data and all values come back as text, so this read
    // must not be served from the cached preview of the same path.
    assertEquals(List(Row("id", "item"), Row("1", "a")),
      rows(DataFrameAction.GetSampleDFWithNameListFromPath(true, sql, csv, HGoSFileType.CSV, opts("header" -> "false"), 10, false)._2.head._1))
  }

  @Test def aFileOfTheWrongFormatGivesTheFormatsText(): Unit = {
    for ((format, fileType, kind) <- Seq(("parquet", HGoSFileType.PARQUET, "a PARQUET"),
                                         ("avro", HGoSFileType.AVRO, "an AVRO"), ("orc", HGoSFileType.ORC, "an ORC"))) {
      // A CSV text file under a parquet, avro or orc name and type; the message ends with the
      // kind, written "an" before AVRO and ORC.
      val path = file("wrong." + format, "id,name", "1,ann")
      val e = assertThrows(classOf[FileTypeException],
        () => DataFrameAction.GetSampleDFWithNameListFromPath(false, sql, path, fileType, opts(), 10, false))
      assertEquals(s"Unable to import the file. The format doesn't match the chosen one, not $kind data file", e.getMessage)
    }
  }

  @Test def nestedJsonIsFlattenedIntoTables(): Unit = {
    val path = file("orders.json",
      """{"id":1,"addr":{"city":"Oslo","zip":"0150"},"order_items":["a","b"],"tags":{"k":"v"}}""",
      """{"id":2,"addr":{"city":"Rome","zip":"00100"},"order_items":[],"tags":{}}""")
    val schema = StructType(Seq(StructField("id", LongType),
      StructField("addr", StructType(Seq(StructField("city", StringType), StructField("zip", StringType)))),
      StructField("order_items", ArrayType(StringType)), StructField("tags", MapType(StringType, StringType))))
    // The schema is given and the last flag is true: struct addr becomes addr_city and addr_zip,
    // array order_items becomes table orders_items with one row per element and the parent columns
    // after it, and map tags becomes orders_tags with one row per key.
    val (_, tables) = DataFrameAction.GetSampleDFWithNameListFromPath(false, sql, path, HGoSFileType.JSON, opts(),
      10, true, schema.json)
    assertEquals(List("orders", "orders_items", "orders_tags"), tables.map(_._2))
    assertTrue(tables.forall(_._3))
    val List(parent, items, tags) = tables.map(_._1)
    assertEquals(List("id", "addr_city", "addr_zip"), parent.columns.toList)
    assertEquals(List(Row(1L, "Oslo", "0150"), Row(2L, "Rome", "00100")), rows(parent))
    // The second record's empty array and empty map give no rows, so orders_items holds only the
    // two elements of id 1 and orders_tags its one pair.
    assertEquals(List(Row("a", 1L, "Oslo", "0150"), Row("b", 1L, "Oslo", "0150")), rows(items))
    assertEquals(List("tags_key", "tags_value", "id", "addr_city", "addr_zip"), tags.columns.toList)
    assertEquals(List(Row("k", "v", 1L, "Oslo", "0150")), rows(tags))
  }

  @Test def columnsAndSchemaAreReshaped(): Unit = {
    val target = StructType(Seq(StructField("key", IntegerType), StructField("label", StringType)))
    // The target's names replace the columns' names by position; a target shorter than the frame
    // throws DataTypeException.
    assertEquals(List("key", "label"), DataFrameAction.replaceCastSchema(new HgosDataFrame(people), target).myself.columns.toList)
    assertEquals("the length of new schema is incompatible",
      assertThrows(classOf[DataTypeException], () => DataFrameAction.replaceCastSchema(people, StructType(target.take(1)))).getMessage)

    val wrapped = new HgosDataFrame(people)
    // The wrapper is changed in place and returned; id becomes key as LongType, and nullable false
    // matches the tuple-built Int column.
    assertSame(wrapped, DataFrameAction.replaceColumnStrucType(wrapped, "id", StructField("key", LongType)))
    assertEquals(StructField("key", LongType, false), wrapped.myself.schema("key"))
    val amounts = sql.createDataFrame(Seq((1, "2.5"))).toDF("id", "amount")
    // "2.5" is cast from text to Double and 1 to Long while the columns are renamed.
    assertEquals(List(Row(1L, 2.5)), rows(DataFrameAction.replaceCastSchema(amounts,
      StructType(Seq(StructField("key", LongType), StructField("amount", DoubleType))))))

    // The column names become the first row and the columns become "Column 1", "Column 2"; "id"
    // does not fit the integer column, so that cell is null.
    val withHeader = DataFrameAction.insertSchemaHeader(sql.createDataFrame(Seq((Option(1), "ann"))).toDF("id", "name"), opts())
    assertEquals(List(Row(null, "name"), Row(1, "ann")), rows(withHeader))
    assertEquals(List("Column 1", "Column 2"), withHeader.columns.toList)
    val year = sql.createDataFrame(Seq(("ann", 7))).toDF("name", "2020")
    // The header "2020" fits the integer column, so the first row holds 2020; numSkipLines 2 does
    // not change that row.
    assertEquals(Row("name", 2020), DataFrameAction.insertSchemaHeader(year, opts("numSkipLines" -> "2")).first())

    val three = people.withColumn("age", lit(30))
    val offsets = new java.util.ArrayList[Integer](List[Integer](2, 0).asJava)
    // Offsets 2 and 0 give id before age, so columns come in frame order, not in the list's order.
    assertEquals(List("id", "age"), DataFrameAction.selectWithIndex(three, offsets).columns.toList)
    // A LinkedHashMap keeps insertion order, so name comes first as who and then id as n.
    val names = new java.util.LinkedHashMap[String, String]()
    names.put("name", "who")
    names.put("id", "n")
    assertEquals(List(Row("ann", 1)), rows(DataFrameAction.selectWithColumnNames(people, names).limit(1)))
    assertEquals(List("who", "n"), DataFrameAction.selectWithColumnNames(people, names).columns.toList)
    assertEquals(List("id", "name"), ColumnOperator.removeColumn(three, "age").columns.toList)

    assertEquals(StructType(Seq(StructField("a", IntegerType), StructField("b", StringType))),
      DataFrameAction.createStructType(Array("a", "b"), Array(IntegerType, StringType)))
    // Names and types are paired by position; lengths that differ throw DataTypeException.
    assertThrows(classOf[DataTypeException], () => DataFrameAction.createStructType(Array("a"), Array[DataType]()))
    // "." and "`" become "_", and the type and nullability stay.
    assertEquals(StructType(Seq(StructField("a_b_c", IntegerType, false))),
      DataFrameAction.handleInvalidCharacterInHeader(StructType(Seq(StructField("a.b`c", IntegerType, false)))))
  }

  @Test def framesAreExportedAsSubTablesAndLocalFiles(): Unit = {
    val df = sql.createDataFrame(Seq((true, 1, "x", 1.5, 10L), (false, 2, null, 2.5, 20L))).toDF("flag", "n", "s", "d", "l")
    def expected(rowCount: Int) = {
      // Boolean becomes SHORT as 1 and 0, Int INTEGER, String UTF8_STRING, Double DOUBLE and Long
      // LONGLONG; the null string stays null. Tables are compared by their serialized bytes.
      val table = new SubTable(Array(new MSTRColumn("flag", MSTRDataType.SHORT), new MSTRColumn("n", MSTRDataType.INTEGER),
        new MSTRColumn("s", MSTRDataType.UTF8_STRING), new MSTRColumn("d", MSTRDataType.DOUBLE),
        new MSTRColumn("l", MSTRDataType.LONGLONG)))
      Seq(Array[AnyRef](Short.box(1), Int.box(1), "x", Double.box(1.5), Long.box(10L)),
        Array[AnyRef](Short.box(0), Int.box(2), null, Double.box(2.5), Long.box(20L))).take(rowCount).foreach(table.addOneRow)
      table
    }
    assertArrayEquals(expected(2).serialize(), DataFrameAction.convertDFToSubTable(df).serialize())
    // Only the first n rows go into the table.
    assertArrayEquals(expected(1).serialize(), DataFrameAction.convertDataFrameNRowToSubTable(df, 1).serialize())
    assertEquals("DataType NullType is not supported by now!", assertThrows(classOf[DataTypeException],
      () => DataFrameAction.convertDFToSubTable(df.select(lit(null).as("z")))).getMessage)
    // A byte column is also widened to SHORT.
    val bytes = new SubTable(Array(new MSTRColumn("b", MSTRDataType.SHORT)))
    bytes.addOneRow(Array[AnyRef](Short.box(7)))
    assertArrayEquals(bytes.serialize(), DataFrameAction.convertDFToSubTable(sql.createDataFrame(Seq(Tuple1(7.toByte))).toDF("b")).serialize())

    val out = dir.resolve("export").toString
    // Both overloads write to the same directory, and the files below hold one copy of the rows,
    // so the second write replaces the first.
    DataFrameAction.saveDataframeToLocalFile(people.limit(2), out)
    DataFrameAction.saveDataframeToLocalFile(new HgosDataFrame(people.limit(2)), out)
    // Each name or value is followed by a comma and lines end with CRLF; the schema's type line
    // has no line end.
    assertEquals("id,name,\r\nIntegerType,StringType,", new String(Files.readAllBytes(dir.resolve("export/schema.txt"))))
    assertEquals("id,name,\r\n1,ann\r\n2,bob\r\n", new String(Files.readAllBytes(dir.resolve("export/data.txt"))))
  }
}
