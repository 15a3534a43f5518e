/*
 * Loads Avro data at a path into a Spark DataFrame through a supplied SQLContext.
 */
package com.ralrerix.lightning.avroreader

import org.apache.spark.sql.{DataFrame, SQLContext}

import com.databricks.spark.avro._

class AvroReadHelper private(var sqc:SQLContext) {
  def this() {
    this(null)
  }

  def LoadFromPath(path: String): DataFrame = {
    val df = sqc.read.avro(path)
    df
  }
}

object AvroReadHelper {
  private var readhelper = new AvroReadHelper
  /**
   * Every call rebinds the one shared instance to the given sqc and returns it.
   */
  def apply(sqc: SQLContext) = {
    readhelper.sqc = sqc
    readhelper
  }
}
