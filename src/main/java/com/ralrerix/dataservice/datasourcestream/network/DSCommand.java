/*
 * Base for the wire commands: each subclass constructor fills the shared buffer with a header
 * (magic number, version, command code, reserved byte, body size) followed by its body, and send
 * streams those bytes out in bounded chunks.
 */
package com.ralrerix.dataservice.datasourcestream.network;

import com.ralrerix.dataservice.common.LinkedByteBuffer;
import com.google.common.io.LittleEndianDataOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public abstract class DSCommand {
  protected static byte MAGIC_NUMBER = (byte) 0x80;
  protected static byte VERSION = 0x00;
  protected static byte RESERVED_BYTE = 0x00;
  protected static byte STRING_TERMINAL = 0x00;
  
  private static final int CHUNK_SIZE = 16 * 1024;
  
  /**
   * Set by each subclass constructor and read by send, so it must be assigned before send is
   * called.
   */
  protected LinkedByteBuffer buffer;
  
  // Writes through LittleEndianDataOutputStream, since DataOutputStream always writes data in big endian byte
  // order. Data is written in chunks of at most CHUNK_SIZE bytes.
  public void send(OutputStream outStream) throws IOException {
    LittleEndianDataOutputStream outStreamDecorator = new LittleEndianDataOutputStream(outStream);
    byte[] dataToSend = buffer.toByteArray();
    int dataSize = dataToSend.length;
    int size, off, len = 0;
    // With 40000 bytes the loop writes 16384, 16384 and then 7232 bytes; an empty buffer writes
    // nothing and only flushes.
    for (off = 0; off < dataSize; off += len) {
      size = dataSize - off;
      if (size >= CHUNK_SIZE) {
        len = CHUNK_SIZE;
      } else {
        len = size;
      }
      outStreamDecorator.write(dataToSend, off, len);
    }
    outStreamDecorator.flush();
  }
}
