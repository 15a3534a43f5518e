/*
 * Adapts Spark Row arguments to spreadsheet-style financial functions in FinancialUtils, exposing
 * each one as a Row => result function value. Each function checks its argument count and, for
 * date positions, uses checkParams to make sure a non-null value is of an accepted class. It then
 * normalizes every argument in one pass: numbers become Double, Timestamps are kept, and strings
 * are parsed by checkDate. Date positions reach FinancialUtils as Joda DateTimes through
 * toDateTime, and numeric positions are cast to java.lang.Double and truncated with intValue where
 * an integer is needed. A null required argument or a result rejected by
 * FinancialUtils.isResultValid yields null, while optional arguments get fixed defaults; the
 * object keeps no mutable state.
 */
package com.ralrerix.lightning.expression

import java.sql.{Timestamp, Date}
import java.text.SimpleDateFormat

import com.ralrerix.bde.exception.{ParseFunctionException, TypeMismatchException}
import com.ralrerix.bde.expression.finance.FinancialUtils
import com.ralrerix.bde.`type`.DateTime
import org.apache.spark.sql.Row

/**
 * Every member is a val holding a lambda, so it can be handed around as a function value.
 * ParseFunctionException reports a wrong argument count or a rejected class at a date position.
 * TypeMismatchException reports an argument class outside Number, Timestamp and String, or a date
 * string that does not parse.
 */
object Financial {

