/*
 * Tests type inference and string conversion on the shared Spark context. inferColumnTypes builds
 * an RDD of rows, infers one Spark type per column, and checks that each type is widened across
 * rows. It then checks single-type helpers in DataTypeUtil. convertTypes runs the column
 * converters of both the `type` and `typedef` convertor objects over one DataFrame and asserts
 * identical results. It also checks NumberFormatter and the mappings between ColumnType and Spark
 * types.
 */
package com.ralrerix.lightning.openrefine

import java.sql.{Date, Timestamp}

import com.ralrerix.lightning.LightningServer
import com.ralrerix.lightning.`type`.{DataTypeUtil, TypeConvertor}
import com.ralrerix.lightning.actions.NumberFormatter
import com.ralrerix.lightning.context.HgosContextFactory
import com.ralrerix.lightning.model.ColumnType
import com.ralrerix.lightning.rddconverters.DataTypeConverter
import com.ralrerix.lightning.typedef.{TypeConvertor => TypedefConvertor}
import org.apache.spark.SparkException
import org.apache.spark.sql.Row
import org.apache.spark.sql.functions.col
import org.apache.spark.sql.types._
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.{AfterAll, BeforeAll, Test}

import scala.collection.JavaConverters._

class TypeInferConvertTest {
  import TypeInferConvertTest._

  @Test def inferColumnTypes(): Unit = {
    val rows = HgosContextFactory.getContext.spark.parallelize(Seq(
      Row(1, "a", null, 1L, Date.valueOf("2020-01-02"), 3),
      Row(2.5, "b", "", 2, Timestamp.valueOf("2020-01-02 03:04:05"), Date.valueOf("2020-01-02"))), 2)
    val types = ColumnTypeInfer(rows, Array("d", "s", "e", "l", "t", "m"))
    // Types are merged across rows. Int 1 with Double 2.5 gives DoubleType; null with "" gives
    // StringType; Date with Timestamp gives TimestampType; Int 3 with a Date gives StringType.
    assertArrayEquals(Array[AnyRef](DoubleType, StringType, StringType, LongType, TimestampType, StringType), types.toArray[AnyRef])

    val uneven = HgosContextFactory.getContext.spark.parallelize(Seq(Row(1), Row(1, 2)), 1)
    // Rows of width 1 and 2 make inference fail inside a Spark job, so the error surfaces wrapped
    // in a SparkException.
    val e = assertThrows(classOf[SparkException], () => ColumnTypeInfer(uneven, Array("a", "b")))
    assertTrue(e.getMessage.contains("row size is inconsistent"))

    assertEquals(DataTypes.createDecimalType(), DataTypeUtil.fromClass(classOf[java.math.BigDecimal]))
    assertEquals(StringType, DataTypeUtil.fromClass(classOf[Object]))
    // Mixing Long with Float widens to DoubleType, while Short with Float stays FloatType.
    assertEquals(DoubleType, DataTypeUtil.getDataType(LongType, FloatType))
    assertEquals(FloatType, DataTypeUtil.getDataType(ShortType, FloatType))
    assertThrows(classOf[IllegalArgumentException], () => DataTypeUtil.castWithDataType(DateType, "2020/01/02"))
  }

  @Test def convertTypes(): Unit = {
    val sql = HgosContextFactory.getContext.sql
    val df = sql.createDataFrame(Seq(Row("(1,234.5)", "2020-03-05"), Row("1.2e-3", "x"), Row("", null)).asJava,
      StructType(Seq(StructField("n", StringType), StructField("d", StringType))))
    // Each tuple holds the decimal, integer and date converters from one of the two convertor
    // objects, so the loop requires both objects to behave the same.
    for ((decimal, numeric, date) <- Seq(
      (TypeConvertor.getDecimalStr(), TypeConvertor.StringToNumericTypeConvertUF(IntegerType), TypeConvertor.stringToDate("yyyy-MM-dd")),
      (TypedefConvertor.getDecimalStr(), TypedefConvertor.StringToNumericTypeConvertUF(IntegerType), TypedefConvertor.stringToDate("yyyy-MM-dd")))) {
      val out = df.select(decimal(col("n")), numeric(col("n")), date(col("d"))).collect()
      // The parenthesised "(1,234.5)" becomes "-1234.5" with its comma dropped, "1.2e-3" comes
      // back as "1.2E-3", and the empty string gives null.
      assertEquals(Seq("-1234.5", "1.2E-3", null), out.map(_.get(0)).toSeq)
      // Integer conversion is expected to give 0 for all three inputs, including the decimal,
      // scientific and empty ones.
      assertEquals(Seq(0, 0, 0), out.map(_.get(1)).toSeq)
      assertEquals("2020-03-05", out(0).get(2).toString)
      // A null date string yields null. The unparseable "x" in row 1 is not asserted.
      assertNull(out(2).get(2))
    }
    // Double conversion of the same column reads "(1,234.5)" as -1234.5 and "" as 0.0.
    val doubles = df.select(TypeConvertor.StringToNumericTypeConvertUF(DoubleType)(col("n"))).collect().map(_.getDouble(0))
    assertEquals(-1234.5, doubles(0), 1e-9)
    assertEquals(0.0, doubles(2))
    // StringType has no numeric case, so the MatchError comes when the converter is built, before
    // any column is passed.
    assertThrows(classOf[MatchError], () => TypeConvertor.StringToNumericTypeConvertUF(StringType))

    assertTrue(NumberFormatter.validateInteger("-12"))
    assertFalse(NumberFormatter.validateInteger("1.0"))
    assertEquals("1234", NumberFormatter.getDecimalStr("$1,234"))

    assertEquals(ColumnType.DecimalType, DataTypeConverter.toColumnType(DataTypes.createDecimalType(5, 2)))
    assertEquals(ColumnType.StrType, DataTypeConverter.toColumnType(ArrayType(IntegerType)))
    // Any ColumnType.DecimalType maps back to precision 38, scale 10, whatever the precision of
    // the type it came from, such as (5,2).
    assertEquals(DataTypes.createDecimalType(38, 10), DataTypeConverter.toDateType(ColumnType.DecimalType))
    assertEquals(DataTypes.IntegerType, DataTypeConverter.toDateType(ColumnType.IntType))
  }
}

object TypeInferConvertTest {
  private val server = new LightningServer

  @BeforeAll def start(): Unit = server.start()

  @AfterAll def stop(): Unit = server.stop()
}
