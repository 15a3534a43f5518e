/*
 * Integer codes for the Group, System and DataSource cache categories.
 */
package com.ralrerix.lightning.cache

class CacheType {

}

object CacheType {
  //Group
  val Group = 0
  //System
  val System = 1
  //DataSource
  val DataSource = 2
}
