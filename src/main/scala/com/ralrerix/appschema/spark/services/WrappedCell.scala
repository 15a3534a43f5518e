/*
 * Wraps one cell value so GREL can read it as the field "value"; any other name gives null.
 */
package com.ralrerix.appschema.spark.services

import java.util.Properties

import com.google.refine.expr.HasFields

class WrappedCell(val value: Object) extends HasFields {

  override def getField(name: String, properties: Properties): Object =
    name match {
      case "value" => value
      case _ => null
    }
  
  override def fieldAlsoHasFields(s: String): Boolean = true
}
