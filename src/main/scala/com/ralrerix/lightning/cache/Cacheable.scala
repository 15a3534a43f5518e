/*
 * Serializable contract that CacheManager entries implement to cache, uncache and report expiry.
 */
package com.ralrerix.lightning.cache

abstract class Cacheable extends Serializable {
  def uncache(): Any

  def cache(): Any

  def isTimeout(): Boolean
}
