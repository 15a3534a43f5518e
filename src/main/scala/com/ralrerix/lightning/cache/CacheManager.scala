/*
 * Keeps a process-wide mutable map from TypeCacheKey to Cacheable values, calling cache() when
 * entries are added and uncache() when they are removed or reset. Lookups either fetch one key or
 * filter the map by key equality, key class, value class, name or typeID, and copy the matches
 * into an array. When trace logging is on, adds and removals fire a PerformanceLogEvent.
 * cleanOutdatedCache evicts the entries whose isTimeout reports true.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.event.PerformanceLogEvent
import org.slf4j.LoggerFactory

import scala.collection.mutable
import scala.reflect.ClassTag

/**
  * The Cache Store is a mutable Map. The key is the TypeCacheKey, value is the Cacheable
  */
class CacheManager {

}

object CacheManager {
  private[this] val cacheStore = mutable.Map[TypeCacheKey, Cacheable]()
  private val logger = LoggerFactory.getLogger(classOf[CacheManager])

  def put(k: TypeCacheKey, v: Cacheable, manuallyCache: Boolean = false): Any = {
    if (logger.isTraceEnabled()) {
      new PerformanceLogEvent("Add cache:" + k.name).fire()
    }

    // When manuallyCache is true, v is stored without calling its cache().
    if (!manuallyCache) {
      v.cache()
    }
    cacheStore.put(k, v)
  }

  def filterBy(k: TypeCacheKey): Array[(TypeCacheKey, Cacheable)] = {
    cacheStore.view.filter(fk => {
      k == fk._1
    }).toArray
  }

  def filterByCacheKeyName[T: ClassTag](name: String = "")(implicit ct: ClassTag[T]): Array[(TypeCacheKey, Cacheable)] = {
    val clz = ct.runtimeClass.getCanonicalName

    cacheStore.view.filter(fk => {
      val kclz = fk._1.getClass.getCanonicalName
      // The key's class must equal T, and an empty name matches any key name.
      kclz == clz && ((name == fk._1.name) | name.isEmpty)
    }).toArray
  }

  def filterByCacheType[T: ClassTag](typeId: String = "")(implicit ct: ClassTag[T]): Array[(TypeCacheKey, Cacheable)] = {
    val clz = ct.runtimeClass.getCanonicalName

    cacheStore.view.filter(fk => {
      // Unlike the other class filters, T is matched against the cached value's class, while
      // typeId is still read from the key.
      val kclz = fk._2.getClass.getCanonicalName
      kclz == clz && ((typeId == fk._1.typeID) | typeId.isEmpty)
    }).toArray
  }

  def filterByCacheKeyTypeId[T: ClassTag](typeId: String = "")(implicit ct: ClassTag[T]): Array[(TypeCacheKey, Cacheable)] = {
    val clz = ct.runtimeClass.getCanonicalName

    cacheStore.view.filter(fk => {
      val kclz = fk._1.getClass.getCanonicalName
      kclz == clz && ((typeId == fk._1.typeID) | typeId.isEmpty)
    }).toArray
  }

  def cleanOutdatedCache = {
    cacheStore.view.filter(p => p._2.isTimeout).foreach(fk => {
      val (k, v) = fk
      remove(k)
      if (logger.isTraceEnabled()) {
        new PerformanceLogEvent("Outdated cache is removed:" + k.name).fire()
      }
    })
  }

  def remove(k: TypeCacheKey) = {
    if (logger.isTraceEnabled()) {
      new PerformanceLogEvent("Remove cache:" + k.name).fire()
    }
    // Throws NoSuchElementException if k isn't stored, before anything is removed.
    get(k).get.uncache()
    cacheStore.remove(k)
  }

  def get(k: TypeCacheKey): Option[Cacheable] = {
    cacheStore.get(k)
  }

  def size = {
    cacheStore.size
  }

  /**
   * Calls uncache() on every entry, then empties the map.
   */
  def reset = {
    cacheStore.foreach((kc: (TypeCacheKey, Cacheable)) => {
      val (k, c) = kc
      if (logger.isTraceEnabled()) {
        new PerformanceLogEvent("Uncached:" + k.name).fire()
      }
      c.uncache()
    })
    cacheStore.clear()
  }
}
