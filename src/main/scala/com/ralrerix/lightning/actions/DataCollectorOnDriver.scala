/*
 * Brings RDD or DataFrame contents back to the driver as java.util.List values, with RDD arrays
 * turned into Java lists by the implicit JavaConversions wrapping.
 */
package com.ralrerix.lightning.actions

import org.apache.spark.rdd.RDD

import scala.reflect.ClassTag
import org.apache.spark.sql._
import scala.collection.JavaConversions._

object DataCollectorOnDriver {
  def collect[T: ClassTag] (rdd : RDD[T]) : java.util.List[T] = {
    rdd.collect().toSeq
  }
  
  def takeSample[T: ClassTag] (rdd : RDD[T], num: Int) : java.util.List[T] = {
    // Sampling is without replacement, so at most the RDD's element count comes back.
    rdd.takeSample(false, num).toSeq
  }
  
  def take[T: ClassTag] (rdd : RDD[T], num: Int) : java.util.List[T] = {
    rdd.take(num).toSeq
  }
  
  def collect(df: DataFrame): java.util.List[Row] = {
    df.collectAsList()
  }
}
