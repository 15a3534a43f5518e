package com.ralrerix.lightning.event

import scala.reflect.ClassTag

// TODO: make it serializable
//TODO: add event categorization to tune event handler and manager
//TODO: add event scope to tune event handler and manager on top of event categorization to improve flexibility
class Event[T: ClassTag] {

  /**
   * Called without parentheses, so `event.apply` is the same as `fire()`.
   */
  def apply { fire() }

  /**
   * Handlers are found by the runtime class of `this`.
   */
  def fire() { EventManager.post(this) }

  /**
   * The three defaults do nothing; subclasses override only the phases they need.
   */
  def getDefaultPreHandler: EventHandlerWrapper[T] = {
    EventHandlerWrapper("default", (event: T) => {})
  }

  def getDefaultOnHandler: EventHandlerWrapper[T] = {
    EventHandlerWrapper("default", (event: T) => {})
  }

  def getDefaultPostHandler: EventHandlerWrapper[T] = {
    EventHandlerWrapper("default", (event: T) => {})
  }

  /**
   * Clears every phase's handlers registered under T, not just this instance's.
   */
  def removeAllHandlerOnThisEvent() {
    EventManager.unSubscribeAll[T]()
  }

}
