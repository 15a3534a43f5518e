/*
 * Base cache key made of a name, a typeID and the category number t. Its text joins all three with
 * no separator.
 */
package com.ralrerix.lightning.cache

class TypeCacheKey(val name: String, val typeID: String, val t: Int) extends Serializable {
  override def toString: String = {
    name + typeID + t.toString
  }
}
