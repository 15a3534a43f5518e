package com.ralrerix.lightning.rddconverters

import com.ralrerix.lightning.model.LRow
import org.apache.spark.api.java.JavaRDD
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.types.{ IntegerType, StructType }
import org.apache.spark.sql.{ DataFrame, Row, RowFactory, SQLContext }

import scala.reflect.ClassTag
import scala.util.Try

object LTableRDDConverter {
  def toScalaRDD[T: ClassTag](javaRdd: JavaRDD[T]): RDD[T] = {
    javaRdd.rdd
  }

  def toDataFrame(rdd: RDD[LRow], schema: StructType, sqc: SQLContext): DataFrame = {
    val rowRDD = rdd.map(lrow => toSparkRow(lrow, schema))
    sqc.createDataFrame(rowRDD, schema)
  }

  def toSparkRow(lrow: LRow, schema: StructType): Row = {
    val colValues = lrow.getColValues
    val colsArray = new Array[Object](colValues.length)
    for (i <- 0 until colValues.length) {
      // Values are matched to schema fields by position, so a row longer than the schema makes
      // schema.apply throw. Non-integer fields are stored as strings; a null stays null.
      if (schema.apply(i).dataType == IntegerType) {
        // Values that cannot be parsed as an integer become null
        colsArray.update(i, Try(Integer.valueOf(colValues(i).toString)).getOrElse(null))
      } else {
        colsArray.update(i, if (colValues(i) == null) null else colValues(i).toString)
      }
    }
    RowFactory.create(colsArray: _*)
  }
}
