/*
 * An event carrying a Spark DataFrame, with no handlers overridden here.
 */
package com.ralrerix.lightning.event

import org.apache.spark.sql.DataFrame

case class DataFrameCacheEvent(df: DataFrame) extends Event[DataFrameCacheEvent] {

}
