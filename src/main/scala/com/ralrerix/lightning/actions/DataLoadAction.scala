/*
 * Loads CSV files through the spark-csv DefaultSource in one of three ways: with a caller schema,
 * with inferred types, or by first building a CsvRelation. That relation lets the header and
 * inferred schema be inspected before a DataFrame is made from it.
 */
package com.ralrerix.lightning.actions
import org.apache.spark.sql._
import org.apache.spark.sql.types._
import com.databricks.spark.csv._
import scala.collection.JavaConverters._

object DataLoadAction {
  def loadCSVWithSchema(sc: SQLContext, schema: StructType, ops: java.util.HashMap[String,String]): DataFrame = {
    sc.read.format(classOf[DefaultSource].getName).options(ops).schema(schema).load()
  }

  // force schema inference for one load, then restore the caller's option, even if the load throws
  private def withInferSchema[T](ops: java.util.Map[String,String])(load: => T): T = {
    // The caller's map is changed in place, so the old value is saved here, with null meaning
    // absent, for the finally block to restore.
    val tempInferSchema = ops.get("inferSchema")
    ops.put("inferSchema","true")
    try load finally {
      if (tempInferSchema == null)
          ops.remove("inferSchema")
      else
          ops.put("inferSchema", tempInferSchema)
    }
  }

  def loadCSV(sc: SQLContext, ops: java.util.HashMap[String,String]) =
    withInferSchema(ops)(sc.read.format(classOf[DefaultSource].getName).options(ops).load())
  
  // toMap builds an immutable copy, so restoring ops afterwards does not change this relation.
  def inferSchema(source: DefaultSource, sc: SQLContext, ops: java.util.Map[String,String]) =
    withInferSchema(ops)(source.createRelation(sc, ops.asScala.toMap).schema)
  
  def inferSchemaWithEliminateColumnIndex(relation: CsvRelation, eliminate: java.util.List[Integer]) = {
    relation.inferSchemaWithEliminateColumnIndex(eliminate.asScala.toList)
  }
  
  def getHeader(relation: CsvRelation) = {
    relation.getHeader
  }

  def createRelation(sc: SQLContext, ops: java.util.Map[String,String]) = {
    // The cast throws ClassCastException if the source returns any other relation type.
    new DefaultSource().createRelation(sc, ops.asScala.toMap).asInstanceOf[CsvRelation]
  }

  /**
   * The scan and the DataFrame both use the same schema, so rows match the declared columns.
   */
  def createCSVDataFrame(sc: SQLContext, relation: CsvRelation, schema: StructType) = {
    sc.createDataFrame(relation.buildScanWithUserSchema(schema), schema)
  }
}
