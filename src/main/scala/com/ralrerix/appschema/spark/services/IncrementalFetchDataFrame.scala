/*
 * Serves row ranges of a DataFrame: rows are indexed once with zipWithIndex, and each request
 * filters that indexed RDD and rebuilds a DataFrame with the original schema; getNextChunk pages
 * forward from a cursor that resetCursor sets back to 0.
 */
package com.ralrerix.appschema.spark.services

import org.apache.spark.sql.{DataFrame, SQLContext}

class IncrementalFetchDataFrame(val mDataFrame : DataFrame) {
  var mCursor : Long = 0
  val zippedRDD = mDataFrame.rdd.zipWithIndex()
  val mSchema = mDataFrame.schema

  // -1 means the row count has not been computed yet
  var mCount: Long = -1
  val sqlContext : SQLContext = mDataFrame.sqlContext

  def getNextChunk(size : Long) = {
    // The cursor is copied to a local because the filter runs lazily, so reading mCursor inside it
    // would see the value after it was advanced.
    val cursor = mCursor
    val resultDF = sqlContext.createDataFrame(zippedRDD.filter(v=>(v._2 >= cursor && v._2 < (cursor + size))).map(a=>a._1),mSchema)
    mCursor = mCursor + size
    resultDF
  }

  def resetCursor(): Unit = {
    mCursor = 0
  }

  def fetchData(startRow : Long, endRow : Long) = {
    sqlContext.createDataFrame(zippedRDD.filter(v=>(v._2 >= startRow && v._2 < endRow)).map(a=>a._1),mSchema)
  }

  def getRowCount() : Long = {
    if(mCount == -1){
      mCount = mDataFrame.count()
    }
    mCount
  }
}
