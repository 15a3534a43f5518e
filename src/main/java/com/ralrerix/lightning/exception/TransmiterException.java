/*
 * Checked exception; the constructors that take a cause append the cause's message to their own
 * text, so a non-null cause is required.
 */
package com.ralrerix.lightning.exception;

public class TransmiterException extends Exception {
  public TransmiterException() {
    super();
  }

  public TransmiterException(String message) {
    super(message);
  }

  public TransmiterException(String message, Throwable cause) {
    super(message + ", caused by " + cause.getMessage(), cause);
  }

  public TransmiterException(Throwable cause) {
    super("caused by " + cause.getMessage(), cause);
  }
}
