/*
 * Encodes one command message: a header of four single bytes and a body-length int, then a body
 * holding three terminated UTF-8 ids and fixed-width counters and flags. The body is built first
 * in its own buffer so its size is known when the length goes into the header.
 */
package com.ralrerix.dataservice.datasourcestream.network;

import com.ralrerix.dataservice.common.LinkedByteBuffer;
import com.ralrerix.dataservice.common.Utf8;

class MetaCommand extends DSCommand {
    private static byte CODE = 1;

    public MetaCommand(
            String masterRequestId,
            String subRequestId,
            String taskId,
            int seqNum,
            int totalCompressedSize,
            int innodePartitionIndex,
            int totalSubtableCount,
            boolean isOptimized,
            boolean isCompressed) {
        LinkedByteBuffer headerBuffer = new LinkedByteBuffer(8);

        // Write the fixed 4-byte command header
        headerBuffer.writeByte(MAGIC_NUMBER);
        headerBuffer.writeByte(VERSION);
        headerBuffer.writeByte(CODE);
        headerBuffer.writeByte(RESERVED_BYTE);

        LinkedByteBuffer bodyBuffer = new LinkedByteBuffer();

        byte[] bytes = Utf8.getBytesFor(masterRequestId);
        // The prefix counts the terminator: an id of 5 UTF-8 bytes is written as 6, then the 5
        // bytes, then the terminator.
        bodyBuffer.writeInt(bytes.length + 1);
        bodyBuffer.writeBytes(bytes);
        bodyBuffer.writeByte(STRING_TERMINAL);

        bytes = Utf8.getBytesFor(subRequestId);
        bodyBuffer.writeInt(bytes.length + 1);
        bodyBuffer.writeBytes(bytes);
        bodyBuffer.writeByte(STRING_TERMINAL);

        bytes = Utf8.getBytesFor(taskId);
        bodyBuffer.writeInt(bytes.length + 1);
        bodyBuffer.writeBytes(bytes);
        bodyBuffer.writeByte(STRING_TERMINAL);

        // Wire order, not parameter order: size precedes sequence number, and compressed precedes
        // optimized.
        bodyBuffer.writeInt(totalCompressedSize);
        bodyBuffer.writeInt(seqNum);
        bodyBuffer.writeBoolean(isCompressed);
        bodyBuffer.writeBoolean(isOptimized);
        bodyBuffer.writeInt(innodePartitionIndex);
        bodyBuffer.writeInt(totalSubtableCount);

        headerBuffer.writeInt(bodyBuffer.size());

        headerBuffer.append(bodyBuffer);
        // Joined header and body become the inherited buffer.
        buffer = headerBuffer;
    }
}
