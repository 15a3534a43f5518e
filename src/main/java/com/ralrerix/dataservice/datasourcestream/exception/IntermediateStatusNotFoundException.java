/*
 * Unchecked exception whose message reports that no intermediate status exists for the given
 * composite ID.
 */
package com.ralrerix.dataservice.datasourcestream.exception;

public class IntermediateStatusNotFoundException extends RuntimeException {

  private static final long serialVersionUID = 3968576462951276010L;

  public IntermediateStatusNotFoundException(String compositeId) {
    super("Intermediate status for " + compositeId + " is not found");
  }
}
