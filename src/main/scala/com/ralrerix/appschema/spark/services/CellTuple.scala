/*
 * Exposes a Spark Row's columns to GREL by name, wrapping each non-null value in a WrappedCell and
 * giving null for null values or failed lookups.
 */
package com.ralrerix.appschema.spark.services

import java.util.Properties

import com.google.refine.expr.HasFields
import org.apache.spark.sql.Row

class CellTuple(val row: Row) extends HasFields {

  override def getField(name: String, properties: Properties): Object = {
    try {
      val value = row.getAs[Object](name)
      value match {
        case null => null
        case v => new WrappedCell(v)
      }
    } catch {
      case e: Exception => null
    }
  }

  override def fieldAlsoHasFields(s: String): Boolean = true
}
