/*
 * Checked exception that carries only a caller-supplied message, so callers must declare or handle
 * it.
 */
package com.ralrerix.dataservice.datasourcestream.exception;

public class InvalidFileFormat extends Exception {
  private static final long serialVersionUID = -2369892483081580167L;

  public InvalidFileFormat(String msg) {
    super(msg);
  }
}
