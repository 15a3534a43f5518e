/*
 * Plain holder for a request id and an attached JSON string.
 */
package com.ralrerix.lightning.model.neweditor;

public class MsiTableRequest {

  private String requestId;
  private String attachedJson;

}
