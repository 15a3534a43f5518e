/*
 * Builds Spark SQL UDFs that turn string columns into decimal strings, dates, timestamps or
 * numbers, each wrapping a NumberFormatter or StringToDateTime call. The string, date and
 * timestamp variants map null or empty input to null and trim before converting, while the numeric
 * variants pass the raw string to NumberFormatter.getDecimalStr.
 */
package com.ralrerix.lightning.typedef

import java.sql.{Date, Timestamp}

import com.ralrerix.lightning.actions.NumberFormatter
import com.ralrerix.bde.`type`.{DateTime, StringToDateTime}
import org.apache.spark.sql.types.{DataType, DoubleType, FloatType, IntegerType}
import org.apache.spark.sql.functions.udf

object TypeConvertor {

  def getDecimalStr(): HgosUserDefinedFunction =
    udf[String, String]((t) =>
      if (t == null || t.length == 0)
        null
      else {
        NumberFormatter.getDecimalStr(t.trim)
      }
    )

  def stringToDate(format: String): HgosUserDefinedFunction = {
    udf[Date, String]((t: String) => {
      if (t == null || t.length == 0) null;
      else {
        // A new parser is built for each row from the captured format, and a null conversion
        // result becomes a null date.
        val valueOfDateTime: DateTime = new StringToDateTime(format).convert(t.trim).asInstanceOf[DateTime]
        if (valueOfDateTime == null)
          null
        else
          new Date(valueOfDateTime.getJodaDateTime().getMillis())
      }
    })
  }

  def stringToDateTime(format: String): HgosUserDefinedFunction = {
      udf[Timestamp, String]((t: String) => {
      if (t == null || t.length == 0) null;
      else {
        val valueOfDateTime: DateTime = new StringToDateTime(format).convert(t.trim).asInstanceOf[DateTime]
        if (valueOfDateTime == null)
          null
        else
          new Timestamp(valueOfDateTime.getJodaDateTime().getMillis())
      }
    })
  }

  // Only double, float and integer targets are supported; invalid input becomes zero
  def StringToNumericTypeConvertUF(dt: DataType): HgosUserDefinedFunction = {
    // The match has no default case, so any other DataType throws a MatchError when the UDF is
    // requested, not per row.
    dt match {
      case DoubleType =>
        udf[Double, String](t => {
          var result = NumberFormatter.getDecimalStr(t)
          if (NumberFormatter.validateNumeric(result)) result.toDouble else 0.0
        })
      case FloatType =>
        udf[Float, String](t => {
          var result = NumberFormatter.getDecimalStr(t)
          if (NumberFormatter.validateNumeric(result)) result.toFloat else 0.0.toFloat
        })
      case IntegerType =>
        udf[Int, String](t => {
          var result = NumberFormatter.getDecimalStr(t)
          // Integers are checked with validateInteger instead of validateNumeric, so only strings
          // it accepts reach toInt.
          if (NumberFormatter.validateInteger(result)) result.toInt else 0
        })
    }
  }
}
