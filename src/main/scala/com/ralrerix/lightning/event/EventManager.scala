/*
 * Routes posted events through three phases of handlers, pre, main and post, each kept in its own
 * Registry inside the singleton object. The abstract class declares the contract and the object
 * implements it: each subscribe or unsubscribe call picks one registry and delegates to it,
 * returning the singleton so calls can be chained. Posting runs the handlers the pre registry
 * finds before those of the main registry, and those before the post registry. Type-wide
 * operations take the event type from the implicit ClassTag.
 */
package com.ralrerix.lightning.event

import scala.reflect.ClassTag

abstract class EventManager {

  def post[T](event: T)(implicit c: ClassTag[T]): Unit
  def preSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager
  def subscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager
  def postSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager
  def unSubscribeAll[T]()(implicit c: ClassTag[T]): EventManager
  def unSubscribeAll[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager
  def preUnSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager
  def unSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager
  def postUnSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager
  def canHandleEventType[T](implicit c: ClassTag[T]): Boolean

}

object EventManager extends EventManager {

  private[this] val preEventHandlerRegistry = new Registry
  private[this] val eventHandlerRegistry = new Registry
  private[this] val postEventHandlerRegistry = new Registry

  /**
   * Handlers run synchronously on the caller's thread, so an exception thrown by one handler
   * propagates out and skips the remaining handlers and phases.
   */
  override def post[T](event: T)(implicit c: ClassTag[T]) {
    Array(preEventHandlerRegistry, eventHandlerRegistry, postEventHandlerRegistry).foreach(registry => {
      registry.lookUpEventHandler(event).toArray.foreach(f => f.handler(event))
    })
  }

  override def preSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager = {
    add[T](preEventHandlerRegistry, eventHandler)
  }
  override def postSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager = {
    add[T](postEventHandlerRegistry, eventHandler)
  }

  /**
   * Shared by the three subscribe methods; the ClassTag context bound forwards the caller's type
   * to the registry.
   */
  private def add[T: ClassTag](registry: Registry, eventHandler: EventHandlerWrapper[T]): EventManager = {
    registry.registerEventHandler(eventHandler)
    EventManager
  }

  override def subscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager = {
    add(eventHandlerRegistry, eventHandler)
  }

  override def unSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager = {
    remove(eventHandlerRegistry, eventHandler)
  }

  /**
   * Removes this one handler from all three phases, after printing the type's ClassTag to standard
   * output.
   */
  override def unSubscribeAll[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager = {
    println("unSubscribeAll + " + c.toString)
    Array(preEventHandlerRegistry, eventHandlerRegistry, postEventHandlerRegistry).foreach(r => { remove[T](r, eventHandler) })
    EventManager
  }

  /**
   * Clears every handler of type T in all three phases, not just one handler.
   */
  def unSubscribeAll[T]()(implicit c: ClassTag[T]): EventManager = {
    Array(preEventHandlerRegistry, eventHandlerRegistry, postEventHandlerRegistry).foreach(r => { remove[T](r) })
    EventManager
  }

  private def remove[T: ClassTag](registry: Registry): EventManager = {
    registry.unregisterEvent[T]()
    EventManager
  }

  override def postUnSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager = {
    remove(postEventHandlerRegistry, eventHandler)
  }

  private def remove[T: ClassTag](registry: Registry, eventHandler: EventHandlerWrapper[T]): EventManager = {
    registry.unregisterEventHandler(eventHandler)
    EventManager
  }

  override def preUnSubscribe[T](eventHandler: EventHandlerWrapper[T])(implicit c: ClassTag[T]): EventManager = {
    remove(preEventHandlerRegistry, eventHandler)
  }

  /**
   * The non-short-circuit | queries every registry; the result is true if any phase holds a
   * handler for T, and false when none does.
   */
  override def canHandleEventType[T](implicit c: ClassTag[T]): Boolean = {
    var result = false
    Array(preEventHandlerRegistry, eventHandlerRegistry, postEventHandlerRegistry).foreach(r => result = result | r.hasEventHandlerFor[T])
    result
  }

}
