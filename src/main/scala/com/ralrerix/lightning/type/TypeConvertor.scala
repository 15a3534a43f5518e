/*
 * Builds Spark UDFs that turn string columns into decimal strings, dates, timestamps and numbers.
 * The date functions parse each trimmed value with a StringToDateTime built from the given format
 * and wrap its epoch milliseconds in a java.sql type. The numeric function cleans the text with
 * NumberFormatter, validates it and casts it to the requested Spark type.
 */
package com.ralrerix.lightning.`type`

import java.sql.Date
import java.sql.Timestamp

import org.apache.spark.sql.functions._
import org.apache.spark.sql.types.DataType
import org.apache.spark.sql.types.DoubleType
import org.apache.spark.sql.types.FloatType
import org.apache.spark.sql.types.IntegerType

import com.ralrerix.bde.`type`.StringToDateTime
import com.ralrerix.lightning.actions.NumberFormatter
import com.ralrerix.lightning.typedef.HgosUserDefinedFunction

object TypeConvertor {
  
  def getDecimalStr() : HgosUserDefinedFunction = {
    udf((t: String) => { 
      // A null or zero-length value gives null; whitespace such as " " is not empty, so it is
      // trimmed to "" and still formatted.
      if (t == null || t.length() == 0) null
      else NumberFormatter.getDecimalStr(t.trim())  
    })
  }
  
  def stringToDate(format: String) : HgosUserDefinedFunction = { 
      udf((t: String) => {
        if (t == null || t.length() == 0)
          null
        else {
          // The parser is created per row inside the lambda, so the format string is the only
          // state the UDF captures.
          val dateTimeConv = new StringToDateTime(format)
          val valueOfDateTime = dateTimeConv.convert(t.trim()).asInstanceOf[com.ralrerix.bde.`type`.DateTime]
          // A null from convert becomes a null column value rather than an error.
          if (valueOfDateTime == null)
            null
          else
            new Date(valueOfDateTime.getJodaDateTime().getMillis())
        }
    })
  }

  def stringToDateTime(format: String) : HgosUserDefinedFunction = {
    udf((t: String) => {
      if (t == null || t.length() == 0)
        null
      else {
        val dateTimeConv = new StringToDateTime(format)
        val valueOfDateTime = dateTimeConv.convert(t.trim()).asInstanceOf[com.ralrerix.bde.`type`.DateTime]
        if (valueOfDateTime == null)
          null
        else
          // Same path as stringToDate, but a Timestamp keeps the time of day from the millisecond
          // value.
          new Timestamp(valueOfDateTime.getJodaDateTime().getMillis())
      }
    })
  }

  // Values that fail validation become 0 instead of failing the conversion
  def StringToNumericTypeConvertUF(dt: DataType): HgosUserDefinedFunction = dt match {
    // Only Double, Float and Integer are matched; any other DataType throws a MatchError when the
    // UDF is requested.
    case DoubleType => udf((t: String) => {
      val result = NumberFormatter.getDecimalStr(t)
      if (NumberFormatter.validateNumeric(result)) result.toDouble
      else {
        0.0
      }
    })
    case FloatType => udf((t: String) => {
      val result = NumberFormatter.getDecimalStr(t)
      if (NumberFormatter.validateNumeric(result)) result.toFloat
      else {
        0.0f
      }
    })
    case IntegerType => udf((t: String) => {
      val result = NumberFormatter.getDecimalStr(t)
      // Integers are checked with validateInteger instead of validateNumeric before toInt.
      if (NumberFormatter.validateInteger(result)) result.toInt
      else {
        0
      }
    })
  }
}
