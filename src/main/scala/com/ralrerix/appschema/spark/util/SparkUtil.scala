package com.ralrerix.appschema.spark.util

import org.apache.spark.sql.{Column, DataFrame, SparkSQLHelper}
import org.apache.spark.sql.types.{StringType, StructField}

object SparkUtil {

  /**
   * The column's values as strings; field is the column's schema entry.
   */
  def castToString(column: Column, field: StructField): Column = {
    if (field.dataType == StringType) column else column.cast(StringType)
  }

  def getColumnFromDataFrame(df: DataFrame, columnName: String): Column = {
    SparkSQLHelper.getDataFrameColumn(df, columnName)
  }

  /**
   * The named columns become string columns under the same names and in the same places.
   */
  def convertToStringColumns(df: DataFrame, columnNames: Array[String]): DataFrame = {
    columnNames.foldLeft(df)((d, name) =>
      d.withColumn(name, castToString(getColumnFromDataFrame(d, name), d.schema(name))))
  }
}
