/*
 * Computes summary results over Spark DataFrames: describe statistics, per-value counts of one
 * column, row counts, and counts per numeric band. Each method runs a Spark action and collects
 * the whole result to the driver.
 */
package com.ralrerix.lightning.actions

import org.apache.spark.sql.functions.col
import org.apache.spark.sql.{DataFrame, Row}

object FacetingAction {
  def getAllNumericFacting(df: DataFrame): Array[Row] = {
    return df.describe().collect()
  }

  def getTextFacting(df: DataFrame, colName: String): Array[Row] = {
    return df.groupBy(df.col(colName)).count().collect()
  }

  def getRowCount(df: DataFrame): Long = {
    return df.count()
  }

  def getNumericColumnBand(df: DataFrame, colNm: String, step: Double, min: Double): Array[Row] = {
    val newColNm = "band" + colNm
    // Index of the band of width step, counted from min; null or empty values fall into band 0
    val band = (arg: String) => {
      if (arg != null && !arg.isEmpty())
        ((arg.toDouble - min) / step).toInt
      else 0
    }
    val bandUdf = org.apache.spark.sql.functions.udf(band)
    val newDf = df.withColumn(newColNm, bandUdf(col(colNm)))
    return newDf.groupBy(newColNm).agg(newColNm -> "count").collect()
  }

}
