/*
 * Evaluates statistical functions over the fields of a Spark Row. Each function is a value that
 * takes the Row of arguments and yields a java.lang.Double or null. Every function follows the
 * same path: it checks the argument count and throws ParseFunctionException on a mismatch,
 * converts each field to a double, reads the arguments by position (truncating counts and degrees
 * of freedom to integers where needed) and hands the arithmetic to StatisticalUtils. The computed
 * value is returned only when isResultValid accepts it, and otherwise null. The object holds only
 * these function values and no mutable state, so they can be called in any order.
 */
package com.ralrerix.lightning.expression

import com.ralrerix.bde.exception.{ParseFunctionException, TypeMismatchException}
import com.ralrerix.bde.expression.statistics.StatisticalUtils
import com.ralrerix.bde.expression.statistics.StatisticalUtils._
import org.apache.spark.sql.Row

/**
 * The annotation declares that members may throw. In practice, the functions below raise
 * ParseFunctionException for a wrong argument count, and most raise TypeMismatchException for a
 * non-numeric field; both happen before any computation starts.
 */
@throws(classOf[Exception])
object Statistical {

  /**
   * Takes x, two shape values and optional lower and upper bounds, in that order. Unlike every
   * other function here, a null or non-numeric field does not throw but becomes null. So a null x,
   * a or b yields null, while a null bound falls back to its default.
   */
  val BetaDist = (params: Row) => {
    // The count is checked before any field is read, so a short Row fails with
    // ParseFunctionException rather than an index error.
    if(params.length != 5)
      throw new ParseFunctionException("'BetaDist' expression are supposed to have 5 parameters")
    // One case yields a primitive double and the other null, so the list holds boxed values and
    // the casts below can see null.
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => null
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val aValue = rows(1).asInstanceOf[java.lang.Double]
    val bValue = rows(2).asInstanceOf[java.lang.Double]
    val lowerBoundValue = rows(3).asInstanceOf[java.lang.Double]
    val upperBoundValue = rows(4).asInstanceOf[java.lang.Double]
    if (xValue != null && aValue != null && bValue != null) {
      // missing bounds default to the interval [0, 1]
      val result: java.lang.Double = StatisticalUtils.BETADIST(xValue, aValue, bValue,
        if (lowerBoundValue == null) 0.0 else lowerBoundValue,
        if (upperBoundValue == null) 1.0 else upperBoundValue)
      // A result that isResultValid rejects is reported as null, not thrown.
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes successes, trials, probability and a cumulative flag. A field that is not a Number,
   * including a null field, fails the Number pattern and throws TypeMismatchException, so numeric
   * input is required in every position.
   */
  val BinomialDist = (params: Row) => {
    if(params.length != 4)
      throw new ParseFunctionException("'BinomDist' expression are supposed to have 4 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    // Each cast boxes a double read by position. Swapping arguments in the caller swaps them here
    // without any check.
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val nValue = rows(1).asInstanceOf[java.lang.Double]
    val pValue = rows(2).asInstanceOf[java.lang.Double]
    val fCumValue = rows(3).asInstanceOf[java.lang.Double]
    if (xValue != null && nValue != null && pValue != null) {
      // Successes and trials are truncated toward zero, so 3.9 becomes 3. The flag passed on is
      // true when the fourth value truncates to 0 (for example 0, 0.6 or -0.5) and false for 1 or
      // 2.5.
      val result: java.lang.Double = StatisticalUtils.BINOMDIST(xValue.intValue, nValue.intValue, pValue,
        if (fCumValue == null) true else fCumValue.intValue == 0)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes x and degrees of freedom. The degrees are truncated to Int before the call, so 2.7 is
   * passed as 2.
   */
  val ChiDist = (params: Row) => {
    if(params.length != 2)
      throw new ParseFunctionException("'ChiDist' expression are supposed to have 2 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val dfValue = rows(1).asInstanceOf[java.lang.Double]
    if (xValue != null && dfValue != null) {
      val result: java.lang.Double = StatisticalUtils.CHIDIST(xValue, dfValue.intValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes alpha, standard deviation and sample size. Only the size is truncated to Int, so a size
   * of 10.9 counts as 10.
   */
  val Confidence = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'Confidence' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val alphaValue = rows(0).asInstanceOf[java.lang.Double]
    val stdevValue = rows(1).asInstanceOf[java.lang.Double]
    val sizeValue = rows(2).asInstanceOf[java.lang.Double]
    if (alphaValue != null && stdevValue != null && sizeValue != null) {
      val result: java.lang.Double = StatisticalUtils.Confidence(alphaValue, stdevValue, sizeValue.intValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes trials, probability and alpha. Trials is truncated to Int, while the other two stay
   * fractional.
   */
  val CritBinom = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'CritBinom' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val trialsValue = rows(0).asInstanceOf[java.lang.Double]
    val probabilityValue = rows(1).asInstanceOf[java.lang.Double]
    val alphaValue = rows(2).asInstanceOf[java.lang.Double]
    if (trialsValue != null && probabilityValue != null && alphaValue != null) {
      val result: java.lang.Double = StatisticalUtils.CRITBINOM(trialsValue.intValue, probabilityValue, alphaValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes x, lambda and a cumulative flag. It is the only function here that checks argument
   * ranges before calling StatisticalUtils.
   */
  val ExponDist = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'ExponDist' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val lambdaValue = rows(1).asInstanceOf[java.lang.Double]
    val fCumValue = rows(2).asInstanceOf[java.lang.Double]
    // The comparisons unbox the Doubles. x = -1 or lambda = 0 yields null without any call, while
    // x = 0 with lambda = 0.5 goes through.
    if(xValue < 0 || lambdaValue <= 0) null else {
      val result: java.lang.Double = StatisticalUtils.EXPONDIST(xValue, lambdaValue,
        if (fCumValue == null) true else fCumValue.intValue == 0)
      if(isResultValid(result)) result else null
    }
  }

  /**
   * Takes x and two degrees of freedom. The degrees are truncated to Long here, whereas
   * InverseFDistribution truncates them to Int.
   */
  val FDistribution = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'FDistribution' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val df1Value = rows(1).asInstanceOf[java.lang.Double]
    val df2Value = rows(2).asInstanceOf[java.lang.Double]
    if (xValue != null && df1Value != null && df2Value != null) {
      val result: java.lang.Double = StatisticalUtils.FDIST(xValue, df1Value.longValue, df2Value.longValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes a single value and passes it to StatisticalUtils.Fisher unchanged.
   */
  val Fisher = (params: Row) => {
    if(params.length != 1)
      throw new ParseFunctionException("'Fisher' expression are supposed to have 1 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    if (xValue == null) null else {
      val result: java.lang.Double = StatisticalUtils.Fisher(xValue)
      if(isResultValid(result)) result else null
    }
  }

  /**
   * Takes the target x, followed by n known x values and then n known y values, so the argument
   * count is 2n + 1.
   */
  val Forecast = (params: Row) => {
    // The odd-count test runs first. Two arguments therefore fail with the odd-count message,
    // while a single argument, being odd, fails the minimum check below.
    if (params.length % 2 != 1) {
      throw new ParseFunctionException("'Forecast' expression are supposed to have odd number of parameters")
    }
    if (params.length < 3) {
      throw new ParseFunctionException("'Forecast' expression are supposed to have at least 3 parameters")
    }
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    // With 5 arguments, paramCount is (5 - 1) / 2 = 2. The tail of 4 values splits into pxs = its
    // first two and pys = its last two.
    val paramCount = (rows.length - 1) / 2
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val values = rows.tail.toArray
    val pxs = values.take(paramCount)
    val pys = values.drop(paramCount)
    // There is no null check before this call; x and both arrays go straight to forecast together
    // with the pair count.
    val result: java.lang.Double = StatisticalUtils.forecast(xValue, pxs, pys, paramCount)
    if(isResultValid(result)) result else null
  }

  val GammaDistribution = (params: Row) => {
    if(params.length != 4)
      throw new ParseFunctionException("'GammaDistribution' expression are supposed to have 4 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val alphaValue = rows(1).asInstanceOf[java.lang.Double]
    val betaValue = rows(2).asInstanceOf[java.lang.Double]
    val fCumValue = rows(3).asInstanceOf[java.lang.Double]
    if (xValue != null && alphaValue != null && betaValue != null) {
      val result: java.lang.Double = StatisticalUtils.GAMMADIST(xValue, alphaValue, betaValue,
        if (fCumValue == null) true else fCumValue.intValue == 0)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes x followed by the values to pass on. The minimum of two is counted on the Row fields
   * before any array is expanded.
   */
  val Growth = (params: Row) => {
    if (params.length < 2) {
      throw new ParseFunctionException("'Growth' expression are supposed to have at least 2 parameters")
    }
    // flatMap lets one field contribute several values. An empty array contributes none, and an
    // array in the first position supplies x from its first element.
    val rows = params.toSeq.flatMap(p => p match {
      case s: Number => Seq(s.doubleValue())
      // arrays of numbers are expanded into their values
      case s: Array[Number] => s.map(_.doubleValue()).toSeq
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    // Every value after the first is counted. With 4 parameters, growth receives x plus 3
    // values and paramCount 3.
    val paramCount = rows.length - 1
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    // Each remaining value is a Double here, as produced by the cases above.
    val pxs = rows.tail.toArray
    // paramCount equals the length of pxs, since both are derived from the same tail of the
    // expanded list.
    val result: java.lang.Double = StatisticalUtils.growth(xValue, pxs, paramCount)
    if(isResultValid(result)) result else null
  }

  /**
   * Takes four values by position: x, n, m and the one held in bigNValue.
   */
  val HypergeometricDistribution = (params: Row) => {
    if (params.length != 4)
      throw new ParseFunctionException("'HypergeometricDistribution' expression are supposed to have 4 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val nValue = rows(1).asInstanceOf[java.lang.Double]
    val mValue = rows(2).asInstanceOf[java.lang.Double]
    val bigNValue = rows(3).asInstanceOf[java.lang.Double]
    // The call happens only when all four values are non-null.
    if (xValue != null && nValue != null && mValue != null && bigNValue != null) {
      // All four values are truncated to Int before the call, so a fractional count such as 4.5
      // becomes 4.
      val result: java.lang.Double = StatisticalUtils.HYPGEOMDIST(xValue.intValue, nValue.intValue, mValue.intValue, bigNValue.intValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes a probability, two shape values and optional lower and upper bounds. Null bounds default
   * to 0.0 and 1.0, as in BetaDist.
   */
  val InverseBetaDistribution = (params: Row) => {
    if(params.length != 5)
      throw new ParseFunctionException("'InverseBetaDistribution' expression are supposed to have 5 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val pValue = rows(0).asInstanceOf[java.lang.Double]
    val alphaValue = rows(1).asInstanceOf[java.lang.Double]
    val betaValue = rows(2).asInstanceOf[java.lang.Double]
    val lbValue = rows(3).asInstanceOf[java.lang.Double]
    val ubValue = rows(4).asInstanceOf[java.lang.Double]
    if (pValue != null && alphaValue != null && ubValue != null) {
      val result: java.lang.Double = StatisticalUtils.BETAINVERSE(pValue, alphaValue, betaValue,
        if (lbValue == null) 0.0 else lbValue,
        if (ubValue == null) 1.0 else ubValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes a probability and degrees of freedom, with the degrees truncated to Int. Its name starts
   * in lower case, unlike its neighbours, so callers must use it exactly as written.
   */
  val inverseChiDistribution = (params: Row) => {
    if (params.length != 2)
      throw new ParseFunctionException("'InverseChiDistribution' expression are supposed to have 2 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val dfValue = rows(1).asInstanceOf[java.lang.Double]
    if (xValue != null && dfValue != null) {
      val result: java.lang.Double = StatisticalUtils.CHIINV(xValue, dfValue.intValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes a probability and two degrees of freedom, both truncated to Int, so 3.6 and 7.2 are
   * passed as 3 and 7.
   */
  val InverseFDistribution = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'InverseFDistribution' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val df1Value = rows(1).asInstanceOf[java.lang.Double]
    val df2Value = rows(2).asInstanceOf[java.lang.Double]
    if (xValue != null && df1Value != null && df2Value != null) {
      val result: java.lang.Double = StatisticalUtils.FINV(xValue, df1Value.intValue, df2Value.intValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes one value and passes it to FisherInv unchanged. The result check then decides between
   * that value and null.
   */
  val InverseFisher = (params: Row) => {
    if(params.length != 1)
      throw new ParseFunctionException("'InverseFisher' expression are supposed to have 1 parameter")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    if (xValue == null) null else {
      val result: java.lang.Double = StatisticalUtils.FisherInv(xValue)
      if(isResultValid(result)) result else null
    }
  }

  /**
   * Takes a probability and the alpha and beta parameters. All three are passed as doubles without
   * truncation.
   */
  val InverseGammaDistribution = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'InverseGammaDistribution' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val alphaValue = rows(1).asInstanceOf[java.lang.Double]
    val betaValue = rows(2).asInstanceOf[java.lang.Double]
    if (xValue != null && alphaValue != null && betaValue != null) {
      val result: java.lang.Double = StatisticalUtils.GAMMAINV(xValue, alphaValue, betaValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes a probability, mean and standard deviation, all kept as doubles and passed to LOGINV in
   * that order.
   */
  val InverseLognormalDistribution = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'InverseLognormalDistribution' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val pValue = rows(0).asInstanceOf[java.lang.Double]
    val meanValue = rows(1).asInstanceOf[java.lang.Double]
    val standardDevValue = rows(2).asInstanceOf[java.lang.Double]
    if (pValue != null && meanValue != null && standardDevValue != null) {
      val result: java.lang.Double = StatisticalUtils.LOGINV(pValue, meanValue, standardDevValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Same arguments and handling as InverseLognormalDistribution, but it calls NORMINV instead.
   */
  val InverseNormDistribution = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'InverseNormDistribution' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val pValue = rows(0).asInstanceOf[java.lang.Double]
    val meanValue = rows(1).asInstanceOf[java.lang.Double]
    val standardDevValue = rows(2).asInstanceOf[java.lang.Double]
    if (pValue != null && meanValue != null && standardDevValue != null) {
      val result: java.lang.Double = StatisticalUtils.NORMINV(pValue, meanValue, standardDevValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes a probability and degrees of freedom. The degrees are truncated to Int, so 9.99 is
   * passed as 9.
   */
  val InverseTDistribution = (params: Row) => {
    if(params.length != 2)
      throw new ParseFunctionException("'InverseTDistribution' expression are supposed to have 2 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val nuValue = rows(1).asInstanceOf[java.lang.Double]
    if (xValue != null && nuValue != null) {
      val result: java.lang.Double = StatisticalUtils.TINV(xValue, nuValue.intValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes x, mean and standard deviation, with no cumulative flag. All three stay doubles.
   */
  val LogNormDist = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'LogNormDist' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val meanValue = rows(1).asInstanceOf[java.lang.Double]
    val standardDevValue = rows(2).asInstanceOf[java.lang.Double]
    if (xValue != null && meanValue != null && standardDevValue != null) {
      val result: java.lang.Double = StatisticalUtils.LOGNORMDIST(xValue, meanValue, standardDevValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes three values by position. The first two are truncated to Int and the third stays a
   * double, so 2.5, 4.9 and 0.3 pass 2, 4 and 0.3.
   */
  val NegBinomDist = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'NegBinomDist' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val fValue = rows(0).asInstanceOf[java.lang.Double]
    val sValue = rows(1).asInstanceOf[java.lang.Double]
    val pDevValue = rows(2).asInstanceOf[java.lang.Double]
    if (fValue != null && sValue != null && pDevValue != null) {
      val result: java.lang.Double = StatisticalUtils.NEGBINOMDIST(fValue.intValue, sValue.intValue, pDevValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes x, mean, standard deviation and a cumulative flag. A null x, mean or deviation yields
   * null without a call.
   */
  val NormDist = (params: Row) => {
    if(params.length != 4)
      throw new ParseFunctionException("'NormDist' expression are supposed to have 4 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val pValue = rows(0).asInstanceOf[java.lang.Double]
    val meanValue = rows(1).asInstanceOf[java.lang.Double]
    val standardDevValue = rows(2).asInstanceOf[java.lang.Double]
    val fcumValue = rows(3).asInstanceOf[java.lang.Double]
    if (pValue != null && meanValue != null && standardDevValue != null) {
      val result: java.lang.Double = StatisticalUtils.NORMDIST(pValue, meanValue, standardDevValue,
        if (fcumValue == null) true else fcumValue.intValue == 0)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes one z value. No mean or standard deviation is involved, so NORMSDIST receives only z.
   */
  val NormSDist = (params: Row) => {
    if(params.length != 1)
      throw new ParseFunctionException("'NormSDist' expression are supposed to have 1 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val zValue = rows(0).asInstanceOf[java.lang.Double]
    if (zValue == null) null else {
      val result: java.lang.Double = StatisticalUtils.NORMSDIST(zValue)
      if(isResultValid(result)) result else null
    }
  }

  /**
   * The Row order is n then x. Both are truncated to Int, so 5.8 and 2.1 are passed as 5 and 2.
   */
  val Permut = (params: Row) => {
    if(params.length != 2)
      throw new ParseFunctionException("'Permut' expression are supposed to have 2 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val nValue = rows(0).asInstanceOf[java.lang.Double]
    val xValue = rows(1).asInstanceOf[java.lang.Double]
    if (nValue != null && xValue != null) {
      val result: java.lang.Double = StatisticalUtils.PERMUT(nValue.intValue, xValue.intValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes a count, a mean and a cumulative flag. The count is truncated to Int while the mean
   * stays a double, so 3.7 with mean 2.5 passes 3 and 2.5.
   */
  val Poisson = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'Poisson' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val pValue = rows(0).asInstanceOf[java.lang.Double]
    val meanValue = rows(1).asInstanceOf[java.lang.Double]
    val fCumValue = rows(2).asInstanceOf[java.lang.Double]
    if (pValue != null && meanValue != null) {
      val result: java.lang.Double = StatisticalUtils.POISSON(pValue.intValue, meanValue,
        if (fCumValue == null) true else fCumValue.intValue == 0)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes x, mean and standard deviation and passes all three unchanged to
   * StatisticalUtils.Standardize.
   */
  val Standardize = (params: Row) => {
    if(params.length != 3)
      throw new ParseFunctionException("'Standardize' expression are supposed to have 3 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val meanValue = rows(1).asInstanceOf[java.lang.Double]
    val standardDevValue = rows(2).asInstanceOf[java.lang.Double]
    if (xValue != null && meanValue != null && standardDevValue != null) {
      val result: java.lang.Double = StatisticalUtils.Standardize(xValue, meanValue, standardDevValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes x and degrees of freedom. The degrees are truncated to Int before the call to TDIST.
   */
  val TDist = (params: Row) => {
    if(params.length != 2)
      throw new ParseFunctionException("'TDist' expression are supposed to have 2 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val dfValue = rows(1).asInstanceOf[java.lang.Double]
    if (xValue != null && dfValue != null) {
      val result: java.lang.Double = StatisticalUtils.TDIST(xValue, dfValue.intValue)
      if(isResultValid(result)) result else null
    } else null
  }

  /**
   * Takes x, alpha, beta and a cumulative flag. Alpha and beta stay doubles, and a last value of
   * 0.9 truncates to 0 and passes true.
   */
  val WeiBull = (params: Row) => {
    if(params.length != 4)
      throw new ParseFunctionException("'WeiBull' expression are supposed to have 4 parameters")
    val rows = params.toSeq.map(p => p match {
      case s: Number => s.doubleValue()
      case _ => throw new TypeMismatchException("Format parameters is not mismatch")
    }).toList
    val xValue = rows(0).asInstanceOf[java.lang.Double]
    val alphaValue = rows(1).asInstanceOf[java.lang.Double]
    val betaValue = rows(2).asInstanceOf[java.lang.Double]
    val fCumValue = rows(3).asInstanceOf[java.lang.Double]
    // Only x, alpha and beta are required to be non-null. A null flag is not an error and means
    // true.
    if (xValue != null && alphaValue != null && betaValue != null) {
      val result: java.lang.Double = StatisticalUtils.WEIBULL(xValue, alphaValue, betaValue,
        if (fCumValue == null) true else fCumValue.intValue == 0)
      if(isResultValid(result)) result else null
    } else null
  }
}
