/*
 * Stand-in for the TypeCast of the com.databricks.spark.csv reader, which has no build for
 * Scala 2.12: casts one CSV token to the value Spark keeps for a column of the given type.
 */
package com.databricks.spark.csv.util

import java.time.ZoneId

import org.apache.spark.sql.catalyst.util.DateTimeUtils
import org.apache.spark.sql.types._
import org.apache.spark.unsafe.types.UTF8String

object TypeCast {

  /**
   * A null token, or an empty one in a nullable non-string column, gives null. A token that does
   * not parse as the type throws.
   */
  def castTo(datum: String, castType: DataType, nullable: Boolean): Any = {
    if (datum == null || (datum.isEmpty && nullable && castType != StringType)) {
      null
    } else {
      castType match {
        case StringType => datum
        case ByteType => datum.trim.toByte
        case ShortType => datum.trim.toShort
        case IntegerType => datum.trim.toInt
        case LongType => datum.trim.toLong
        case FloatType => datum.trim.toFloat
        case DoubleType => datum.trim.toDouble
        case BooleanType => datum.trim.toBoolean
        case _: DecimalType => new java.math.BigDecimal(datum.trim)
        case DateType => DateTimeUtils.stringToDate(UTF8String.fromString(datum))
          .map(DateTimeUtils.toJavaDate).getOrElse(java.sql.Date.valueOf(datum))
        case TimestampType => DateTimeUtils.stringToTimestamp(UTF8String.fromString(datum), ZoneId.systemDefault())
          .map(DateTimeUtils.toJavaTimestamp).getOrElse(java.sql.Timestamp.valueOf(datum))
        case _ => throw new RuntimeException(s"Unsupported type: ${castType.typeName}")
      }
    }
  }
}
