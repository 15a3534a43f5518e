/*
 * A cache key in the group category: it passes name and typeID through and fixes the category to
 * CacheType.Group.
 */
package com.ralrerix.lightning.cache

case class GroupCacheKey(override val name: String, override val typeID: String) extends TypeCacheKey(name, typeID, CacheType.Group) {

}
