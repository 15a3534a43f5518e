/*
 * Builds the commit command for a request pair. The four header bytes are written first, then a
 * body of two length-prefixed, terminated strings is built. Last come the body size and the body
 * itself, and the result is left in the inherited buffer for sending.
 */
package com.ralrerix.dataservice.datasourcestream.network;

import com.ralrerix.dataservice.common.LinkedByteBuffer;
import com.ralrerix.dataservice.common.Utf8;

class CommitCommand extends DSCommand {
  private static byte CODE = 0x04;
  
  public CommitCommand(String masterRequestId, String subRequestId) {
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
    body.writeInt(bytes.length + 1);
    body.writeBytes(bytes);
    body.writeByte(STRING_TERMINAL);
    
    // Sub request ID
    bytes = Utf8.getBytesFor(subRequestId);
    body.writeInt(bytes.length + 1);
    body.writeBytes(bytes);
    body.writeByte(STRING_TERMINAL);
    
    // ==== Combine header and body
    headerBuffer.writeInt(body.size());
    headerBuffer.append(body);
    
    buffer = headerBuffer;
  }
}
