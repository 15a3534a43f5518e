/*
 * An event whose default pre-handler runs one synchronous pass of CacheManager.cleanOutdatedCache
 * when handled.
 */
package com.ralrerix.lightning.event

import com.ralrerix.lightning.cache.CacheManager
import org.slf4j.LoggerFactory

class CacheTimeoutEvent extends Event[CacheTimeoutEvent] {
    private val logger = LoggerFactory.getLogger(classOf[CacheTimeoutEvent])

    override def getDefaultPreHandler: EventHandlerWrapper[CacheTimeoutEvent] = new EventHandlerWrapper[CacheTimeoutEvent]("defaultPre", event => {
        // The guard skips building the trace message when trace logging is off.
        if (logger.isTraceEnabled()) logger.trace("CacheTimeoutSwapEvent default pre handler is trigger!")
        CacheManager.cleanOutdatedCache
    })
}
