/*
 * Persists a DataFrame at one of four Spark storage levels, or unpersists it, returning the
 * DataFrame so calls can chain.
 */
package com.ralrerix.lightning.actions

import org.apache.spark.sql._
import org.apache.spark.storage.StorageLevel

object DataFrameCacher {
  def cacheWithMemory(df: DataFrame):DataFrame = {
    df.persist(StorageLevel.MEMORY_ONLY)
  }
   
  def cacheWithMemoryAndDisk(df: DataFrame):DataFrame = {
    df.persist(StorageLevel.MEMORY_AND_DISK)
  }

  def cacheWithMemorySer(df: DataFrame):DataFrame = {
    df.persist(StorageLevel.MEMORY_ONLY_SER)
  }
   
  /**
   * The _SER levels store partitions serialized, using less memory at extra CPU cost, and the disk
   * levels spill partitions that don't fit instead of recomputing them.
   */
  def cacheWithMemoryAndDiskSer(df: DataFrame):DataFrame = {
    df.persist(StorageLevel.MEMORY_AND_DISK_SER)
  }
  
  def unCache(df: DataFrame):DataFrame = {
    df.unpersist()
  }
}
