/*
 * Unchecked exception that reports a failed conversion between two column value types, built
 * either from a custom message or from the two classes involved.
 */
package com.ralrerix.dataservice.datasourcestream.exception;

public class ColumnDataTypeMismatchException extends RuntimeException {
  private static final long serialVersionUID = -8158747823348402407L;
  
  public ColumnDataTypeMismatchException() {
  }
  
  public ColumnDataTypeMismatchException(String message) {
    super(message);
  }
  
  /**
   * The message names the given class first, so (Integer.class, String.class) reads "cannot
   * convert from java.lang.String to java.lang.Integer".
   */
  public ColumnDataTypeMismatchException(Class<?> wantedColumnTypeClass, Class<?> givenColumnTypeClass) {
    super("Column data type mismatch: cannot convert from " + givenColumnTypeClass.getName() + " to "
        + wantedColumnTypeClass.getName());
  }
}
