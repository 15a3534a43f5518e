/*
 * Packs a table payload into the DATA command. The four fixed header bytes come first, then the
 * body size. The body holds every lookup table in array order, then the normalized table, then a
 * CRC32 computed over those same bytes in that same order.
 */
package com.ralrerix.dataservice.datasourcestream.network;

import com.ralrerix.dataservice.common.LinkedByteBuffer;

import java.util.zip.CRC32;

class DataCommand extends DSCommand {
  private static byte CODE = 0x02;

  public DataCommand(byte[] normalizedTableData, byte[][] lookupTablesData) {
    // ==== Generate header ====
    LinkedByteBuffer headerBuffer = new LinkedByteBuffer(8);
    headerBuffer.writeByte(MAGIC_NUMBER);
    headerBuffer.writeByte(VERSION);
    headerBuffer.writeByte(CODE);
    headerBuffer.writeByte(RESERVED_BYTE);

    // ==== Generate body ====
    int totalDataSize = normalizedTableData.length;
    if (lookupTablesData != null) {
      for (int j = 0; j < lookupTablesData.length; ++j) {
        totalDataSize += lookupTablesData[j].length;
      }
    }

    // The initial capacity covers the data bytes plus the trailing checksum int.
    LinkedByteBuffer body = new LinkedByteBuffer(totalDataSize + 4);
    CRC32 crc32 = new CRC32();
    // Each array is added to the checksum right after it is written, so the CRC follows the exact
    // byte order of the body.
    if (lookupTablesData != null) { // Lookup tables go first
      for (int j = 0; j < lookupTablesData.length; ++j) {
        body.writeBytes(lookupTablesData[j]);
        crc32.update(lookupTablesData[j]);
      }
    }
    body.writeBytes(normalizedTableData);
    crc32.update(normalizedTableData);
    // CRC32 values fit in 32 bits, so the cast keeps every bit; values of 2^31 or more simply
    // become negative as an int.
    body.writeInt((int) crc32.getValue());

    // ==== Combine header and body
    headerBuffer.writeInt(body.size());
    headerBuffer.append(body);

    buffer = headerBuffer;
  }

}
