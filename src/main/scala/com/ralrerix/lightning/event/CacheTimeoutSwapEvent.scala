/*
 * Expires cache entries either once or on a schedule: the pre-handler cleans immediately when
 * timeInterval is zero or negative, otherwise starts a one-thread scheduler that cleans every
 * timeInterval seconds and logs how many entries went. The post-handler cancels that schedule
 * through periodTask and ex, and setTimeInterval only matters if called before the pre-handler
 * runs.
 */
package com.ralrerix.lightning.event

import java.util.concurrent.{ScheduledFuture, ScheduledThreadPoolExecutor, TimeUnit}

import com.ralrerix.lightning.cache.CacheManager
import org.slf4j.LoggerFactory

class CacheTimeoutSwapEvent(var timeInterval: Long = 3600) extends Event[CacheTimeoutSwapEvent] {
    private val logger = LoggerFactory.getLogger(classOf[CacheTimeoutSwapEvent])
    var periodTask: Option[ScheduledFuture[_]] = None
    private var ex: ScheduledThreadPoolExecutor = null

    def setTimeInterval(timeVal: Long): Unit = {
        timeInterval = timeVal
    }

    override def getDefaultPreHandler: EventHandlerWrapper[CacheTimeoutSwapEvent] = new EventHandlerWrapper[CacheTimeoutSwapEvent]("defaultPre", event => {
        logger.trace("CacheTimeoutSwapEvent default pre handler is trigger!")

        if (timeInterval <= 0) {
            CacheManager.cleanOutdatedCache
        } else {
            ex = new ScheduledThreadPoolExecutor(1)
            val task = new Runnable {
                def run(): Unit = {
                    val old = CacheManager.size
                    CacheManager.cleanOutdatedCache
                    val now = CacheManager.size
                    logger.info((old-now) + " caches are timeout!")
                }
            }
            // An initial delay of 0 runs the first clean at once; with the default 3600 the next
            // follows an hour later.
            periodTask = Option(ex.scheduleAtFixedRate(task, 0, timeInterval, TimeUnit.SECONDS))
        }
    })

    override def getDefaultPostHandler: EventHandlerWrapper[CacheTimeoutSwapEvent] = new EventHandlerWrapper[CacheTimeoutSwapEvent]("defaultPost", event => {
        // periodTask is only set in the periodic branch, so a one-shot run leaves nothing to stop.
        if(periodTask.isDefined){
            periodTask.get.cancel(true)
            ex.shutdown()
        }
    })
}
