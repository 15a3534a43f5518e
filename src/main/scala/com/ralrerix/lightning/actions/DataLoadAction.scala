package com.ralrerix.lightning.actions
import org.apache.spark.sql._
import org.apache.spark.sql.types._
import com.databricks.spark.csv._
import scala.collection.JavaConverters._

object DataLoadAction {
  def loadCSVWithSchema(sc: SQLContext, schema: StructType, ops: java.util.HashMap[String,String]): DataFrame = {
    sc.read.format(classOf[DefaultSource].getName).options(ops).schema(schema).load()
  }

  def loadCSV(sc: SQLContext, ops: java.util.HashMap[String,String]) = {
    // force schema inference for this load, then restore the caller's option, even if the load throws
    val tempInferSchema = ops.get("inferSchema")
    ops.put("inferSchema","true")

    val df = try sc.read.format(classOf[DefaultSource].getName).options(ops).load() finally {
      // A null means the key was absent, so remove it rather than store a null value.
      if (tempInferSchema == null)
          ops.remove("inferSchema")
      else
          ops.put("inferSchema", tempInferSchema)
    }

    df 
  }
  
  def inferSchema(source: DefaultSource, sc: SQLContext, ops: java.util.Map[String,String]) = {
    // Same force-and-restore as loadCSV. The restore runs even if createRelation throws.
    val tempInferSchema = ops.get("inferSchema")
    ops.put("inferSchema","true")
    // toMap builds an immutable copy, so restoring ops below does not change this relation.
    val schema = try source.createRelation(sc, ops.asScala.toMap).schema finally {
      if (tempInferSchema == null)
          ops.remove("inferSchema")
      else
          ops.put("inferSchema", tempInferSchema)
    }

    schema 
  }
  
  def inferSchemaWithEliminateColumnIndex(relation: CsvRelation, eliminate: java.util.List[Integer]) = {
    relation.inferSchemaWithEliminateColumnIndex(eliminate.asScala.toList)
  }
  
  def getHeader(relation: CsvRelation) = {
    relation.getHeader
  }

  def createRelation(sc: SQLContext, ops: java.util.Map[String,String]) = {
    // The cast throws ClassCastException if the relation is not a CsvRelation.
    new DefaultSource().createRelation(sc, ops.asScala.toMap).asInstanceOf[CsvRelation]
  }

  def createCSVDataFrame(sc: SQLContext, relation: CsvRelation, schema: StructType) = {
    // The same schema drives both scan and DataFrame, so row shape matches.
    sc.createDataFrame(relation.buildScanWithUserSchema(schema), schema)
  }
}
