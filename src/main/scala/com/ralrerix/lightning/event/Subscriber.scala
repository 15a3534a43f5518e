/*
 * Registers event handlers with EventManager at three stages: pre, on and post. The plain methods
 * pass the wrapper through unchanged. Each Once variant wraps it under the original identifier
 * plus a stage suffix. The wrapper runs the caller's handler, then asks that same stage to
 * unsubscribe the suffixed identifier.
 */
package com.ralrerix.lightning.event

import scala.reflect.ClassTag

trait Subscriber {
  def preOnce[T: ClassTag](h: EventHandlerWrapper[T]): Unit = {
    val id = h.identifier + ":PreExecuteOnce"
    val executeOnce = new EventHandlerWrapper[T](id, (event: T) => {
      h.handler(event)
      // Removal passes a fresh no-op wrapper that shares only the suffixed identifier, not the
      // registered closure.
      EventManager.preUnSubscribe(new EventHandlerWrapper[T](id, (e: T) => {}))
    })
    EventManager.preSubscribe(executeOnce)
  }
  def pre[T : ClassTag](h: EventHandlerWrapper[T]): Unit = {
    EventManager.preSubscribe[T](h)
  }
  def onOnce[T : ClassTag](h: EventHandlerWrapper[T]): Unit = {
    val id = h.identifier + ":OnExecuteOnce"
    val executeOnce = new EventHandlerWrapper[T](id, (event: T) => {
      h.handler(event)
      EventManager.unSubscribe(new EventHandlerWrapper[T](id, (e: T) => {}))
    })
    EventManager.subscribe(executeOnce)
  }
  def on[T : ClassTag](h: EventHandlerWrapper[T]): Unit = {
    EventManager.subscribe[T](h)
  }
  def postOnce[T : ClassTag](h: EventHandlerWrapper[T]): Unit = {
    val id = h.identifier + ":PostExecuteOnce"
    val executeOnce = new EventHandlerWrapper[T](id, (event: T) => {
      h.handler(event)
      EventManager.postUnSubscribe(new EventHandlerWrapper[T](id, (e: T) => {}))
    })
    EventManager.postSubscribe(executeOnce)
  }
  def post[T : ClassTag](h: EventHandlerWrapper[T]): Unit = {
    EventManager.postSubscribe[T](h)
  }
}

/**
 * The companion instance lets callers subscribe without mixing in the trait.
 */
object Subscriber extends Subscriber
