/*
 * Null-tolerant math functions on boxed java.lang.Double, where a null or out-of-domain argument
 * yields null instead of throwing. Asinh, Acosh and Atanh invert Math.sinh, cosh and tanh by
 * passing a start pair to the shared secant solver hyperbolicValue with tolerance MAXERROR.
 */
package com.ralrerix.lightning.expression

import java.lang.Double

import scala.util.Random

object MathUdf {

  val Combine : (Double, Double) => Integer = (num : Double, numChosen : Double) =>  {
    if (num == null || numChosen == null) {
      null
    } else {
      // Both arguments are truncated, so Combine(5.9, 2.2) computes C(5, 2).
      val n = num.toInt
      val k = numChosen.toInt
      if (n < 0 || k < 0 || n < k){
        null
      } else {
        var d = 1.0

        // For n=5, k=2, d goes 5.0 then 5*4/2 = 10.0; adding 0.5 before floor absorbs floating
        // drift.
        for (i <- 0 until k){
          d = d * ((n - i ).toDouble / ( i + 1 ).toDouble)
        }

        Math.floor(d + 0.5).toInt
      }
    }
  }

  val Randbetween : (Double, Double) => Double = (bottom : Double, top : Double) => {
    if (bottom == null || top == null) {
      null
    }
    else if (bottom > top){
      null
    }
    else
      // Result lies in [bottom, top); equal bounds return bottom.
      Random.nextDouble() * (top - bottom) + bottom
  }

  val Round2 : (Double, Integer) => Double = (input : Double, scale : Integer)  => {
    if (input == null || scale == null){
      null
    }
    else {
      var bd = BigDecimal(input)
      // Half-up rounding, so 1.25 at scale 1 gives 1.3.
      bd = bd.setScale(scale, BigDecimal.RoundingMode.HALF_UP)
      bd.toDouble
    }
  }

  val Asinh : (Double) => Double = (input : Double) => {
    if (input == null)
      null
    else {
      //asinh = ln(x + sqrt(x*x+1))

      def f(x: scala.Double): Double = Math.sinh(x)

      var result = 0.0
      // For |x| > 1, asinh(x) lies near ln(2|x|), so that value and zero start the search.
      if (input > 1.0)
        result = hyperbolicValue(f, input, 0.0, Math.log(2.0*input), MAXERROR)
      else if (input < -1.0)
        result = hyperbolicValue(f, input, -Math.log(-2.0*input), 0.0, MAXERROR)
      else if (input > 0)
        result = hyperbolicValue(f, input, 0.0, 1.0, MAXERROR)
      else
        // Zero converges exactly: from 0 and -1 the first step lands on 0, and the next step is
        // zero.
        result = hyperbolicValue(f, input, 0.0, -1.0, MAXERROR)

      result
    }
  }

  val Acosh : (Double) => Double = (input : Double) => {
    if (input == null) {
      null
    }
    else if (input < 1.0) {
      null
    }
    else{
      //acosh = ln(x + sqrt(x*x-1))

      def f(x: scala.Double): Double = Math.cosh(x)

      hyperbolicValue(f, input, 0.0, Math.log(2.0*input), MAXERROR)
    }
  }

  val Atanh : (Double) => Double = (input : Double) => {
    if (input == null) {
      null
    }
    else if (input >= 1 || input <= -1){
      null
    }
    else{
      //atanh = ln((1+x)/(1-x))/2

      def f(x : scala.Double) : Double = Math.tanh(x)

      hyperbolicValue(f, input, 0.0, 1.0, MAXERROR)
    }
  }

  //Secant method
  private val MAXERROR = 1.0e-10

  /**
   * Secant iteration on realFunc(x) - input, where d is the last step scaled by -f1/df. It stops
   * once a step is within error, or returns early when df is zero.
   */
  private def hyperbolicValue(realFunc : scala.Double => Double, input : Double, first : Double, second : Double, error : Double) : Double ={
    var f0 = realFunc(first) - input
    var f1 = 0.0
    var x1 = second
    var df = 0.0
    var d = second - first

    while (Math.abs(d) > error){
      f1 = realFunc(x1) - input
      df = f1 - f0
      if (df != 0){
        d = d * ( - f1 / df )
        x1 = x1 + d
        f0 = f1
      }
      else
      {
        return x1
      }
    }
    x1
  }

}
