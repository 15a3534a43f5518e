/*
 * Wraps a Spark DataFrame so it can be persisted at a chosen storage level, released without
 * blocking, and reported as timed out once its age in whole seconds exceeds threshold.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.conf.HGOSConfiguration
import org.apache.spark.sql.DataFrame
import org.apache.spark.storage.StorageLevel

case class DataFrameCache (val df: DataFrame,
                           val newLevel: StorageLevel = StorageLevel.MEMORY_AND_DISK,
                           val threshold: Long = HGOSConfiguration.get().getInt("hgos.spark.cache.timeout", 600)) extends Cacheable {

  var timestamp = System.currentTimeMillis()

  override def uncache(): DataFrameCache = {
    df.unpersist(false)
    this
  }

  override def cache(): DataFrameCache = {
    df.persist(newLevel)
    // Restarting the clock here means re-caching postpones expiry, while uncache leaves the clock
    // untouched.
    this.timestamp = System.currentTimeMillis()
    this
  }

  // threshold is in seconds
  override def isTimeout(): Boolean = {
    (System.currentTimeMillis() - this.timestamp) / 1000 > threshold
  }
}
