/*
 * Holds an arbitrary value; uncache() clears it to null and cache() does nothing.
 */
package com.ralrerix.lightning.cache

case class GeneralCache(var value: Any,
                        val threshold: Long = 10 * 60 * 1000) extends Cacheable {

  var timestamp = System.currentTimeMillis()

  def apply: Unit = cache()

  override def cache(): GeneralCache = this

  override def uncache(): GeneralCache = {
    value = null
    this
  }

  // threshold is in milliseconds
  override def isTimeout(): Boolean = {
    // Since cache() never refreshes timestamp, age always runs from construction; the default
    // limit is ten minutes.
    System.currentTimeMillis - this.timestamp > threshold
  }
}
