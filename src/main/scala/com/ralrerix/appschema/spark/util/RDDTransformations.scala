package com.ralrerix.appschema.spark.util

import org.apache.spark.rdd.RDD
import org.apache.spark.sql.DataFrame

object RDDTransformations {
  //  turn a dataframe's column into an rdd of double
  def dataFrameToDoubleRDD(dataFrame: DataFrame, column: String): RDD[Double] = {
    // Nulls are dropped before conversion, NaN and infinities after, so only finite doubles
    // remain.
    dataFrame.select(column).rdd
      .filter(x => x.isNullAt(0) == false)
      .map(x => x.getAs[Number](0).doubleValue())
      .filter(d => !(d.isInfinite || d.isNaN))
  }
}
