package com.ralrerix.dataservice.datasourcestream.task;

import com.ralrerix.dataservice.datasourcestream.Column;
import com.ralrerix.dataservice.datasourcestream.Connection;
import com.ralrerix.dataservice.datasourcestream.ConnectionPool;
import com.ralrerix.dataservice.datasourcestream.Notifier;
import com.ralrerix.dataservice.datasourcestream.Transmitter;
import com.ralrerix.dataservice.datasourcestream.network.DSSender;
import com.ralrerix.dataservice.datasourcestream.network.exception.ServerErrorException;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends the normalized table's column layout and index mappings to one node before subtables for
 * that task are processed.
 */
public class SendAggrInfoTask implements Task {
    private InetSocketAddress dest;
    private String masterRequestId;
    private String subRequestId;
    private String taskId;
    private String compositeId;
    private Column[] tableColumns;
    private String tableExpr;
    private int innodePartitionCount;
    private int[] normalizedColumnIndexes;
    /**
     * Each inner array of keyColumnIndexes and dependentColumnIndexes describes one lookup table.
     */
    private int[][] keyColumnIndexes;
    private int[][] dependentColumnIndexes;
    private Notifier notifier;

    private final static Logger logger = LoggerFactory.getLogger(SendAggrInfoTask.class);

    /**
     * Constructor.
     *
     * @param dest                     The address where the target jemini/node is located.
     * @param masterRequestId          The master request id.
     * @param subRequestId             The sub request id.
     * @param taskId                   The task id.
     * @param compositeId              The composite id which uniquely identifies the task.
     * @param tableColumns             All columns belonging to the normalized table.
     * @param tableExpr                The expression of the normalized table.
     * @param innodePartitionCount     The total number of in-node partitions.
     * @param normalizedColumnIndexes  The indexes of the taken normalized columns.
     * @param keyColumnIndexes         The indexes of the normalized columns making the keys to lookup tables.
     * @param dependentColumnIndexes   The indexes of the columns depnding on the lookup columns.
     * @param notifier                 The error message notifier.
     */
    public SendAggrInfoTask(
            InetSocketAddress dest,
            String masterRequestId,
            String subRequestId,
            String taskId,
            String compositeId,
            Column[] tableColumns,
            String tableExpr,
            int innodePartitionCount,
            int[] normalizedColumnIndexes,
            int[][] keyColumnIndexes,
            int[][] dependentColumnIndexes,
            Notifier notifier) {
        this.dest = dest;
        this.masterRequestId = masterRequestId;
        this.subRequestId = subRequestId;
        this.taskId = taskId;
        this.compositeId = compositeId;
        this.tableColumns = tableColumns;
        this.tableExpr = tableExpr;
        this.innodePartitionCount = innodePartitionCount;
        this.normalizedColumnIndexes = normalizedColumnIndexes;
        this.keyColumnIndexes = keyColumnIndexes;
        this.dependentColumnIndexes = dependentColumnIndexes;
        this.notifier = notifier;
    }

    public String getCompositeId() {
        return compositeId;
    }

    @Override
    public void execute() throws InterruptedException {
        // The connection is acquired before the try, so a failure to get one is not reported
        // through Transmitter.
        Connection connection = ConnectionPool.getInstance().getConnection(dest);

        try {
            logger.info("Start sending aggregation info, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition count: {}",
                        dest,
                        masterRequestId,
                        subRequestId,
                        taskId,
                        innodePartitionCount);

            DSSender.sendAggrInfo(connection,
                                  masterRequestId,
                                  subRequestId,
                                  taskId,
                                  tableColumns,
                                  tableExpr,
                                  innodePartitionCount,
                                  normalizedColumnIndexes,
                                  keyColumnIndexes,
                                  dependentColumnIndexes);

            // Transmitter is told about completion only after the send returns without error, so a
            // success is never counted for a failed send.
            Transmitter.getInstance().finishOneAggrInfo(compositeId);

            logger.info("Finish sending aggregation info, address: {}, mrid: {}, srid: {}, tid: {}",
                        dest,
                        masterRequestId,
                        subRequestId,
                        taskId);
        } catch (ServerErrorException e1) {
            // The failure path hands the exception and notifier to Transmitter under the same
            // compositeId instead of calling the notifier here, so success and failure are both
            // tracked for that id.
            Transmitter.getInstance().finishOneAggrInfo(compositeId, e1, notifier);
            logger.error("Failed to send aggregation info, address: {}, mrid: {}, srid: {}, tid: {}",
                         dest,
                         masterRequestId,
                         subRequestId,
                         taskId,
                         e1);
        } catch (IOException e2) {
            // I/O failures are reported the same way as server errors; neither is rethrown.
            Transmitter.getInstance().finishOneAggrInfo(compositeId, e2, notifier);
            logger.error("Failed to send aggregation info, address: {}, mrid: {}, srid: {}, tid: {}",
                         dest,
                         masterRequestId,
                         subRequestId,
                         taskId,
                         e2);
        } finally {
            // Put the connection back to the pool
            ConnectionPool.getInstance().returnConnection(connection);
        }
    }
}
