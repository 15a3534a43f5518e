/*
 * Sends one subtable, a normalized table plus optional lookup tables, to a node over a pooled
 * connection. It first checks shared Transmitter state for its compositeId and gives up early if a
 * failure is already recorded there. Otherwise it serializes every table, LZ4-compresses each
 * result, and sends the compressed bytes with the partition index and sequence number. Success or
 * failure is then reported back to the Transmitter under the same compositeId, with the notifier
 * passed along, and the connection is returned to the pool on every path after it is borrowed.
 */
package com.ralrerix.dataservice.datasourcestream.task;

import com.ralrerix.dataservice.common.LZ4Util;
import com.ralrerix.dataservice.datasourcestream.Connection;
import com.ralrerix.dataservice.datasourcestream.ConnectionPool;
import com.ralrerix.dataservice.datasourcestream.Notifier;
import com.ralrerix.dataservice.datasourcestream.SubTable;
import com.ralrerix.dataservice.datasourcestream.Transmitter;
import com.ralrerix.dataservice.datasourcestream.network.DSSender;
import com.ralrerix.dataservice.datasourcestream.network.exception.ServerErrorException;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SendSubTableTask implements Task {
    private InetSocketAddress dest;
    private String masterRequestId;
    private String subRequestId;
    private String taskId;
    /**
     * Key shared by the tasks of one transfer; the Transmitter's failure check and the completion
     * reports are both made under it.
     */
    private String compositeId;
    private SubTable normalizedTable;
    /**
     * May be null, in which case only the normalized table is serialized, compressed and sent, and
     * null is passed on in place of the lookup array.
     */
    private SubTable[] lookupTables;
    /**
     * Sequence number and in-node partition index are only carried through to the log lines and to
     * DSSender.sendData; this class does not check them.
     */
    private int subtableSeqNum;
    private int innodePartitionIndex;
    private Notifier notifier;

    private final static Logger logger = LoggerFactory.getLogger(SendSubTableTask.class);

    /**
     * Constructor.
     *
     * @param dest                  The address where the target jemini/node is located.
     * @param masterRequestId       The master request id.
     * @param subRequestId          The sub request id.
     * @param taskId                The task id.
     * @param compositeId           The composite id which uniquely identifies the task.
     * @param normalizedTable       The normalized subtable.
     * @param lookupTables          The lookup subtables.
     * @param subtableSeqNum        The subtable sequence idx.
     * @param innodePartitionIndex  The in-node partition index.
     * @param notifier              The error notifier.
     */
    public SendSubTableTask(
            InetSocketAddress dest,
            String masterRequestId,
            String subRequestId,
            String taskId,
            String compositeId,
            SubTable normalizedTable,
            SubTable[] lookupTables,
            int subtableSeqNum,
            int innodePartitionIndex,
            Notifier notifier) {
        this.dest = dest;
        this.masterRequestId = masterRequestId;
        this.subRequestId = subRequestId;
        this.taskId = taskId;
        this.compositeId = compositeId;
        this.normalizedTable = normalizedTable;
        this.lookupTables = lookupTables;
        this.subtableSeqNum = subtableSeqNum;
        this.innodePartitionIndex = innodePartitionIndex;
        this.notifier = notifier;
    }

    public String getCompositeId() {
        return compositeId;
    }

    @Override
    public void execute() throws InterruptedException {
        // Borrowed before the try, so an interrupt while waiting leaves execute without reaching
        // the finally.
        Connection connection = ConnectionPool.getInstance().getConnection(dest);

        try {
            logger.info("Start sending subtable, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}",
                        dest,
                        masterRequestId,
                        subRequestId,
                        taskId,
                        innodePartitionIndex,
                        subtableSeqNum);

            // If other subtables have already failed, the subtable is just unnecessary to send.
            if (Transmitter.getInstance().isSubtableFailed(compositeId)) {
                // Skipping returns from inside the try, so the finally still returns the
                // connection, but neither finishSubTable overload is called for this subtable.
                logger.warn("Skipped subtable due to some other subtable's failue, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}",
                            dest,
                            masterRequestId,
                            subRequestId,
                            taskId,
                            innodePartitionIndex,
                            subtableSeqNum);
                return;
            }

            // Serialize the subtables
            long totalSerializedTime = 0;
            // Size totals are ints summed from byte-array lengths; times are longs from
            // System.currentTimeMillis, so a table serialized in under a millisecond can add 0 ms.
            int totalSerializedSize = 0;
            long serializeStartTime = System.currentTimeMillis();
            byte[] serializedNormalizedTable = normalizedTable.serialize();
            long serializeEndTime = System.currentTimeMillis();

            // Totals cover the normalized table and every lookup table: a 1000-byte normalized
            // table with lookups of 200 and 300 bytes logs 1500 serialized bytes.
            totalSerializedTime = serializeEndTime - serializeStartTime;
            totalSerializedSize += serializedNormalizedTable.length;

            logger.debug("Serialized normalized subtable, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}, rows: {}, size: {} bytes, time: {} ms",
                         dest,
                         masterRequestId,
                         subRequestId,
                         taskId,
                         innodePartitionIndex,
                         subtableSeqNum,
                         normalizedTable.getRowCount(),
                         serializedNormalizedTable.length,
                         serializeEndTime - serializeStartTime);

            // Stays null when there are no lookup tables; an empty lookup array instead gives an
            // empty, non-null array, and the loops below do no work in either case.
            byte[][] serializedLookupTables = null;

            if (lookupTables != null) {
                // One slot per lookup table, kept in the same order so index i in the logs and in
                // the sent data refers to lookupTables[i].
                serializedLookupTables = new byte[lookupTables.length][];

                for (int i = 0; i < lookupTables.length; i++) {
                    serializeStartTime = System.currentTimeMillis();
                    // Lookup tables are serialized one after another on this thread, each timed
                    // separately.
                    serializedLookupTables[i] = lookupTables[i].serialize();
                    serializeEndTime = System.currentTimeMillis();

                    totalSerializedTime += serializeEndTime - serializeStartTime;
                    totalSerializedSize += serializedLookupTables[i].length;

                    logger.debug("Serialized lookup subtable #{}, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}, rows: {}, size: {} bytes, time: {} ms",
                                 i,
                                 dest,
                                 masterRequestId,
                                 subRequestId,
                                 taskId,
                                 innodePartitionIndex,
                                 subtableSeqNum,
                                 lookupTables[i].getRowCount(),
                                 serializedLookupTables[i].length,
                                 serializeEndTime - serializeStartTime);
                }
            }

            // Compress the subtables
            long totalCompressedTime = 0;
            int totalCompressedSize = 0;
            long compressStartTime = System.currentTimeMillis();
            // Compression overwrites the serialized arrays in place, so from here on only the
            // compressed bytes are held; the serialized sizes survive only in the totals already
            // summed.
            serializedNormalizedTable = LZ4Util.Compress(serializedNormalizedTable);
            long compressEndTime = System.currentTimeMillis();

            totalCompressedTime = compressEndTime - compressStartTime;
            // The compressed total is summed the same way as the serialized one, so comparing the
            // two in the finish log shows the size saved across all tables.
            totalCompressedSize += serializedNormalizedTable.length;

            logger.debug("Compressed normalized subtable, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}, size: {} bytes, time: {} ms",
                         dest,
                         masterRequestId,
                         subRequestId,
                         taskId,
                         innodePartitionIndex,
                         subtableSeqNum,
                         serializedNormalizedTable.length,
                         compressEndTime - compressStartTime);

            // Null here exactly when lookupTables was null, since the array is created only in
            // that branch.
            if (serializedLookupTables != null) {
                for (int i = 0; i < serializedLookupTables.length; i++) {
                    compressStartTime = System.currentTimeMillis();
                    serializedLookupTables[i] = LZ4Util.Compress(serializedLookupTables[i]);
                    compressEndTime = System.currentTimeMillis();

                    totalCompressedTime += compressEndTime - compressStartTime;
                    totalCompressedSize += serializedLookupTables[i].length;

                    logger.debug("Compressed lookup subtable #{}, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}, size: {} bytes, time: {} ms",
                                 i,
                                 dest,
                                 masterRequestId,
                                 subRequestId,
                                 taskId,
                                 innodePartitionIndex,
                                 subtableSeqNum,
                                 serializedLookupTables[i].length,
                                 compressEndTime - compressStartTime);
                }
            }

            // Taken after compression so the logged send time covers only the DSSender.sendData
            // call.
            long transmitStartTime = System.currentTimeMillis();

            // Transmit the serialized and compressed data
            DSSender.sendData(connection,
                              masterRequestId,
                              subRequestId,
                              taskId,
                              innodePartitionIndex,
                              subtableSeqNum,
                              serializedNormalizedTable,
                              serializedLookupTables,
                              false,
                              true);   // Compression is always turned ON

            // The end time is taken before the finishSubTable report, so time spent there is not
            // counted; that report happens only after sendData returns without throwing.
            long transmitEndTime = System.currentTimeMillis();

            // Now the subtable has been successfully transmitted
            Transmitter.getInstance().finishSubTable(compositeId, notifier);

            // Logged after the Transmitter report, with totals covering the normalized table and
            // all lookup tables.
            logger.info("Finish sending subtable, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}, serialized: {} bytes {} ms, compressed: {} bytes {} ms, send time: {} ms",
                        dest,
                        masterRequestId,
                        subRequestId,
                        taskId,
                        innodePartitionIndex,
                        subtableSeqNum,
                        totalSerializedSize,
                        totalSerializedTime,
                        totalCompressedSize,
                        totalCompressedTime,
                        transmitEndTime - transmitStartTime);
        } catch (ServerErrorException e1) {
            // A server error is reported to the Transmitter with the exception and notifier under
            // compositeId, rather than to the notifier directly as the table tasks do; the method
            // then returns normally.
            Transmitter.getInstance().finishSubTable(compositeId, e1, notifier);
            logger.error("Failed to send subtable, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}",
                         dest,
                         masterRequestId,
                         subRequestId,
                         taskId,
                         innodePartitionIndex,
                         subtableSeqNum,
                         e1);
        } catch (IOException e2) {
            // An IOException from any step inside the try, not only from sending, lands here and
            // gets the same failure report.
            Transmitter.getInstance().finishSubTable(compositeId, e2, notifier);
            logger.error("Failed to send subtable, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}",
                         dest,
                         masterRequestId,
                         subRequestId,
                         taskId,
                         innodePartitionIndex,
                         subtableSeqNum,
                         e2);
        } finally {
            // Put the connection back to the pool
            ConnectionPool.getInstance().returnConnection(connection);
        }
    }
}
