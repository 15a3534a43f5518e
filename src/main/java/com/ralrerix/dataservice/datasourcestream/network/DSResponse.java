/*
 * Maps the code byte of a server reply to one of a fixed set of outcomes and parses that byte from
 * an input stream. Each outcome has a readable description, which toString returns so that log
 * messages show the text.
 */
package com.ralrerix.dataservice.datasourcestream.network;

import com.google.common.io.LittleEndianDataInputStream;

import java.io.IOException;
import java.io.InputStream;

public enum DSResponse {
  OK((byte) 0x00, "OK"),
  UNRECOGNIZED_COMMAND((byte) 0x01, "Unrecognized command"),
  CHECKSUM_MISMATCH((byte) 0x02, "Checksum mismatch"),
  UNEXPECTED_COMMAND((byte) 0x03, "Unexpected command"),
  TABLE_ROLLBACKED((byte) 0x04, "Table rollbacked"),
  BAD_AGGREGATION_INFO((byte) 0x05, "Bad aggregation info"),
  SERVER_OUT_OF_MEMORY((byte) 0x06, "Server out of memory"),
  
  /**
   * Returned by read for any code byte that matches no other constant; its own code 0xFF also
   * resolves to it.
   */
  UNKNOWN((byte) 0xFF, "Unknown response");
  
  private byte code;
  private String desc;
  
  private DSResponse(byte code, String desc) {
    this.code = code;
    this.desc = desc;
  }
  
  public byte getCode() {
    return code;
  }
  
  public String getDesc() {
    return desc;
  }

  @Override
  public String toString() {
    return desc;
  }
  
  // Reads through LittleEndianDataInputStream, since
  // DataInputStream always reads data in big endian byte order.
  public static DSResponse read(InputStream inStream) throws IOException {
    // Exactly four bytes are consumed per call, and if the stream ends first, readByte throws
    // EOFException.
    LittleEndianDataInputStream inStreamDecorator = new LittleEndianDataInputStream(inStream);
    // Skip the three leading header bytes; the fourth byte is the response code
    inStreamDecorator.readByte();
    inStreamDecorator.readByte();
    inStreamDecorator.readByte();
    byte code = inStreamDecorator.readByte();
    // The codes are distinct, so the scan over the declared constants finds at most one match.
    for (DSResponse resp : DSResponse.values()) {
      if (resp.getCode() == code) {
        return resp;
      }
    }
    return UNKNOWN;
  }
}
