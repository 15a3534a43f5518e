package com.ralrerix.lightning

/**
 * An event handler is a function of the event; importing event._ brings this type along with the
 * package's classes.
 */
package object event {
  type EventHandler[T] = T => Unit
}
