/*
 * Checked exception whose message names the expected and the actual result type.
 */
package com.ralrerix.lightning.exception;

public class ResultTypeException extends Exception {
  public ResultTypeException(String expected, String actual) {
    super("incorrect result type: expected " + expected +"but get " + actual);
  }
}
