/*
 * Thin wrappers that persist an RDD at one of four fixed Spark storage levels or unpersist it,
 * each returning the RDD so calls can be chained.
 */
package com.ralrerix.lightning.actions

import org.apache.spark.rdd.RDD
import org.apache.spark.storage.StorageLevel

object RDDCacher {
  def cacheWithMemory[T](rdd: RDD[T]): RDD[T] = rdd.persist(StorageLevel.MEMORY_ONLY)

  def cacheWithMemoryAndDisk[T](rdd: RDD[T]): RDD[T] = rdd.persist(StorageLevel.MEMORY_AND_DISK)

  def cacheWithMemorySer[T](rdd: RDD[T]): RDD[T] = rdd.persist(StorageLevel.MEMORY_ONLY_SER)

  def cacheWithMemoryAndDiskSer[T](rdd: RDD[T]): RDD[T] = rdd.persist(StorageLevel.MEMORY_AND_DISK_SER)

  def unCache[T](rdd: RDD[T]): RDD[T] = rdd.unpersist()
}
