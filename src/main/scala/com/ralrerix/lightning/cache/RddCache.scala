/*
 * Wraps a Spark RDD so it can be persisted at a given level, released without blocking, and aged
 * in milliseconds.
 */
package com.ralrerix.lightning.cache

import org.apache.spark.rdd.RDD
import org.apache.spark.storage.StorageLevel

import scala.reflect.ClassTag

class RddCache[T: ClassTag](val rdd: RDD[T], val newLevel: StorageLevel, threshold: Long = 10 * 60 * 1000)(implicit ct: ClassTag[T]) extends Cacheable {

  var timestamp = System.currentTimeMillis()

  def cache(): RddCache[T] = {
    rdd.persist(newLevel)
    this.timestamp = System.currentTimeMillis()
    this
  }

  override def uncache(): RddCache[T] = {
    rdd.unpersist(false)
    this
  }

  // threshold is in milliseconds
  override def isTimeout(): Boolean = {
    // With the default 600000 ms, a cache refreshed 600001 ms ago reports true; exactly 600000 ms
    // does not.
    System.currentTimeMillis - this.timestamp > threshold
  }
}
