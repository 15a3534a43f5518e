/*
 * Gives Java callers access to the Scala EventManager singleton. Each call turns a Java Class into
 * the ClassTag that the Scala methods take as an implicit argument. Subscription methods come in
 * plain, pre and post forms. Each one returns this so calls can be chained. A handler is
 * registered under the class passed in, while post derives the tag from the event object itself.
 */
package com.ralrerix.lightning.event;

import scala.reflect.ClassTag$;

public class JavaEventManager {
    /**
     * MODULE$ is the single Scala object instance, so every wrapper forwards to the same manager.
     */
    private static final EventManager$ eventManager = EventManager$.MODULE$;

    public <T> void post(T event) {
        // The tag comes from the runtime class of the event, not from T. A null event fails here
        // with NullPointerException.
        eventManager.post(event, ClassTag$.MODULE$.apply(event.getClass()));
    }

    public <T> JavaEventManager subscribe(EventHandlerWrapper<T> eventHandlerWrapper, Class<T> clz) {
        eventManager.subscribe(eventHandlerWrapper, ClassTag$.MODULE$.apply(clz));
        return this;
    }

    public <T> JavaEventManager preSubscribe(EventHandlerWrapper<T> eventHandler, Class<T> clz) {
        eventManager.preSubscribe(eventHandler, ClassTag$.MODULE$.apply(clz));
        return this;
    }


    public <T> JavaEventManager postSubscribe(EventHandlerWrapper<T> eventHandler, Class<T> clz) {
        eventManager.postSubscribe(eventHandler, ClassTag$.MODULE$.apply(clz));
        return this;
    }

    public <T> JavaEventManager unSubscribeAll(Class<T> clz) {
        // Removes every handler registered under the tag for clz, whichever wrapper added it.
        eventManager.unSubscribeAll(ClassTag$.MODULE$.apply(clz));
        return this;
    }

    public <T> JavaEventManager unSubscribe(EventHandlerWrapper<T> eventHandler, Class<T> clz) {
        eventManager.unSubscribe(eventHandler, ClassTag$.MODULE$.apply(clz));
        return this;
    }


    public <T> JavaEventManager preUnSubscribe(EventHandlerWrapper<T> eventHandler, Class<T> clz) {
        eventManager.preUnSubscribe(eventHandler, ClassTag$.MODULE$.apply(clz));
        return this;
    }

    public <T> JavaEventManager postUnSubscribe(EventHandlerWrapper<T> eventHandler, Class<T> clz) {
        eventManager.postUnSubscribe(eventHandler, ClassTag$.MODULE$.apply(clz));
        return this;
    }

    public <T> boolean canHandleEventType(Class<T> clz) {
        // Asks the shared manager about the tag for clz, so the answer reflects subscriptions from
        // any caller.
        return eventManager.canHandleEventType(ClassTag$.MODULE$.apply(clz));
    }

}
