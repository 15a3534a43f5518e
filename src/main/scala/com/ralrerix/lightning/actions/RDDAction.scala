/*
 * Row-level helpers over Spark RDDs: reshaping rows (dropping leading rows, truncating, removing
 * or casting columns), profiling one column into a caller-supplied array, and fetching or building
 * a cached RDD under a name and key. The reshaping methods return a new lazy RDD, while the
 * profiling methods run a Spark job at once and write into the array slot at colIndex.
 */
package com.ralrerix.lightning.actions

import com.ralrerix.lightning.cache.{CacheManager, Cacheable, GroupCacheKey, RddCache}
import com.ralrerix.lightning.transformations.RDDTransformation
import com.ralrerix.lightning.`type`.DataTypeUtil
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.{Row, RowFactory}
import org.apache.spark.sql.types.DataType
import org.apache.spark.storage.StorageLevel

object RDDAction {

  // Keeps only the rows whose position is n or later, dropping the first n rows
  def filterTopN(rdd: RDD[Row], n: Int): RDD[Row] =
    // zipWithIndex counts from 0, so with n = 2 the rows at indices 0 and 1 fail the test.
    rdd.zipWithIndex().filter(line => line._2 > n - 1).map(line => line._1)

  def subtractRow(rdd: RDD[Row], row: Row): RDD[Row] = RDDTransformation.subtractElement(rdd, row)

  def getFirst[T](rdd: RDD[T]): T = rdd.first()

  /**
   * length must not exceed any row's width, or row.get throws.
   */
  def truncateData(rdd: RDD[Row], length: Int): RDD[Row] = {
    rdd.map(row => {
      val newRow = new Array[Any](length)
      for (i <- 0 until length) {
        newRow.update(i, row.get(i))
      }
      Row(newRow: _*)
    })
  }

  def castWithColumnType(rdd: RDD[Row], types: Array[DataType]): RDD[Row] = {
    rdd.map(row => {
      val newRow = new Array[Any](row.size)
      for (i <- 0 until row.size) {
        newRow.update(i, DataTypeUtil.castWithDataType(types(i), row(i)))
      }
      Row(newRow: _*)
    })
  }

  /**
   * Offsets should be distinct and inside the row: the new width is row.length minus
   * offset.size(), so a duplicate leaves too few slots.
   */
  def eliminate(rdd: RDD[Row], offset: java.util.List[Integer]): RDD[Row] = {
    rdd.map(row => {
      val newRowArray: Array[Any] = new Array[Any](row.length - offset.size())
      var i:Int = 0
      for (index <- 0 until row.length) {
        if (!offset.contains(index)) {
          newRowArray(i) = row(index)
          i = i + 1
        }
      }
      Row(newRowArray: _*)
    })
  }

  def getCacheOrPut[A](rdd: => RDD[Any], name: String, key: String, action: RDD[Any] => A): A = {
    // Lazy, so the by-name rdd is built only on a cache miss.
    lazy val v = rdd
    val cache: Option[Cacheable] = CacheManager.get(GroupCacheKey(name, key))
    if (cache.isEmpty) {
      CacheManager.put(GroupCacheKey(name, key), new RddCache[Any](v, StorageLevel.MEMORY_AND_DISK))
      action(v)
    } else {
      // The stored entry must be an RddCache, or this cast fails.
      action(cache.get.asInstanceOf[RddCache[Any]].rdd)
    }
  }

  def getCardinality(rdd: RDD[Row], colIndex: Int, cardinalityArray: Array[Int]): Unit = {
    val colCardinalityNum = rdd.map(row => {
      row(colIndex)
    }).distinct().count().toInt
    cardinalityArray(colIndex) = colCardinalityNum
  }

  def getHasEmptyCell(rdd: RDD[Row], colIndex: Int, emptyCellArray: Array[Boolean]): Unit = {
    val eachCol = rdd.map(row => {
      row(colIndex)
    })
    val emptyCellCount = eachCol.filter(isCellNull(_)).count()
    emptyCellArray(colIndex) = if (emptyCellCount > 0) true else false
  }

  def isCellNull(x: Any): Boolean = x match {
    case o: Option[_] => o.isEmpty
    case null => true
    case v => v.equals("")
  }

  def print(rdd: RDD[Row]): Unit = {
    val rows = rdd.collect()
    rows.foreach(row => println(row))
  }
}
