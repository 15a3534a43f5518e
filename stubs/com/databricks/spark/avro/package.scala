/*
 * Stand-in for the com.databricks.spark.avro reader, which has no build for Scala 2.12: the
 * implicit read.avro(path), handed to Spark's own Avro source (spark-avro).
 */
package com.databricks.spark

import org.apache.spark.sql.{DataFrame, DataFrameReader}

package object avro {

  implicit class AvroDataFrameReader(reader: DataFrameReader) {
    def avro(path: String): DataFrame = reader.format("avro").load(path)
  }
}
