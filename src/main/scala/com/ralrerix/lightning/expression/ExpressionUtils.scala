/*
 * Registers a fixed set of Spark SQL user-defined functions, in date-time, math, statistical and
 * financial groups, so that SQL text can call them by name. selfInit takes two contexts from the
 * context factory, the plain SQL one and the Hive one, and passes each to registerUDF. registerUDF
 * binds each SQL name to a function value taken from Datetime, MathUdf, Statistical or Financial.
 * A query can use these names only after registerUDF has run on the context it goes through.
 */
package com.ralrerix.lightning.expression

import com.ralrerix.lightning.context.HgosContextFactory.getContext
import org.apache.spark.sql.SQLContext

object ExpressionUtils {

  /**
   * Registers into each context with its own call, so a query through either context sees the
   * functions only once that context's call has returned; run this before any query that uses
   * these names.
   */
  def selfInit(): Unit = {
    // getContext is looked up again for each line, so each registration uses whatever context the
    // factory returns at that moment.
    registerUDF(getContext.sql)
    registerUDF(getContext.hive)
  }
  /**
    * register UDF
    */
  def registerUDF(sqlContext: SQLContext) = {

    /*-------------------------------------Datetime start----------------------------------------------------*/
    sqlContext.udf.register("dayofweek", Datetime.dayofweek)

    // Spark infers each function's argument and result SQL types from the Scala type of the
    // function value passed here, so changing a function's signature also changes what SQL callers
    // must pass and get back.
    sqlContext.udf.register("millisecond", Datetime.millisecond)

    sqlContext.udf.register("yearenddate", Datetime.yearenddate)
    /*-------------------------------------Datetime end----------------------------------------------------*/

    /*------------------------------------- MathUdf start----------------------------------------------------*/
      sqlContext.udf.register("Combine", MathUdf.Combine)

      // Each register call binds one name in this context's function registry, and registering a
      // name that is already bound replaces the earlier binding.
      sqlContext.udf.register("Randbetween", MathUdf.Randbetween)

      sqlContext.udf.register("Round2", MathUdf.Round2)

      sqlContext.udf.register("Asinh", MathUdf.Asinh)

      sqlContext.udf.register("Acosh", MathUdf.Acosh)

      sqlContext.udf.register("Atanh", MathUdf.Atanh)
    /*-------------------------------------MathUdf end----------------------------------------------------*/

    /*------------------------------------- Statistical start----------------------------------------------------*/
      sqlContext.udf.register("BetaDist", Statistical.BetaDist)

      // The statistical group maps each name straight to a same-named member of Statistical; the
      // SQL name is fixed here and is not derived from the member.
      sqlContext.udf.register("BinomialDist", Statistical.BinomialDist)

      sqlContext.udf.register("ChiDist", Statistical.ChiDist)

      sqlContext.udf.register("Confidence", Statistical.Confidence)

      sqlContext.udf.register("CritBinom", Statistical.CritBinom)

      sqlContext.udf.register("ExponDist", Statistical.ExponDist)

      sqlContext.udf.register("FDistribution", Statistical.FDistribution)

      sqlContext.udf.register("Fisher", Statistical.Fisher)

      sqlContext.udf.register("Forecast", Statistical.Forecast)

      sqlContext.udf.register("GammaDistribution", Statistical.GammaDistribution)

      sqlContext.udf.register("Growth", Statistical.Growth)

      sqlContext.udf.register("HypergeometricDistribution", Statistical.HypergeometricDistribution)

      sqlContext.udf.register("InverseBetaDistribution", Statistical.InverseBetaDistribution)

      // This name starts in lower case unlike its neighbours, but Spark resolves function names
      // without regard to case by default, so callers may write it either way.
      sqlContext.udf.register("inverseChiDistribution", Statistical.inverseChiDistribution)

      sqlContext.udf.register("InverseFDistribution", Statistical.InverseFDistribution)

      sqlContext.udf.register("InverseFisher", Statistical.InverseFisher)

      sqlContext.udf.register("InverseGammaDistribution", Statistical.InverseGammaDistribution)

      sqlContext.udf.register("InverseLognormalDistribution", Statistical.InverseLognormalDistribution)

      sqlContext.udf.register("InverseNormDistribution", Statistical.InverseNormDistribution)

      sqlContext.udf.register("InverseTDistribution", Statistical.InverseTDistribution)

      sqlContext.udf.register("LogNormDist", Statistical.LogNormDist)

      sqlContext.udf.register("NegBinomDist", Statistical.NegBinomDist)

      sqlContext.udf.register("NormDist", Statistical.NormDist)

      sqlContext.udf.register("NormSDist", Statistical.NormSDist)

      sqlContext.udf.register("Permut", Statistical.Permut)

      sqlContext.udf.register("Poisson", Statistical.Poisson)

      sqlContext.udf.register("Standardize", Statistical.Standardize)

      sqlContext.udf.register("TDist", Statistical.TDist)

      // This is the last statistical binding; a new statistical function becomes callable only
      // once it has its own line in this block.
      sqlContext.udf.register("WeiBull", Statistical.WeiBull)
    /*-------------------------------------Statistical end----------------------------------------------------*/

    /*------------------------------------- Financial start----------------------------------------------------*/
      sqlContext.udf.register("Accrint", Financial.Accrint)

      // The financial group maps each name to the Financial member with the same spelling, so
      // renaming a member here changes only the Scala side, and the SQL name stays as written in
      // the string.
      sqlContext.udf.register("Accrintm", Financial.Accrintm)

      sqlContext.udf.register("Coupdaybs", Financial.Coupdaybs)

      sqlContext.udf.register("Coupdays", Financial.Coupdays)

      sqlContext.udf.register("Coupdaysnc", Financial.Coupdaysnc)

      sqlContext.udf.register("Coupncd", Financial.Coupncd)

      sqlContext.udf.register("Coupnum", Financial.Coupnum)

      sqlContext.udf.register("Couppcd", Financial.Couppcd)

      sqlContext.udf.register("Cumipmt", Financial.Cumipmt)

      sqlContext.udf.register("Cumprinc", Financial.Cumprinc)

      sqlContext.udf.register("Db", Financial.Db)

      sqlContext.udf.register("Ddb", Financial.Ddb)

      sqlContext.udf.register("Disc", Financial.Disc)

      sqlContext.udf.register("Dollarde", Financial.Dollarde)

      sqlContext.udf.register("Dollarfr", Financial.Dollarfr)

      sqlContext.udf.register("Duration", Financial.Duration)

      sqlContext.udf.register("Effect", Financial.Effect)

      sqlContext.udf.register("Fv", Financial.Fv)

      sqlContext.udf.register("Intrate", Financial.Intrate)

      sqlContext.udf.register("Ipmt", Financial.Ipmt)

      sqlContext.udf.register("Mduration", Financial.Mduration)

      sqlContext.udf.register("Nominal", Financial.Nominal)

      sqlContext.udf.register("Nper", Financial.Nper)

      sqlContext.udf.register("Oddfprice", Financial.Oddfprice)

      sqlContext.udf.register("Oddfyield", Financial.Oddfyield)

      sqlContext.udf.register("Oddlprice", Financial.Oddlprice)

      sqlContext.udf.register("Oddlyield", Financial.Oddlyield)

      // Spark's register overloads accept functions of up to 22 arguments, which bounds the arity
      // of any function added to this list.
      sqlContext.udf.register("Pmt", Financial.Pmt)

      sqlContext.udf.register("Ppmt", Financial.Ppmt)

      sqlContext.udf.register("Price", Financial.Price)

      sqlContext.udf.register("Pricedisc", Financial.Pricedisc)

      sqlContext.udf.register("Pricemat", Financial.Pricemat)

      sqlContext.udf.register("Pv", Financial.Pv)

      sqlContext.udf.register("Rate", Financial.Rate)

      sqlContext.udf.register("Received", Financial.Received)

      sqlContext.udf.register("Sln", Financial.Sln)

      sqlContext.udf.register("Syd", Financial.Syd)

      sqlContext.udf.register("Tbilleq", Financial.Tbilleq)

      sqlContext.udf.register("Tbillprice", Financial.Tbillprice)

      sqlContext.udf.register("Tbillyield", Financial.Tbillyield)

      sqlContext.udf.register("Vdb", Financial.Vdb)

      sqlContext.udf.register("Yield", Financial.Yield)

      sqlContext.udf.register("YieldDisc", Financial.YieldDisc)

      // This is the final registration, so once this line returns every name listed in this method
      // is bound in the given context.
      sqlContext.udf.register("Yieldmat", Financial.Yieldmat)
    /*-------------------------------------Financial end----------------------------------------------------*/
  }
}
