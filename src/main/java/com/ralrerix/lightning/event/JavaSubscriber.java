/*
 * Lets Java code register handlers through the Scala Subscriber singleton. It converts each Class
 * argument into a ClassTag. It offers pre, on and post phases, each with a matching Once method,
 * and every method forwards straight to the method of the same name.
 */
package com.ralrerix.lightning.event;

import scala.reflect.ClassTag$;

public class JavaSubscriber {
    /**
     * This is an instance field, but it points to the one Scala module, so all JavaSubscriber
     * objects share its registrations.
     */
    private final Subscriber$ subscriber$ = Subscriber$.MODULE$;
    public <T> void preOnce(EventHandlerWrapper<T> eventHandlerWrapper, Class<T> clz) {
        subscriber$.preOnce(eventHandlerWrapper, ClassTag$.MODULE$.apply(clz));
    }

    public <T> void pre(EventHandlerWrapper<T> eventHandlerWrapper, Class<T> clz) {
        subscriber$.pre(eventHandlerWrapper, ClassTag$.MODULE$.apply(clz));
    }

    public <T> void onOnce(EventHandlerWrapper<T> eventHandlerWrapper, Class<T> clz) {
        subscriber$.onOnce(eventHandlerWrapper, ClassTag$.MODULE$.apply(clz));
    }

    public <T> void on(EventHandlerWrapper<T> eventHandlerWrapper, Class<T> clz) {
        subscriber$.on(eventHandlerWrapper, ClassTag$.MODULE$.apply(clz));
    }

    public <T> void postOnce(EventHandlerWrapper<T> eventHandlerWrapper, Class<T> clz) {
        subscriber$.postOnce(eventHandlerWrapper, ClassTag$.MODULE$.apply(clz));
    }

    public <T> void post(EventHandlerWrapper<T> eventHandlerWrapper, Class<T> clz) {
        subscriber$.post(eventHandlerWrapper, ClassTag$.MODULE$.apply(clz));
    }
}
