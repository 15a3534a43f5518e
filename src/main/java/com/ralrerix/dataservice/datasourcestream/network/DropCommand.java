/*
 * Builds the drop command. After the four fixed header bytes and the body size, the body holds the
 * master request ID, the sub request ID and an error message, each stored as a length-prefixed,
 * terminated string.
 */
package com.ralrerix.dataservice.datasourcestream.network;

import com.ralrerix.dataservice.common.LinkedByteBuffer;
import com.ralrerix.dataservice.common.Utf8;

class DropCommand extends DSCommand {
  private static byte CODE = 0x03;
  
  public DropCommand(String masterRequestId, String subRequestId, String errorMsg) {
    // ==== Generate header ====
    LinkedByteBuffer headerBuffer = new LinkedByteBuffer(8);
    headerBuffer.writeByte(MAGIC_NUMBER);
    headerBuffer.writeByte(VERSION);
    headerBuffer.writeByte(CODE);
    headerBuffer.writeByte(RESERVED_BYTE);
    
    // ==== Generate body ====
    LinkedByteBuffer body = new LinkedByteBuffer();
    byte[] bytes;
    
    // Master request ID
    bytes = Utf8.getBytesFor(masterRequestId);
    // The length includes the terminator, so a 5-byte encoding is sent as length 6, then the five
    // bytes, then the terminator.
    body.writeInt(bytes.length + 1);
    body.writeBytes(bytes);
    body.writeByte(STRING_TERMINAL);
    
    // Sub request ID
    bytes = Utf8.getBytesFor(subRequestId);
    body.writeInt(bytes.length + 1);
    body.writeBytes(bytes);
    body.writeByte(STRING_TERMINAL);
    
    // Error message sent along with the drop request
    bytes = Utf8.getBytesFor(errorMsg);
    body.writeInt(bytes.length + 1);
    body.writeBytes(bytes);
    body.writeByte(STRING_TERMINAL);
    
    // ==== Combine header and body
    headerBuffer.writeInt(body.size());
    headerBuffer.append(body);
    
    buffer = headerBuffer;
  }
}
