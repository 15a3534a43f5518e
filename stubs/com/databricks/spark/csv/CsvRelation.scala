/*
 * Stand-in for the CsvRelation of the com.databricks.spark.csv reader, which has no build for
 * Scala 2.12. The file is read by Spark's own CSV source; this relation adds the members the
 * callers use: skipping leading lines (numSkipLines), the header's names, schema inference without
 * some column positions, and a scan that casts every kept column to a given schema with TypeCast.
 */
package com.databricks.spark.csv

import com.databricks.spark.csv.util.TypeCast
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.{DataFrame, DataFrameReader, Encoders, Row, SQLContext}
import org.apache.spark.sql.sources.{BaseRelation, TableScan}
import org.apache.spark.sql.types.StructType

case class CsvRelation(location: String, parameters: Map[String, String], userSchema: StructType = null)
                      (@transient val sqlContext: SQLContext) extends BaseRelation with TableScan {

  // lines dropped at the top of the file, before the header or the first row
  private val numSkipLines = parameters.get("numSkipLines").map(_.trim.toInt).getOrElse(0)
  private val inferSchema = parameters.get("inferSchema").exists(_.trim.toBoolean)
  // the path is given to csv() and the skipping is done here; Spark ignores the other unknown keys
  private val readerOptions = parameters.filter { case (k, _) =>
    !Set("path", "numskiplines", "inferschema").contains(k.toLowerCase) }

  // column positions left out by the last inferSchemaWithEliminateColumnIndex
  @transient private var eliminated = Set.empty[Int]

  override lazy val schema: StructType =
    if (userSchema != null) userSchema else load(inferTypes = inferSchema).schema

  private def load(inferTypes: Boolean): DataFrame = {
    val reader: DataFrameReader = sqlContext.read.options(readerOptions).option("inferSchema", inferTypes)
    if (numSkipLines <= 0) {
      reader.csv(location)
    } else {
      val skip = numSkipLines
      val lines = sqlContext.sparkContext.textFile(location).zipWithIndex().filter(_._2 >= skip).map(_._1)
      reader.csv(sqlContext.createDataset(lines)(Encoders.STRING))
    }
  }

  /**
   * The inferred schema of the file without the fields at the given positions.
   */
  def inferSchemaWithEliminateColumnIndex(eliminate: List[Integer]): StructType = {
    eliminated = eliminate.map(_.intValue).toSet
    StructType(load(inferTypes = true).schema.fields.zipWithIndex.collect {
      case (field, i) if !eliminated.contains(i) => field
    })
  }

  /**
   * The column names of the header line, or Spark's generated names when header is not "true".
   */
  def getHeader: Array[String] = load(inferTypes = false).schema.fieldNames

  override def buildScan(): RDD[Row] = buildScanWithUserSchema(schema)

  /**
   * Every row with its columns cast to the given schema. A schema as wide as the file takes all
   * columns; a narrower one takes those left after the last inferSchemaWithEliminateColumnIndex.
   */
  def buildScanWithUserSchema(schema: StructType): RDD[Row] = {
    val raw = load(inferTypes = false)
    val width = raw.schema.length
    val keep = (if (schema.length == width) 0 until width else (0 until width).filterNot(eliminated.contains)).toArray
    val fields = schema.fields
    raw.rdd.map { row =>
      Row.fromSeq(fields.indices.map(j => TypeCast.castTo(row.getString(keep(j)), fields(j).dataType, fields(j).nullable)))
    }
  }
}
