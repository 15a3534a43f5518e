/*
 * Validates numeric strings and normalizes them to plain decimal text. getDecimalStr first checks
 * whether the input is negative, meaning it has a leading minus or is wrapped in parentheses, and
 * whether it has a negative exponent. It then removes every character except digits, dots and E/e,
 * and adds back the minus sign and the exponent's minus.
 */
package com.ralrerix.lightning.actions
 
object NumberFormatter {
  private val negativeRegx = """(^-{1}.*)|(.*\(.*\)$)""".r
  private val numericRegx = """-?\d+\.?\d*""".r
  private val integerRegx = """^-?\d+$""".r
  private val nonNumericRegx = """[^\d.Ee]""".r
  private val negENotationRegx = """(.*E-.*)|(.*e-.*)""".r
  
  def validateInteger(s: String): Boolean = {
    // String.matches needs the whole string to match, so "12a" fails.
    s.matches(integerRegx.toString)
  }
  
  def validateNumeric(s: String): Boolean = {
    s.matches(numericRegx.toString)
  }

  def getDecimalStr(s: String):String = {
    val isNeg = isNegative(s)
    val isNegENo = isNegENotation(s)
    // For example, "(1,234.5)" is negative, stripping gives "1234.5", and the result is "-1234.5".
    // Likewise "1.2e-3" strips to "1.2e3" and becomes "1.2E-3".
    var result = removeNonNumeric(s)

    if (isNeg) {
      result = formatNegative(result)
    }

    if (isNegENo) {
      result = formatENotation(result)
    }

    result
  }

  def isNegative(s: String):Boolean = {
    if(s != null && s.matches(negativeRegx.toString))
      true
    else
      false
  }

  def isNegENotation(s: String):Boolean = {
    if(s != null && s.matches(negENotationRegx.toString))
      true
    else
      false
  }

  def formatNegative(s: String):String = {
    "-" + s
  }
  
  def formatENotation(s: String): String = {
    s.replaceFirst("[Ee]", "E-") 
  }
  
  def removeNonNumeric(s: String):String = {
    s.replaceAll(nonNumericRegx.toString, "")
  }
}
