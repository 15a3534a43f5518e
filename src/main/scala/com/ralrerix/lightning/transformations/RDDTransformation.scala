package com.ralrerix.lightning.transformations

import org.apache.spark.rdd.RDD

import scala.reflect.ClassTag

object RDDTransformation {

  /**
   * Returns a new RDD excluding the row passed as an argument.
   *
   * @param rdd RDD from where row should be excluded.
   * @param row Row to be excluded.
   * @tparam T Object type, it can be a LRow, for example.
   * @return The new RDD with the row excluded.
   */
  def subtractElement[T: ClassTag](rdd: RDD[T], row: T): RDD[T] = {
    val seq = List(row)
    val rowRdd = rdd.context.parallelize(seq)
    // subtract removes every element equal to row, not just one, comparing by equals and hashCode.
    rdd.subtract(rowRdd)
  }
}
