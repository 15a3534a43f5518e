/*
 * A cache key in the system category: it passes name and typeID through and fixes the category to
 * CacheType.System.
 */
package com.ralrerix.lightning.cache

case class SystemCacheKey(override val name: String, override val typeID: String) extends TypeCacheKey(name, typeID, CacheType.System) {

}
