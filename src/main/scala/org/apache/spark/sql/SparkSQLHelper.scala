/*
 * Reaches Spark SQL internals from inside its package to render a DataFrame as text and to resolve
 * columns.
 */
package org.apache.spark.sql

object SparkSQLHelper {

  def show(dataFrame: DataFrame): String = {
    dataFrame.showString(20)
  }

  def getDataFrameColumn(dataFrame: DataFrame, colName: String): Column = {
    val queryExecution = dataFrame.queryExecution
    val sparkSession = dataFrame.sparkSession
    // Uses the session's resolver, so case sensitivity follows the session setting; an unknown
    // name throws, listing every field.
    val expr = queryExecution.analyzed.resolve(Seq(colName), sparkSession.sessionState.analyzer.resolver).getOrElse {
      throw new AnalysisException(
        s"""Cannot resolve column name "$colName" among (${dataFrame.schema.fieldNames.mkString(", ")})""")
    }
    return Column(expr)
  }

}
