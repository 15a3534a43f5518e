/*
 * Thrown when a file cannot be imported, carrying the message shown.
 */
package com.ralrerix.lightning.actions

class FileTypeException(message: String) extends Exception(message) {
}
