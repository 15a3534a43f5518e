package com.ralrerix.lightning.transformations

import org.apache.spark.streaming._

object StreamingDemo {
  /**
   * reduce joins each batch's words with no separator, so every batch prints as one string.
   */
  def wordCount(ssc: StreamingContext): Unit = {

    // Create a DStream that will connect to hostname:port, like localhost:6666
    val lines = ssc.socketTextStream("localhost", 6666)

    // Split each line into words and concatenate them
    val words = lines.flatMap(_.split(" ")).reduce(_ + _)

    // Print the first ten elements of each RDD generated in this DStream to the console
    words.print()
  }
}
