/*
 * Checked exception carrying a message; callers must catch or declare it.
 */
package com.ralrerix.lightning.exception;

public class InconsistentSchemaException extends Exception {
  public InconsistentSchemaException(String msg) {
    super(msg);
  }
}
