/*
 * Serializes an aggregation setup into an in-memory command: two request IDs, the table's column
 * names and type values, a table expression, the in-node partition count, the normalized columns
 * with their aggregation types, and groups of key and dependent column indexes. The body is built
 * completely first so that its size can go into the header. The combined buffer is then left in
 * the inherited field for DSCommand.send.
 */
package com.ralrerix.dataservice.datasourcestream.network;

import com.ralrerix.dataservice.common.LinkedByteBuffer;
import com.ralrerix.dataservice.common.Utf8;
import com.ralrerix.dataservice.datasourcestream.Column;

class AggrInfoCommand extends DSCommand {
  private static byte CODE = 0x00;
  
  public AggrInfoCommand(String masterRequestId, String subRequestId, Column[] tableColumns, String tableExpr,
      int innodePartitionCount, int[] normalizedColumnIndexes, int[][] keyColumnIndexes,
      int[][] dependentColumnIndexes) {
    // ==== Generate body ====
    LinkedByteBuffer body = new LinkedByteBuffer();
    byte[] bytes;
    
    // Master request ID
    bytes = Utf8.getBytesFor(masterRequestId);
    // Each string is written as its byte count plus one for the terminator, then the bytes, then
    // the terminator, so a 2-byte encoding is sent as length 3.
    body.writeInt(bytes.length + 1);
    body.writeBytes(bytes);
    body.writeByte(STRING_TERMINAL);
    
    // Sub request ID
    bytes = Utf8.getBytesFor(subRequestId);
    body.writeInt(bytes.length + 1);
    body.writeBytes(bytes);
    body.writeByte(STRING_TERMINAL);
    
    // Table Columns
    {
      // The column count comes first, and each entry pairs a terminated name with its data type
      // value; the positions of these entries are the indexes used in the sections below.
      body.writeInt(tableColumns.length);
      for (Column column : tableColumns) {
        // Column name
        bytes = Utf8.getBytesFor(column.getName());
        body.writeInt(bytes.length + 1);
        body.writeBytes(bytes);
        body.writeByte(STRING_TERMINAL);
        
        // Column data type
        int dataTypeValue = column.getDataType().getValue();
        body.writeInt(dataTypeValue);
      }
    }
    
    // Table expression
    bytes = Utf8.getBytesFor(tableExpr);
    body.writeInt(bytes.length + 1);
    body.writeBytes(bytes);
    body.writeByte(STRING_TERMINAL);
    
    // In-node partitioning
    body.writeInt(innodePartitionCount);
    
    // Normalized column indices and aggregation types of columns
    {
      body.writeInt(normalizedColumnIndexes.length);
      for (int columnIndex : normalizedColumnIndexes) {
        body.writeInt(columnIndex);
        // Each index must lie within tableColumns, or an ArrayIndexOutOfBoundsException ends
        // construction; the aggregation type sent is the one read from that column.
        int aggrTypeInt = tableColumns[columnIndex].getAggType().getValue();
        body.writeInt(aggrTypeInt);
      }
    }
    
    // Key column indices and dependent column indices for each key column group
    int keyColumnGroupCount = (keyColumnIndexes == null ? 0 : keyColumnIndexes.length);
    // A null keyColumnIndexes is sent as zero groups, and no group entries follow.
    body.writeInt(keyColumnGroupCount);
    for (int i = 0; i < keyColumnGroupCount; i++) {
      int keyColumnCount = keyColumnIndexes[i].length;
      body.writeInt(keyColumnCount);
      for (int j = 0; j < keyColumnCount; j++) {
        // Key column index
        body.writeInt(keyColumnIndexes[i][j]);
      }
      // If dependentColumnIndexes is null, or its entry for group i is null, a count of zero is
      // sent; a non-null array shorter than the group count throws instead.
      int dependentColumnCount = ((dependentColumnIndexes != null && dependentColumnIndexes[i] != null) ? dependentColumnIndexes[i].length : 0);
      body.writeInt(dependentColumnCount);
      for (int j = 0; j < dependentColumnCount; j++) {
        // Dependent column index
        body.writeInt(dependentColumnIndexes[i][j]);
      }
    }
    
    // ==== Generate header ====
    LinkedByteBuffer headerBuffer = new LinkedByteBuffer(8);
    headerBuffer.writeByte(MAGIC_NUMBER);
    headerBuffer.writeByte(VERSION);
    headerBuffer.writeByte(CODE);
    headerBuffer.writeByte(RESERVED_BYTE);
    // Written after the four single-byte fields, this size counts the body only, not the header.
    headerBuffer.writeInt(body.size());
    
    // ==== Combine header and body
    headerBuffer.append(body);
    
    buffer = headerBuffer;
  }
}
