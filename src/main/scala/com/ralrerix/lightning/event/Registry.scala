package com.ralrerix.lightning.event

import scala.collection.mutable
import scala.reflect.ClassTag

/**
 * The handlers of one phase, kept per event class in the order they were registered. A handler is
 * found by the runtime class of the event posted, and removed by its identifier.
 */
class Registry {

  private[this] val handlers = mutable.Map[Class[_], List[EventHandlerWrapper[_]]]()

  private def key[T](implicit c: ClassTag[T]): Class[_] = c.runtimeClass

  def registerEventHandler[T: ClassTag](eventHandler: EventHandlerWrapper[T]): Unit = synchronized {
    handlers.put(key[T], handlers.getOrElse(key[T], Nil) :+ eventHandler)
  }

  /**
   * The handlers registered for the event's class when the lookup is made; later changes to the
   * registry do not touch the list returned.
   */
  def lookUpEventHandler[T: ClassTag](event: T): List[EventHandlerWrapper[T]] = synchronized {
    val clz = if (event == null) key[T] else event.getClass
    handlers.getOrElse(clz, Nil).asInstanceOf[List[EventHandlerWrapper[T]]]
  }

  def unregisterEvent[T: ClassTag](): Unit = synchronized {
    handlers.remove(key[T])
  }

  def unregisterEventHandler[T: ClassTag](eventHandler: EventHandlerWrapper[T]): Unit = synchronized {
    handlers.get(key[T]).foreach(list => {
      val left = list.filterNot(_.identifier == eventHandler.identifier)
      if (left.isEmpty) handlers.remove(key[T]) else handlers.put(key[T], left)
    })
  }

  def hasEventHandlerFor[T: ClassTag]: Boolean = synchronized {
    handlers.contains(key[T])
  }
}
