package com.ralrerix.appschema.spark.services

/**
 * Where DerivedColumnServices.deriveColumn puts the derived column: alone, after the last column,
 * in place of the base column, or right after it.
 */
sealed trait DeriveColumnMode

object DeriveColumnMode {
  case object NEW_COLUMN_ONLY extends DeriveColumnMode
  case object APPEND extends DeriveColumnMode
  case object REPLACE extends DeriveColumnMode
  case object INSERT extends DeriveColumnMode
}
