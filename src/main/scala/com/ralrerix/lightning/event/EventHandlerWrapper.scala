/*
 * Pairs an event handler for type T with a string identifier.
 */
package com.ralrerix.lightning.event

import scala.reflect.ClassTag

case class EventHandlerWrapper[T: ClassTag](identifier: String, handler: EventHandler[T])
