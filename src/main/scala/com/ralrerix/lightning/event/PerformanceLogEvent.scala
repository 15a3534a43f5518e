/*
 * An event carrying a message whose default main-phase handler logs it at trace level.
 */
package com.ralrerix.lightning.event

import org.slf4j.LoggerFactory
import org.joda.time.DateTime

case class PerformanceLogEvent(message: String) extends Event[PerformanceLogEvent] {
  val logger = LoggerFactory.getLogger(classOf[PerformanceLogEvent])
  override def getDefaultOnHandler: EventHandlerWrapper[PerformanceLogEvent] = {
    EventHandlerWrapper("PerformanceLogEvent.defaultOn", {
      (event: PerformanceLogEvent) => {
        // The timestamp is taken when the handler runs, not when the event was created.
        logger.trace("Performance_profile == " + DateTime.now.toString("yyyy-MM-dd HH:mm:ss.SSS EE") + " == " + event.message)
      }
    })
  }
}
