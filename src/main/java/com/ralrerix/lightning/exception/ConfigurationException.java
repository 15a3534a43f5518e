/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package com.ralrerix.lightning.exception;

public class ConfigurationException extends RuntimeException {
  public ConfigurationException(String message) {
    super(message);
  }
}
