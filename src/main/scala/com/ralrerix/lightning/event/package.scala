package com.ralrerix.lightning

/**
 * Declares no members, so importing event._ adds only the package's classes.
 */
package object event {}
