/*
 * Unchecked exception for a missing column; the one-argument form puts the given name after
 * "Column name not found: ".
 */
package com.ralrerix.dataservice.datasourcestream.exception;

public class ColumnNameNotFoundException extends RuntimeException {
  private static final long serialVersionUID = 5439829516772489280L;
  
  public ColumnNameNotFoundException() {}
  
  public ColumnNameNotFoundException(String columnName) {
    super("Column name not found: " + columnName);
  }
}