  /**
   * Accrued interest over seven arguments: issue, first-interest and settlement dates, then rate,
   * frequency, par and basis. Par and basis are optional and default to 1000 and 0; a null in any
   * other argument gives a null result.
   */
  val Accrint: Row => java.lang.Double = (params: Row) => {
    // The count is checked before anything indexes the row, so rows(0)..rows(6) below are always
    // in range once this passes.
    if(params.length != 7){
      throw new ParseFunctionException("'Accrint' expression are supposed to have 7 parameters")
    } else {
      // The date checks short-circuit, so only the first offending date position is reported even
      // if several are wrong.
      if(checkParams(params, 0)){
        throw new ParseFunctionException("'Accrint' expression's first parameter can only be DateTime or Date")
      } else if(checkParams(params, 1)){
        throw new ParseFunctionException("'Accrint' expression's second parameter can only be DateTime or Date")
      } else if(checkParams(params, 2)){
        throw new ParseFunctionException("'Accrint' expression's third parameter can only be DateTime or Date")
      }
    }
    // Normalizes every argument so the later casts hold: an Integer 2 or a Long 2 both become the
    // Double 2.0, which makes casting a numeric position to java.lang.Double valid for any Number
    // subclass.
    val rows: List[Object] = params.toSeq.map{
      // Nulls are kept as null rather than dropped, so list indexes stay aligned with argument
      // positions and the null check below can return null.
      case null => null
      case num:Number =>num.doubleValue().asInstanceOf[Object]
      case date:Timestamp=>date
      // A date given as text is turned into a Timestamp here; text that does not match yyyy-MM-dd
      // throws TypeMismatchException from checkDate.
      case date:String=>checkDate(date)
      // Anything that is not null, a Number, a Timestamp or a String, for example a Boolean, ends
      // the call with TypeMismatchException.
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    // toDateTime keeps any time-of-day part. Only Timestamp, parsed-string and null values reach
    // it.
    val issue: DateTime= toDateTime(rows(0))
    val firstInterest: DateTime= toDateTime(rows(1))
    val settlement: DateTime = toDateTime(rows(2))
    // After normalization a numeric position holds a java.lang.Double or null, so this cast keeps
    // null and never has to convert.
    val rate =rows(3).asInstanceOf[java.lang.Double]
    val frequency =rows(4).asInstanceOf[java.lang.Double]
    val par =rows(5).asInstanceOf[java.lang.Double]
    val basis =rows(6).asInstanceOf[java.lang.Double]
    // Par and basis are left out of this test because they receive defaults in the call below.
    if(issue == null || firstInterest == null || settlement == null || rate == null || frequency == null)
      null
    else {
      // FinancialUtils takes integers for frequency and basis, so intValue truncates them: a
      // frequency of 2.9 becomes 2, and a basis of 1.0 becomes 1.
      val result = FinancialUtils.ACCRINT(issue.getJodaDateTime, firstInterest.getJodaDateTime, settlement.getJodaDateTime, rate,
        if (par == null) 1000 else par.doubleValue(), frequency.intValue(), if (basis == null) 0 else basis.intValue())
      // A result that FinancialUtils.isResultValid rejects is returned as null instead of as a
      // number.
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Accrued interest paid at maturity, from issue and maturity dates, rate, par and basis. Only
   * the two dates and the rate are required.
   */
  val Accrintm: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5){
      throw new ParseFunctionException("'Accrintm' expression are supposed to have 5 parameters")
    } else {
      // Only positions 0 and 1 are date positions here, so a non-date value in any later position
      // is not checked at this stage.
      if(checkParams(params, 0)){
        throw new ParseFunctionException("'Accrintm' expression's first parameter can only be DateTime or Date")
      } else if(checkParams(params, 1)) {
        throw new ParseFunctionException("'Accrintm' expression's second parameter can only be DateTime or Date")
      }
    }
    // Numbers, Timestamps, date strings and nulls are normalized the same way as in Accrint.
    val rows: List[Object] = params.toSeq.map{
      case null => null
      case num:Number =>num.doubleValue().asInstanceOf[Object]
      case date:Timestamp=>date
      case date:String=>checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val issue: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val rate =rows(2).asInstanceOf[java.lang.Double]
    val par =rows(3).asInstanceOf[java.lang.Double]
    val basis =rows(4).asInstanceOf[java.lang.Double]
    // When par and basis are null they do not lead to null; they fall back to defaults in the call
    // below.
    if (issue == null || maturity == null || rate == null)
      null
    else {
      // For example, with par null and basis 2.0, this calls ACCRINTM(issue, maturity, rate, 1000,
      // 2).
      val result = FinancialUtils.ACCRINTM(issue.getJodaDateTime, maturity.getJodaDateTime, rate, if (par == null) 1000 else par.doubleValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates, then frequency and basis. Basis is optional and defaults
   * to 0; the other three are required.
   */
  val Coupdaybs: Row => java.lang.Double = (params: Row) => {
    if(params.length != 4){
      throw new ParseFunctionException("'Coupdaybs' expression are supposed to have 4 parameters")
    } else {
      if(checkParams(params, 0)){
        throw new ParseFunctionException("'Coupdaybs' expression's first parameter can only be DateTime or Date")
      } else if(checkParams(params, 1)) {
        throw new ParseFunctionException("'Coupdaybs' expression's second parameter can only be DateTime or Date")
      }
    }
    // Dates in positions 0 and 1 arrive as Timestamps, either directly or by parsing text;
    // positions 2 and 3 arrive as Doubles.
    val rows: List[Object] = params.toSeq.map{
      case null => null
      case num:Number =>num.doubleValue().asInstanceOf[Object]
      case date:Timestamp=>date
      case date:String=>checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    // Both dates keep their time-of-day, because toDateTime carries the full Timestamp
    // milliseconds.
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val frequency =rows(2).asInstanceOf[java.lang.Double]
    val basis =rows(3).asInstanceOf[java.lang.Double]
    // Basis is left out of this test because a null basis becomes 0 in the call below.
    if (settlement == null || maturity == null || frequency == null)
      null
    else {
      // A frequency of 4.0 is passed as 4, and a frequency of 1.5 is truncated to 1.
      val result = FinancialUtils.COUPDAYBS(settlement.getJodaDateTime, maturity.getJodaDateTime, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Same argument layout and validation as Coupdaybs (settlement, maturity, frequency, optional
   * basis), but the result comes from FinancialUtils.COUPDAYS.
   */
  val Coupdays: Row => java.lang.Double = (params: Row) => {
    if(params.length != 4){
      throw new ParseFunctionException("'Coupdays' expression are supposed to have 4 parameters")
    } else {
      if(checkParams(params, 0)){
        throw new ParseFunctionException("'Coupdays' expression's first parameter can only be DateTime or Date")
      } else if(checkParams(params, 1)) {
        throw new ParseFunctionException("'Coupdays' expression's second parameter can only be DateTime or Date")
      }
    }
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val frequency = rows(2).asInstanceOf[java.lang.Double]
    val basis = rows(3).asInstanceOf[java.lang.Double]
    // A null settlement, maturity or frequency returns null without calling FinancialUtils.
    if (settlement == null || maturity == null || frequency == null)
      null
    else {
      // A basis of 3.0 becomes 3, and a null basis becomes 0.
      val result = FinancialUtils.COUPDAYS(settlement.getJodaDateTime, maturity.getJodaDateTime, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Same argument layout as Coupdaybs, but the result comes from FinancialUtils.COUPDAYSNC.
   */
  val Coupdaysnc: Row => java.lang.Double = (params: Row) => {
    if(params.length != 4){
      throw new ParseFunctionException("'Coupdaysnc' expression are supposed to have 4 parameters")
    } else {
      if(checkParams(params, 0)){
        throw new ParseFunctionException("'Coupdaysnc' expression's first parameter can only be DateTime or Date")
      } else if(checkParams(params, 1)) {
        throw new ParseFunctionException("'Coupdaysnc' expression's second parameter can only be DateTime or Date")
      }
    }
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val frequency = rows(2).asInstanceOf[java.lang.Double]
    val basis = rows(3).asInstanceOf[java.lang.Double]
    // Returns null when any required argument is null; basis is optional.
    if (settlement == null || maturity == null || frequency == null)
      null
    else {
      // Frequency and basis are truncated to Int before the call, just as in the other coupon
      // functions.
      val result = FinancialUtils.COUPDAYSNC(settlement.getJodaDateTime, maturity.getJodaDateTime, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Unlike the numeric functions, this returns a java.sql.Date, built from the Joda DateTime that
   * FinancialUtils.COUPNCD produces. It takes the same four arguments as Coupdaybs.
   */
  val Coupncd: Row => Date = (params: Row) => {
    if(params.length != 4){
      throw new ParseFunctionException("'Coupncd' expression are supposed to have 4 parameters")
    } else {
      if(checkParams(params, 0)){
        throw new ParseFunctionException("'Coupncd' expression's first parameter can only be DateTime or Date")
      } else if(checkParams(params, 1)) {
        throw new ParseFunctionException("'Coupncd' expression's second parameter can only be DateTime or Date")
      }
    }
    // The arguments are normalized exactly as in the other coupon functions.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val frequency = rows(2).asInstanceOf[java.lang.Double]
    val basis = rows(3).asInstanceOf[java.lang.Double]
    // A null required argument makes the function return null, not a date.
    if (settlement == null || maturity == null || frequency == null)
      null
    else {
      // The Joda result is turned into the bde Date type first; that type is then used only for
      // its string form in the next step.
      val result = com.ralrerix.bde.`type`.Date.fromJodaDateTime(FinancialUtils.COUPNCD(settlement.getJodaDateTime, maturity.getJodaDateTime, frequency.intValue(), if (basis == null) 0 else basis.intValue()))
      // java.sql.Date.valueOf parses text of the form yyyy-[m]m-[d]d, so this relies on the string
      // form of the bde Date. There is no isResultValid check on this path; only a null result
      // gives null.
      if(result == null) null else Date.valueOf(result.toString)
    }
  }

  /**
   * Same four-argument layout as the other coupon functions; the result comes from
   * FinancialUtils.COUPNUM and is returned as a Double.
   */
  val Coupnum: Row => java.lang.Double = (params: Row) => {
    if(params.length != 4){
      throw new ParseFunctionException("'Coupnum' expression are supposed to have 4 parameters")
    } else {
      if(checkParams(params, 0)){
        throw new ParseFunctionException("'Coupnum' expression's first parameter can only be DateTime or Date")
      } else if(checkParams(params, 1)) {
        throw new ParseFunctionException("'Coupnum' expression's second parameter can only be DateTime or Date")
      }
    }
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val frequency = rows(2).asInstanceOf[java.lang.Double]
    val basis = rows(3).asInstanceOf[java.lang.Double]
    // Basis is optional; the other three arguments must be present or the result is null.
    if (settlement == null || maturity == null || frequency == null)
      null
    else {
      // Frequency 2.0 is passed as 2; a null basis is passed as 0.
      val result = FinancialUtils.COUPNUM(settlement.getJodaDateTime, maturity.getJodaDateTime, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * The counterpart of Coupncd, returning a java.sql.Date built from FinancialUtils.COUPPCD with
   * the same argument layout and the same conversion steps.
   */
  val Couppcd: Row => Date = (params: Row) => {
    if(params.length != 4){
      throw new ParseFunctionException("'Couppcd' expression are supposed to have 4 parameters")
    } else {
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Couppcd' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1)){
        throw new ParseFunctionException("'Couppcd' expression's second parameter can only be DateTime or Date")
      }
    }
    // Date strings are parsed here, before toDateTime reads their milliseconds.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val frequency = rows(2).asInstanceOf[java.lang.Double]
    val basis = rows(3).asInstanceOf[java.lang.Double]
    // Any null required argument returns null before any date conversion is attempted.
    if (settlement == null || maturity == null || frequency == null)
      null
    else {
      // The Joda date is wrapped in the bde Date type, whose string form is parsed again by
      // java.sql.Date.valueOf on the next line.
      val result = com.ralrerix.bde.`type`.Date.fromJodaDateTime(FinancialUtils.COUPPCD(settlement.getJodaDateTime, maturity.getJodaDateTime, frequency.intValue(), if (basis == null) 0 else basis.intValue()))
      // A null from the conversion is passed on as null.
      if(result == null) null else Date.valueOf(result.toString)
    }
  }

  /**
   * A function that takes only numbers: rate, nper, pv, start, end and type. It makes no
   * checkParams call, because no position holds a date.
   */
  val Cumipmt: Row => java.lang.Double = (params: Row) => {
    if(params.length != 6)
      throw new ParseFunctionException("'Cumipmt' expression are supposed to have 6 parameters")
    // This mapping has no String or Timestamp case, so passing text or a date to any position
    // throws TypeMismatchException.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val rate = rows(0).asInstanceOf[java.lang.Double]
    val nper = rows(1).asInstanceOf[java.lang.Double]
    val pv = rows(2).asInstanceOf[java.lang.Double]
    val start = rows(3).asInstanceOf[java.lang.Double]
    val end = rows(4).asInstanceOf[java.lang.Double]
    val `type` = rows(5).asInstanceOf[java.lang.Double]
    // Type is the only optional argument; the other five must all be present.
    if (rate == null || nper == null || pv == null || start == null || end == null)
      null
    else {
      // Nper, start and end are truncated to Int: for example, 36.0, 1.0 and 12.0 become 36, 1 and
      // 12. A null type becomes 0.
      val result = FinancialUtils.cumipmt(rate, nper.intValue(), pv, start.intValue(), end.intValue(), if (`type` == null) 0 else `type`.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Same six numeric arguments and the same validation as Cumipmt, but the result comes from
   * FinancialUtils.cumprinc.
   */
  val Cumprinc: Row => java.lang.Double = (params: Row) => {
    if(params.length != 6)
      throw new ParseFunctionException("'Cumprinc' expression are supposed to have 6 parameters")
    // Only nulls and Numbers pass; any other class throws TypeMismatchException.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val rate = rows(0).asInstanceOf[java.lang.Double]
    val nper = rows(1).asInstanceOf[java.lang.Double]
    val pv = rows(2).asInstanceOf[java.lang.Double]
    val start = rows(3).asInstanceOf[java.lang.Double]
    val end = rows(4).asInstanceOf[java.lang.Double]
    val `type` = rows(5).asInstanceOf[java.lang.Double]
    // Type is optional; a null in any of the other five arguments gives null.
    if (rate == null || nper == null || pv == null || start == null || end == null)
      null
    else {
      // Nper, start and end are truncated exactly as in Cumipmt.
      val result = FinancialUtils.cumprinc(rate, nper.intValue(), pv, start.intValue(), end.intValue(), if (`type` == null) 0 else `type`.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes cost, salvage, life and period, plus an optional month that defaults to 0. It makes no
   * checkParams call.
   */
  val Db: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Db' expression are supposed to have 5 parameters")
    // Only null and Number inputs are accepted, because there are no date positions.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val cost = rows(0).asInstanceOf[java.lang.Double]
    val salvage = rows(1).asInstanceOf[java.lang.Double]
    val life = rows(2).asInstanceOf[java.lang.Double]
    val period = rows(3).asInstanceOf[java.lang.Double]
    val month = rows(4).asInstanceOf[java.lang.Double]
    // Month is left out of this test because it has a default.
    if (cost == null || salvage == null || life == null || period == null)
      null
    else {
      // Life and period are truncated: a life of 5.7 is passed as 5. Cost and salvage stay
      // Doubles.
      val result = FinancialUtils.db(cost, salvage, life.intValue(), period.intValue(), if (month == null) 0 else month.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes cost, salvage, life and period, plus an optional factor that defaults to 2.
   */
  val Ddb: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Ddb' expression are supposed to have 5 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val cost = rows(0).asInstanceOf[java.lang.Double]
    val salvage = rows(1).asInstanceOf[java.lang.Double]
    val life = rows(2).asInstanceOf[java.lang.Double]
    val period = rows(3).asInstanceOf[java.lang.Double]
    val factor = rows(4).asInstanceOf[java.lang.Double]
    // Factor is optional; the other four must be present.
    if (cost == null || salvage == null || life == null || period == null)
      null
    else {
      // A null factor is passed as 2.0, while a given factor such as 1.5 is passed unchanged as a
      // Double. Life and period are truncated to Int.
      val result = FinancialUtils.ddb(cost, salvage, life.intValue(), period.intValue(), if (factor == null) 2 else factor.doubleValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates, price, redemption and an optional basis that defaults to
   * 0.
   */
  val Disc: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Disc' expression are supposed to have 5 parameters")
    else {
      // The date checks stop at the first failing position, so when both are wrong only position 0
      // is reported.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Disc' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1)){
        throw new ParseFunctionException("'Disc' expression's second parameter can only be DateTime or Date")
      }
    }
    // Position 0 and 1 strings are parsed into Timestamps; a Timestamp or a Number in a numeric
    // position passes through unchanged.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val price = rows(2).asInstanceOf[java.lang.Double]
    val redemption = rows(3).asInstanceOf[java.lang.Double]
    val basis = rows(4).asInstanceOf[java.lang.Double]
    // Basis is the only argument that may be null without the result becoming null.
    if (settlement == null || maturity == null || price == null || redemption == null)
      null
    else {
      // The dates are passed as Joda DateTimes; price and redemption are passed as the Doubles
      // produced by normalization.
      val result = FinancialUtils.DISC(settlement.getJodaDateTime, maturity.getJodaDateTime, price, redemption, if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes a fractional dollar value and a decimal denominator, both required.
   */
  val Dollarde: Row => java.lang.Double = (params: Row) => {
    if(params.length != 2)
      throw new ParseFunctionException("'Dollarde' expression are supposed to have 2 parameters")
    // Only numbers or nulls are accepted; text such as a numeric string throws
    // TypeMismatchException.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val fractionalDollar = rows(0).asInstanceOf[java.lang.Double]
    val decimal = rows(1).asInstanceOf[java.lang.Double]
    // Neither argument has a default, so a null in either one gives null.
    if (fractionalDollar == null || decimal == null)
      null
    else {
      // The denominator is truncated: 16.0 is passed as 16, and 16.9 is also passed as 16.
      val result = FinancialUtils.dollarde(fractionalDollar, decimal.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Same two required arguments as Dollarde, but the result comes from FinancialUtils.dollarfr.
   */
  val Dollarfr: Row => java.lang.Double = (params: Row) => {
    if(params.length != 2)
      throw new ParseFunctionException("'Dollarfr' expression are supposed to have 2 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val fractionalDollar = rows(0).asInstanceOf[java.lang.Double]
    val decimal = rows(1).asInstanceOf[java.lang.Double]
    // A null in either argument gives null.
    if (fractionalDollar == null || decimal == null)
      null
    else {
      // The denominator is truncated to Int, while the dollar value stays a Double.
      val result = FinancialUtils.dollarfr(fractionalDollar, decimal.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates, coupon rate, yield rate, frequency and an optional basis
   * that defaults to 0.
   */
  val Duration: Row => java.lang.Double = (params: Row) => {
    if(params.length != 6)
      throw new ParseFunctionException("'Duration' expression are supposed to have 6 parameters")
    else{
      // Only positions 0 and 1 are checked as dates.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Duration' expression's first parameter can only be DateTime or Date")
      else if (checkParams(params, 1))
        throw new ParseFunctionException("'Duration' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments, parsing date strings into Timestamps.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val couponRate = rows(2).asInstanceOf[java.lang.Double]
    val yieldRate = rows(3).asInstanceOf[java.lang.Double]
    val frequency = rows(4).asInstanceOf[java.lang.Double]
    val basis = rows(5).asInstanceOf[java.lang.Double]
    // Every argument except basis is required.
    if (settlement == null || maturity == null || couponRate == null || yieldRate == null || frequency == null)
      null
    else {
      // A frequency of 2.0 is passed as 2; the coupon and yield rates stay Doubles.
      val result = FinancialUtils.DURATION(settlement.getJodaDateTime, maturity.getJodaDateTime, couponRate, yieldRate, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes a nominal rate and a number of periods per year, both required.
   */
  val Effect: Row => java.lang.Double = (params: Row) => {
    if(params.length != 2)
      throw new ParseFunctionException("'Effect' expression are supposed to have 2 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val nominalRate = rows(0).asInstanceOf[java.lang.Double]
    val npery = rows(1).asInstanceOf[java.lang.Double]
    // A null in either argument gives null.
    if (nominalRate == null || npery == null)
      null
    else {
      // The period count is truncated: a value of 12.5 is passed as 12.
      val result = FinancialUtils.effect(nominalRate, npery.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes rate, nper, pmt and pv, plus an optional type that defaults to 0.
   */
  val Fv: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Fv' expression are supposed to have 5 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val rate = rows(0).asInstanceOf[java.lang.Double]
    val nper = rows(1).asInstanceOf[java.lang.Double]
    val pmt = rows(2).asInstanceOf[java.lang.Double]
    val pv = rows(3).asInstanceOf[java.lang.Double]
    val `type` = rows(4).asInstanceOf[java.lang.Double]
    // Type is left out of this test because it has a default.
    if (rate == null || nper == null || pmt == null || pv == null)
      null
    else {
      // Only nper and type are truncated to Int; pmt and pv keep their fractional parts.
      val result = FinancialUtils.fv(rate, nper.intValue(), pmt, pv, if (`type` == null) 0 else `type`.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates, investment, redemption and an optional basis.
   */
  val Intrate: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Intrate' expression are supposed to have 5 parameters")
    else {
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Intrate' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Intrate' expression's second parameter can only be DateTime or Date")
    }
    // Date strings in positions 0 and 1 become Timestamps; numbers become Doubles.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val investment = rows(2).asInstanceOf[java.lang.Double]
    val redemption = rows(3).asInstanceOf[java.lang.Double]
    val basis = rows(4).asInstanceOf[java.lang.Double]
    // Basis may be null; it then defaults to 0 in the call below.
    if (settlement == null || maturity == null || investment == null || redemption == null)
      null
    else {
      // The dates are passed as Joda DateTimes, and basis is truncated to Int.
      val result = FinancialUtils.INTRATE(settlement.getJodaDateTime, maturity.getJodaDateTime, investment, redemption, if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes rate, period, nperiod and pv, plus optional fv and type that default to 0.
   */
  val Ipmt: Row => java.lang.Double = (params: Row) => {
    if(params.length != 6)
      throw new ParseFunctionException("'Ipmt' expression are supposed to have 6 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val rate = rows(0).asInstanceOf[java.lang.Double]
    val period = rows(1).asInstanceOf[java.lang.Double]
    val nperiod = rows(2).asInstanceOf[java.lang.Double]
    val pv = rows(3).asInstanceOf[java.lang.Double]
    val fv = rows(4).asInstanceOf[java.lang.Double]
    val `type` = rows(5).asInstanceOf[java.lang.Double]
    // Fv and type are left out of this test because they have defaults.
    if (rate == null || period == null || nperiod == null || pv == null)
      null
    else {
      // Period and nperiod are truncated to Int. A null fv becomes 0.0, and a null type becomes 0.
      val result = FinancialUtils.ipmt(rate, period.intValue(), nperiod.intValue(), pv, if (fv == null) 0 else fv.doubleValue(), if (`type` == null) 0 else `type`.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Same argument layout as Duration (settlement, maturity, coupon rate, yield rate, frequency,
   * optional basis), but the result comes from FinancialUtils.MDURATION.
   */
  val Mduration: Row => java.lang.Double = (params: Row) => {
    if(params.length != 6)
      throw new ParseFunctionException("'Mduration' expression are supposed to have 6 parameters")
    else{
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Mduration' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Mduration' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments the same way as Duration.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val couponRate = rows(2).asInstanceOf[java.lang.Double]
    val yieldRate = rows(3).asInstanceOf[java.lang.Double]
    val frequency = rows(4).asInstanceOf[java.lang.Double]
    val basis = rows(5).asInstanceOf[java.lang.Double]
    // Every argument except basis must be non-null.
    if (settlement == null || maturity == null || couponRate == null || yieldRate == null || frequency == null)
      null
    else {
      // Frequency and basis are truncated to Int before the call.
      val result = FinancialUtils.MDURATION(settlement.getJodaDateTime, maturity.getJodaDateTime, couponRate, yieldRate, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes an effective rate and a number of periods per year, both required.
   */
  val Nominal: Row => java.lang.Double = (params: Row) => {
    if(params.length != 2)
      throw new ParseFunctionException("'Nominal' expression are supposed to have 2 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val effectRate = rows(0).asInstanceOf[java.lang.Double]
    val npery = rows(1).asInstanceOf[java.lang.Double]
    // A null in either argument gives null.
    if (effectRate == null || npery == null)
      null
    else {
      // The period count is truncated to Int: 4.0 is passed as 4.
      val result = FinancialUtils.nominal(effectRate, npery.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes rate, pmt, pv and fv, plus an optional type. The period count is the result, so it is
   * not an input.
   */
  val Nper: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Nper' expression are supposed to have 5 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val rate = rows(0).asInstanceOf[java.lang.Double]
    val pmt = rows(1).asInstanceOf[java.lang.Double]
    val pv = rows(2).asInstanceOf[java.lang.Double]
    val fv = rows(3).asInstanceOf[java.lang.Double]
    val `type` = rows(4).asInstanceOf[java.lang.Double]
    // Rate, pmt, pv and fv are all required here, unlike Pmt, where fv is optional.
    if (rate == null || pmt == null || pv == null || fv == null)
      null
    else {
      // Only type is truncated; the result is a Double and is not rounded to whole periods.
      val result = FinancialUtils.nper(rate, pmt, pv, fv, if (`type` == null) 0 else `type`.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes nine arguments: four dates (settlement, maturity, issue, first coupon), then coupon
   * rate, yield, redemption, frequency and basis.
   */
  val Oddfprice: Row => java.lang.Double = (params: Row) => {
    if(params.length != 9)
      throw new ParseFunctionException("'Oddfprice' expression are supposed to have 9 parameters")
    else {
      // All four leading positions are date positions, and they are checked in order 0 to 3.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Oddfprice' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Oddfprice' expression's second parameter can only be DateTime or Date")
      else if(checkParams(params, 2))
        throw new ParseFunctionException("'Oddfprice' expression's second parameter can only be DateTime or Date")
      else if(checkParams(params, 3))
        throw new ParseFunctionException("'Oddfprice' expression's second parameter can only be DateTime or Date")
    }
    // Each of the four date strings is parsed on its own by checkDate, so one bad string fails the
    // whole call.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val issue: DateTime = toDateTime(rows(2))
    val firstCoupon: DateTime = toDateTime(rows(3))
    val couponRate = rows(4).asInstanceOf[java.lang.Double]
    val yieldRate = rows(5).asInstanceOf[java.lang.Double]
    val redemption = rows(6).asInstanceOf[java.lang.Double]
    val frequency = rows(7).asInstanceOf[java.lang.Double]
    val basis = rows(8).asInstanceOf[java.lang.Double]
    // Every argument except basis must be present.
    if (settlement == null || maturity == null || issue == null || firstCoupon == null || couponRate == null || redemption == null || yieldRate == null || frequency == null)
      null
    else {
      // Arguments are passed in the same order as their positions in the row, with basis
      // defaulting to 0.
      val result = FinancialUtils.ODDFPRICE(settlement.getJodaDateTime, maturity.getJodaDateTime, issue.getJodaDateTime, firstCoupon.getJodaDateTime, couponRate, yieldRate, redemption, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes the same four leading dates as Oddfprice, then coupon rate, price, redemption, frequency
   * and basis. Here position 5 is a price, not a yield.
   */
  val Oddfyield: Row => java.lang.Double = (params: Row) => {
    if(params.length != 9)
      throw new ParseFunctionException("'Oddlprice' expression are supposed to have 9 parameters")
    else {
      // Positions 0 to 3 are checked as dates, in order.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Oddfyield' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Oddfyield' expression's second parameter can only be DateTime or Date")
      else if(checkParams(params, 2))
        throw new ParseFunctionException("'Oddfyield' expression's second parameter can only be DateTime or Date")
      else if(checkParams(params, 3))
        throw new ParseFunctionException("'Oddfyield' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments as in Oddfprice.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val issue: DateTime = toDateTime(rows(2))
    val firstCoupon: DateTime = toDateTime(rows(3))
    val couponRate = rows(4).asInstanceOf[java.lang.Double]
    val price = rows(5).asInstanceOf[java.lang.Double]
    val redemption = rows(6).asInstanceOf[java.lang.Double]
    val frequency = rows(7).asInstanceOf[java.lang.Double]
    val basis = rows(8).asInstanceOf[java.lang.Double]
    if (settlement == null || maturity == null || issue == null || redemption == null || couponRate == null || firstCoupon == null || frequency == null)
      null
    else {
      // A null basis is passed as 0, and frequency is truncated to Int.
      val result = FinancialUtils.ODDFYIELD(settlement.getJodaDateTime, maturity.getJodaDateTime, issue.getJodaDateTime, firstCoupon.getJodaDateTime, couponRate, price, redemption, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes eight arguments: settlement, maturity and last-interest dates, then coupon rate, yield,
   * redemption, frequency and basis.
   */
  val Oddlprice: Row => java.lang.Double = (params: Row) => {
    if(params.length != 8)
      throw new ParseFunctionException("'Oddlprice' expression are supposed to have 8 parameters")
    else {
      // Three date positions, 0 to 2, are checked here.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Oddlprice' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Oddlprice' expression's second parameter can only be DateTime or Date")
      else if(checkParams(params, 2))
        throw new ParseFunctionException("'Oddlprice' expression's second parameter can only be DateTime or Date")
    }
    // The three date strings are parsed into Timestamps here.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val lastInterest: DateTime = toDateTime(rows(2))
    val couponRate = rows(3).asInstanceOf[java.lang.Double]
    val yieldRate = rows(4).asInstanceOf[java.lang.Double]
    val redemption = rows(5).asInstanceOf[java.lang.Double]
    val frequency = rows(6).asInstanceOf[java.lang.Double]
    val basis = rows(7).asInstanceOf[java.lang.Double]
    // Every argument except basis must be non-null.
    if (settlement == null || maturity == null || lastInterest == null || redemption == null || couponRate == null || yieldRate == null || frequency == null)
      null
    else {
      // The last-interest date comes third in the call, matching its row position.
      val result = FinancialUtils.ODDLPRICE(settlement.getJodaDateTime, maturity.getJodaDateTime, lastInterest.getJodaDateTime, couponRate, yieldRate, redemption, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes the same three dates as Oddlprice, then coupon rate, price, redemption, frequency and
   * basis.
   */
  val Oddlyield: Row => java.lang.Double = (params: Row) => {
    if(params.length != 8)
      throw new ParseFunctionException("'Oddlyield' expression are supposed to have 5 parameters")
    else {
      // Positions 0 to 2 are checked as dates.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Oddlyield' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Oddlyield' expression's second parameter can only be DateTime or Date")
      else if(checkParams(params, 2))
        throw new ParseFunctionException("'Oddlyield' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments as in Oddlprice.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val lastInterest: DateTime = toDateTime(rows(2))
    val couponRate = rows(3).asInstanceOf[java.lang.Double]
    val price = rows(4).asInstanceOf[java.lang.Double]
    val redemption = rows(5).asInstanceOf[java.lang.Double]
    val frequency = rows(6).asInstanceOf[java.lang.Double]
    val basis = rows(7).asInstanceOf[java.lang.Double]
    // Every argument except basis is required.
    if (settlement == null || maturity == null || lastInterest == null || redemption == null || couponRate == null || price == null || frequency == null)
      null
    else {
      // A null basis is passed as 0, and frequency is truncated to Int.
      val result = FinancialUtils.ODDLYIELD(settlement.getJodaDateTime, maturity.getJodaDateTime, lastInterest.getJodaDateTime, couponRate, price, redemption, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes rate, nper and pv, plus optional fv and type that both default to 0.
   */
  val Pmt: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Pmt' expression are supposed to have 5 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val rate = rows(0).asInstanceOf[java.lang.Double]
    val nper = rows(1).asInstanceOf[java.lang.Double]
    val pv = rows(2).asInstanceOf[java.lang.Double]
    val fv = rows(3).asInstanceOf[java.lang.Double]
    val `type` = rows(4).asInstanceOf[java.lang.Double]
    // Only rate, nper and pv can make the result null.
    if (rate == null || nper == null || pv == null)
      null
    else {
      // For example, rate 0.01, nper 36.0, pv 1000.0 with fv and type null calls pmt(0.01, 36,
      // 1000.0, 0, 0).
      val result = FinancialUtils.pmt(rate, nper.intValue(), pv, if (fv == null) 0 else fv.doubleValue(), if (`type` == null) 0 else `type`.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes rate, period, nperiod, pv, fv and an optional type.
   */
  val Ppmt: Row => java.lang.Double = (params: Row) => {
    if(params.length != 6)
      throw new ParseFunctionException("'Ppmt' expression are supposed to have 6 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val rate = rows(0).asInstanceOf[java.lang.Double]
    val period = rows(1).asInstanceOf[java.lang.Double]
    val nperiod = rows(2).asInstanceOf[java.lang.Double]
    val pv = rows(3).asInstanceOf[java.lang.Double]
    val fv = rows(4).asInstanceOf[java.lang.Double]
    val `type` = rows(5).asInstanceOf[java.lang.Double]
    // All arguments except type are tested for null.
    if (rate == null || period == null || nperiod == null || pv == null || fv == null)
      null
    else {
      // Period and nperiod are truncated to Int, and a null type becomes 0.
      val result = FinancialUtils.ppmt(rate, period.intValue(), nperiod.intValue(), pv, if (fv == null) 0 else fv.doubleValue(), if (`type` == null) 0 else `type`.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates, coupon rate, yield, redemption, frequency and an optional
   * basis.
   */
  val Price: Row => java.lang.Double = (params: Row) => {
    if(params.length != 7)
      throw new ParseFunctionException("'Price' expression are supposed to have 7 parameters")
    else{
      // Only positions 0 and 1 are checked as dates.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Price' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Price' expression's second parameter can only be DateTime or Date")
    }
    // Date strings are parsed into Timestamps; numbers become Doubles.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val couponRate = rows(2).asInstanceOf[java.lang.Double]
    val yieldRate = rows(3).asInstanceOf[java.lang.Double]
    val redemption = rows(4).asInstanceOf[java.lang.Double]
    val frequency = rows(5).asInstanceOf[java.lang.Double]
    val basis = rows(6).asInstanceOf[java.lang.Double]
    // Every argument except basis must be present.
    if (settlement == null || maturity == null || couponRate == null || redemption == null || yieldRate == null || frequency == null)
      null
    else{
      // A frequency of 2.0 is passed as 2, and a null basis as 0.
      val result = FinancialUtils.PRICE(settlement.getJodaDateTime, maturity.getJodaDateTime,couponRate,yieldRate,redemption,frequency.intValue(),if(basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates, discount rate, redemption and an optional basis.
   */
  val Pricedisc: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Pricedisc' expression are supposed to have 5 parameters")
    else {
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Pricedisc' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Pricedisc' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments, parsing date strings in positions 0 and 1.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val discRate = rows(2).asInstanceOf[java.lang.Double]
    val redemption = rows(3).asInstanceOf[java.lang.Double]
    val basis = rows(4).asInstanceOf[java.lang.Double]
    // Basis may be null; the other four must not be.
    if (settlement == null || maturity == null || discRate == null || redemption == null)
      null
    else {
      // The dates are passed as Joda DateTimes, and basis is truncated to Int.
      val result = FinancialUtils.PRICEDISC(settlement.getJodaDateTime, maturity.getJodaDateTime, discRate, redemption, if(basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement, maturity and issue dates, then coupon rate, yield and an optional basis.
   */
  val Pricemat: Row => java.lang.Double = (params: Row) => {
    if(params.length != 6)
      throw new ParseFunctionException("'Pricemat' expression are supposed to have 6 parameters")
    else {
      // Positions 0 to 2 are checked as dates.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Pricemat' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Pricemat' expression's second parameter can only be DateTime or Date")
      else if(checkParams(params, 2))
        throw new ParseFunctionException("'Pricemat' expression's second parameter can only be DateTime or Date")
    }
    // The three date strings are parsed independently into Timestamps.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val issue: DateTime = toDateTime(rows(2))
    val couponRate = rows(3).asInstanceOf[java.lang.Double]
    val yieldRate = rows(4).asInstanceOf[java.lang.Double]
    val basis = rows(5).asInstanceOf[java.lang.Double]
    // Basis is the only optional argument.
    if (settlement == null || maturity == null || issue == null || couponRate == null || yieldRate == null)
      null
    else {
      // The issue date is passed third, after settlement and maturity.
      val result = FinancialUtils.PRICEMAT(settlement.getJodaDateTime, maturity.getJodaDateTime, issue.getJodaDateTime, couponRate, yieldRate, if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes rate, nper, pmt and fv, plus an optional type. The count check requires exactly five
   * arguments.
   */
  val Pv: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Pv' expression are supposed to have 6 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val rate = rows(0).asInstanceOf[java.lang.Double]
    val nper = rows(1).asInstanceOf[java.lang.Double]
    val pmt = rows(2).asInstanceOf[java.lang.Double]
    val fv = rows(3).asInstanceOf[java.lang.Double]
    val `type` = rows(4).asInstanceOf[java.lang.Double]
    // Fv is required here, unlike in Pmt; only type has a default.
    if (rate == null || nper == null || pmt == null || fv == null)
      null
    else {
      // Nper and type are truncated to Int.
      val result = FinancialUtils.pv(rate, nper.intValue(), pmt, fv, if (`type` == null) 0 else `type`.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes nper, pmt and pv, plus optional fv, type and guess, all defaulting to 0.
   */
  val Rate: Row => java.lang.Double = (params: Row) => {
    if(params.length != 6)
      throw new ParseFunctionException("'Rate' expression are supposed to have 6 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val nper = rows(0).asInstanceOf[java.lang.Double]
    val pmt = rows(1).asInstanceOf[java.lang.Double]
    val pv = rows(2).asInstanceOf[java.lang.Double]
    val fv = rows(3).asInstanceOf[java.lang.Double]
    val `type` = rows(4).asInstanceOf[java.lang.Double]
    val guess = rows(5).asInstanceOf[java.lang.Double]
    // Only nper, pmt and pv can make the result null.
    if (nper == null || pmt == null || pv == null)
      null
    else {
      // A null guess is passed as 0.0 and a null fv as 0.0, while nper 60.0 becomes 60.
      val result = FinancialUtils.rate(nper.intValue(), pmt, pv, if (fv == null) 0 else fv.doubleValue(), if (`type` == null) 0 else `type`.intValue(), if (guess == null) 0 else guess.doubleValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates, investment, discount and an optional basis.
   */
  val Received: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Received' expression are supposed to have 5 parameters")
    else {
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Pricedisc' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Pricedisc' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments, turning date strings into Timestamps.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val investment = rows(2).asInstanceOf[java.lang.Double]
    val discount = rows(3).asInstanceOf[java.lang.Double]
    val basis = rows(4).asInstanceOf[java.lang.Double]
    // Basis may be null; the other four must not be.
    if (settlement == null || maturity == null || investment == null || discount == null)
      null
    else {
      // Basis defaults to 0 and is truncated to Int.
      val result = FinancialUtils.RECEIVED(settlement.getJodaDateTime, maturity.getJodaDateTime, investment, discount, if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes cost, salvage and life, all required.
   */
  val Sln: Row => java.lang.Double = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'Sln' expression are supposed to have 3 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val cost = rows(0).asInstanceOf[java.lang.Double]
    val salvage = rows(1).asInstanceOf[java.lang.Double]
    val life = rows(2).asInstanceOf[java.lang.Double]
    // A null in any of the three arguments gives null.
    if (cost == null || salvage == null || life == null)
      null
    else {
      // No truncation happens here: a life of 4.5 is passed as 4.5.
      val result = FinancialUtils.sln(cost, salvage, life)
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes cost, salvage, life and period, all required.
   */
  val Syd: Row => java.lang.Double = (params: Row) => {
    if(params.length != 4)
      throw new ParseFunctionException("'Syd' expression are supposed to have 4 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val cost = rows(0).asInstanceOf[java.lang.Double]
    val salvage = rows(1).asInstanceOf[java.lang.Double]
    val life = rows(2).asInstanceOf[java.lang.Double]
    val period = rows(3).asInstanceOf[java.lang.Double]
    // No argument has a default, so any null gives null.
    if (cost == null || salvage == null || life == null || period == null)
      null
    else {
      // Life and period are passed as Doubles without truncation, unlike in Db and Ddb.
      val result = FinancialUtils.syd(cost, salvage, life, period)
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates and a discount. There is no basis argument.
   */
  val Tbilleq: Row => java.lang.Double = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'Tbilleq' expression are supposed to have 3 parameters")
    else {
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Tbilleq' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Tbilleq' expression's second parameter can only be DateTime or Date")
    }
    // Date strings in positions 0 and 1 become Timestamps.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val discount = rows(2).asInstanceOf[java.lang.Double]
    // All three arguments are required.
    if (settlement == null || maturity == null || discount == null)
      null
    else {
      // The discount is passed as a Double.
      val result = FinancialUtils.TBILLEQ(settlement.getJodaDateTime, maturity.getJodaDateTime, discount)
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Same three-argument layout as Tbilleq, but the result comes from FinancialUtils.TBILLPRICE.
   */
  val Tbillprice: Row => java.lang.Double = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'Tbillprice' expression are supposed to have 3 parameters")
    else {
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Tbillprice' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Tbillprice' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments as in Tbilleq.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val discount = rows(2).asInstanceOf[java.lang.Double]
    // A null in any of the three arguments gives null.
    if (settlement == null || maturity == null || discount == null)
      null
    else {
      val result = FinancialUtils.TBILLPRICE(settlement.getJodaDateTime, maturity.getJodaDateTime, discount)
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates and a price, all required.
   */
  val Tbillyield: Row => java.lang.Double = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'Tbillyield' expression are supposed to have 3 parameters")
    else {
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Tbillyield' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Tbillyield' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments as in the other bill functions.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val price = rows(2).asInstanceOf[java.lang.Double]
    // A null in any of the three arguments gives null.
    if (settlement == null || maturity == null || price == null)
      null
    else {
      val result = FinancialUtils.TBILLYIELD(settlement.getJodaDateTime, maturity.getJodaDateTime, price)
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes cost, salvage, life, period and factor.
   */
  val Vdb: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'Vdb' expression are supposed to have 5 parameters")
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val cost = rows(0).asInstanceOf[java.lang.Double]
    val salvage = rows(1).asInstanceOf[java.lang.Double]
    val life = rows(2).asInstanceOf[java.lang.Double]
    val period = rows(3).asInstanceOf[java.lang.Double]
    val factor = rows(4).asInstanceOf[java.lang.Double]
    // Factor is part of this null test, so a null factor gives null.
    if (cost == null || salvage == null || life == null || period == null || factor == null)
      null
    else {
      // Life and period are truncated to Int, and factor is passed as a Double.
      val result = FinancialUtils.vdb(cost, salvage, life.intValue(), period.intValue(), if (factor == null) 2 else factor.doubleValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates, coupon rate, price, redemption, frequency and an optional
   * basis. The count check requires exactly seven arguments.
   */
  val Yield: Row => java.lang.Double = (params: Row) => {
    if(params.length != 7)
      throw new ParseFunctionException("'Yield' expression are supposed to have 5 parameters")
    else{
      // Only positions 0 and 1 are checked as dates.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Yield' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Yield' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments, parsing date strings.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val couponRate = rows(2).asInstanceOf[java.lang.Double]
    val price = rows(3).asInstanceOf[java.lang.Double]
    val redemption = rows(4).asInstanceOf[java.lang.Double]
    val frequency = rows(5).asInstanceOf[java.lang.Double]
    val basis = rows(6).asInstanceOf[java.lang.Double]
    // Every argument except basis is required.
    if (settlement == null || maturity == null || couponRate == null || redemption == null || price == null || frequency == null)
      null
    else {
      // Price comes before redemption in the call, matching their row positions.
      val result = FinancialUtils.YIELD(settlement.getJodaDateTime, maturity.getJodaDateTime, couponRate, price, redemption, frequency.intValue(), if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement and maturity dates, price, redemption and an optional basis.
   */
  val YieldDisc: Row => java.lang.Double = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'YieldDisc' expression are supposed to have 5 parameters")
    else {
      if(checkParams(params, 0))
        throw new ParseFunctionException("'YieldDisc' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'YieldDisc' expression's second parameter can only be DateTime or Date")
    }
    // Normalizes the arguments, parsing date strings in positions 0 and 1.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val price = rows(2).asInstanceOf[java.lang.Double]
    val redemption = rows(3).asInstanceOf[java.lang.Double]
    val basis = rows(4).asInstanceOf[java.lang.Double]
    // Basis is the only argument that may be null.
    if (settlement == null || maturity == null || price == null || redemption == null)
      null
    else {
      // Basis defaults to 0 and is truncated to Int.
      val result = FinancialUtils.YIELDDISC(settlement.getJodaDateTime, maturity.getJodaDateTime, price, redemption, if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Takes settlement, maturity and issue dates, then coupon rate, price and an optional basis. The
   * count check requires exactly six arguments.
   */
  val Yieldmat: Row => java.lang.Double = (params: Row) => {
    if(params.length != 6)
      throw new ParseFunctionException("'YieldDisc' expression are supposed to have 6 parameters")
    else {
      // Positions 0 to 2 are checked as dates.
      if(checkParams(params, 0))
        throw new ParseFunctionException("'Yieldmat' expression's first parameter can only be DateTime or Date")
      else if(checkParams(params, 1))
        throw new ParseFunctionException("'Yieldmat' expression's second parameter can only be DateTime or Date")
      else if(checkParams(params, 2))
        throw new ParseFunctionException("'Yieldmat' expression's second parameter can only be DateTime or Date")
    }
    // The three date strings are each parsed by checkDate.
    val rows: List[Object] = params.toSeq.map {
      case null => null
      case num: Number => num.doubleValue().asInstanceOf[Object]
      case date: Timestamp => date
      case date: String => checkDate(date)
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }.toList
    val settlement: DateTime = toDateTime(rows(0))
    val maturity: DateTime = toDateTime(rows(1))
    val issue: DateTime = toDateTime(rows(2))
    val couponRate = rows(3).asInstanceOf[java.lang.Double]
    val price = rows(4).asInstanceOf[java.lang.Double]
    val basis = rows(5).asInstanceOf[java.lang.Double]
    // Every argument except basis must be non-null.
    if (settlement == null || maturity == null || issue == null || couponRate == null || price == null)
      null
    else {
      // The issue date is passed third, and a null basis as 0.
      val result = FinancialUtils.YIELDMAT(settlement.getJodaDateTime, maturity.getJodaDateTime, issue.getJodaDateTime, couponRate, price, if (basis == null) 0 else basis.intValue())
      if(!FinancialUtils.isResultValid(result)) null else result
    }
  }

  /**
   * Parses text with the pattern yyyy-MM-dd into a Timestamp at midnight in the JVM default time
   * zone. Any parse failure is reported as TypeMismatchException.
   */
  def checkDate(i: String): Timestamp = {
    var timestamp = new Timestamp(0)
   try {
     // A new formatter is built on every call, so concurrent callers never share SimpleDateFormat
     // state, which is not thread-safe. The formatter is lenient by default, so an out-of-range
     // month such as 13 rolls over into the next year.
     val dateFormat = new SimpleDateFormat("yyyy-MM-dd")
     // DateFormat.parse(String) reads only the leading part that matches the pattern, so trailing
     // text after a valid date is ignored. Input that fails at the first character throws
     // ParseException.
     val parsedDate = dateFormat.parse(i)
     timestamp = new java.sql.Timestamp(parsedDate.getTime)
   } catch {
     // The cause is not attached to the new exception, so the message alone is all the caller
     // sees.
     case e: Exception => throw new TypeMismatchException("Format parameters is not mismatch")
   }
    // The Timestamp(0) set up at the start is never returned, because every failure throws before
    // this line.
    timestamp
  }

  // True when a non-null parameter is not of a supported date type.
  // The Timestamp's epoch milliseconds become a Joda DateTime in Joda's default zone; a null date
  // stays null, so the function's null check returns null for it.
  def toDateTime(o: Object): DateTime =
    // Timestamp.getTime returns whole milliseconds, including the fractional seconds down to
    // millisecond precision.
    if (o == null) null else new DateTime(new org.joda.time.DateTime(o.asInstanceOf[Timestamp].getTime))

  /**
   * The row argument is a column index into params. The test uses exact getClass equality against
   * four classes rather than instanceof, so a subclass of any of them counts as unsupported. For
   * example, a Double at index 0 gives true, and the caller throws; a null gives false, so the
   * later null check can yield null.
   */
  def checkParams(params: Row, row: Int): Boolean = {
      params(row) != null &&
      params(row).getClass != classOf[com.ralrerix.bde.`type`.DateTime] &&
      params(row).getClass != classOf[java.sql.Timestamp] &&
      params(row).getClass != classOf[com.ralrerix.bde.`type`.Date] &&
      params(row).getClass != classOf[String]
  }
}
