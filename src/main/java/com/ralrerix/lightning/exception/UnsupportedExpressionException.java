/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.ralrerix.lightning.exception;

public class UnsupportedExpressionException extends Exception {
  public UnsupportedExpressionException(String msg) {
    super(msg);
  }
}
