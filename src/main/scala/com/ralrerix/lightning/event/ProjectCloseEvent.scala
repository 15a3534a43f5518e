/*
 * On project close, the default pre-handler removes from CacheManager every entry whose
 * GroupCacheKey matches the event's project id.
 */
package com.ralrerix.lightning.event

import com.ralrerix.lightning.cache.{CacheManager, GroupCacheKey}
import org.slf4j.LoggerFactory

case class ProjectCloseEvent(projectId: String = "") extends Event[ProjectCloseEvent] {
  private val logger = LoggerFactory.getLogger(classOf[ProjectCloseEvent])

  // Drops every cache entry grouped under the fired event's project id
  override def getDefaultPreHandler = EventHandlerWrapper("defaultPre", (event: ProjectCloseEvent) => {
    logger.trace("ProjectCloseEvent default pre handler is trigger!")
    val allCacheInProject =  CacheManager.filterByCacheKeyTypeId[GroupCacheKey](event.projectId)
    for( item <- allCacheInProject ) {
      // Each filtered pair's first element is the cache key handed to remove.
      CacheManager.remove(item._1)
}
  })
}
