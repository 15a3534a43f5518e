/*
 * Null-propagating SQL date and timestamp functions; boxed Integer or String results let a null
 * input return null.
 */
package com.ralrerix.lightning.expression

import java.sql.{Date, Timestamp}
import java.text.SimpleDateFormat
import java.util.Locale

import org.apache.spark.sql.catalyst.util.DateTimeUtils
import org.apache.spark.unsafe.types.UTF8String

object Datetime {
  // 1-based day of week derived from the English day name
  val dayofweek: Date => Integer = (input: Date) => {
    if(input == null) {
      null
    } else {
      // Adding 4 to Spark's index, taking it modulo 7 and adding 1 maps 0 to 6 onto 1 to 7.
      val dayName = new SimpleDateFormat("EEEE", Locale.ENGLISH)
        .format(new Date(input.getTime))
      (DateTimeUtils.getDayOfWeekFromString(UTF8String
        .fromString(dayName)) + 4) % 7 + 1
    }
  }

  val millisecond: Timestamp => Integer = (input: Timestamp) => {
    if(input == null) {
      null
    } else {
      // Integer division truncates, so 123,999,999 nanoseconds give 123.
      input.getNanos / 1000000;
    }
  }

  val yearenddate: Date => String = (input: Date) => {
    if(input == null) {
      null
    } else {
      // Keeps the four-character year prefix and appends a fixed month and day.
      new SimpleDateFormat("yyyy-MM-dd")
        .format(new Date(input.getTime)).substring(0, 4) + "-12-31"
    }
  }
}
