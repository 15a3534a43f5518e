package com.ralrerix.lightning.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * A single map per JVM, shared across threads through ConcurrentHashMap.
 */
object SQLInMemoryMeta {
  /**
    * Used to store cached sql in memory table name, path is the full file path string, like gs://xxx/xxxx/userinfo.json
    * tableName is the in memory table name
    */
  val filePathToTableNameMap = new ConcurrentHashMap[String, String]()

}
