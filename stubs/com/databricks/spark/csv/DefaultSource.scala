/*
 * Stand-in for the DefaultSource of the com.databricks.spark.csv reader, which has no build for
 * Scala 2.12. It only creates the CsvRelation below; the parsing is done by Spark's own CSV source.
 */
package com.databricks.spark.csv

import org.apache.spark.sql.SQLContext
import org.apache.spark.sql.sources.{RelationProvider, SchemaRelationProvider}
import org.apache.spark.sql.types.StructType

class DefaultSource extends RelationProvider with SchemaRelationProvider {

  override def createRelation(sqlContext: SQLContext, parameters: Map[String, String]): CsvRelation =
    createRelation(sqlContext, parameters, null)

  /**
   * A null schema leaves the schema to the relation (inferred or all strings, after inferSchema).
   */
  override def createRelation(sqlContext: SQLContext, parameters: Map[String, String],
                              schema: StructType): CsvRelation = {
    val path = parameters.getOrElse("path", sys.error("'path' must be specified for CSV data."))
    CsvRelation(path, parameters, schema)(sqlContext)
  }
}
