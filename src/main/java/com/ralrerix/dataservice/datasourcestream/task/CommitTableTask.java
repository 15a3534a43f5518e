/*
 * Asks the node at a given address to commit the table of a master/sub request pair, over a
 * connection borrowed from the shared pool. A server or I/O failure is reported to the notifier
 * and logged rather than thrown. The connection goes back to the pool on every path that gets past
 * the borrow.
 */
package com.ralrerix.dataservice.datasourcestream.task;

import com.ralrerix.dataservice.datasourcestream.Connection;
import com.ralrerix.dataservice.datasourcestream.ConnectionPool;
import com.ralrerix.dataservice.datasourcestream.Notifier;
import com.ralrerix.dataservice.datasourcestream.network.DSSender;
import com.ralrerix.dataservice.datasourcestream.network.exception.ServerErrorException;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommitTableTask implements Task {
    private InetSocketAddress dest;
    private String masterRequestId;
    private String subRequestId;
    private Notifier notifier;

    private final static Logger logger = LoggerFactory.getLogger(CommitTableTask.class);

    /**
     * Constructor.
     *
     * @param dest             The address where the target jemini/node is located.
     * @param masterRequestId  The master request id.
     * @param subRequestId     The sub request id.
     * @param notifier The error notifier.
     */
    public CommitTableTask(
            InetSocketAddress dest,
            String masterRequestId,
            String subRequestId,
            Notifier notifier) {
        this.dest = dest;
        this.masterRequestId = masterRequestId;
        this.subRequestId = subRequestId;
        this.notifier = notifier;
    }

    @Override
    public void execute() throws InterruptedException {
        // Borrowed before the try, so if this blocks and is interrupted the exception leaves the
        // method with nothing to return to the pool.
        Connection connection = ConnectionPool.getInstance().getConnection(dest);

        try {
            // Start and end both come from DateTime.now(), so the elapsed value is their
            // millisecond difference: 12:00:00.100 to 12:00:00.350 logs 250 ms.
            DateTime startTime = DateTime.now();
            logger.info("Start committing table, address: {}, mrid: {}, srid: {}, start from: {}",
                        dest,
                        masterRequestId,
                        subRequestId,
                        startTime.toString("yyyy-MM-dd HH:mm:ss.SSS EE"));

            DSSender.commitTable(connection,
                                 masterRequestId,
                                 subRequestId);

            DateTime endTime = DateTime.now();
            logger.info("Finish committing table, address: {}, mrid: {}, srid: {}, end at: {}, elapse time: {} ms",
                        dest,
                        masterRequestId,
                        subRequestId,
                        endTime.toString("yyyy-MM-dd HH:mm:ss.SSS EE"),
                        endTime.getMillis() - startTime.getMillis());
        } catch (ServerErrorException e1) {
            // Both checked failures are handled alike: the notifier receives the exception and the
            // task ends normally. As the last argument with no matching placeholder, the exception
            // is logged by SLF4J with its stack trace.
            notifier.onError(e1);
            logger.error("Failed to commit table, address: {}, mrid: {}, srid: {}",
                         dest,
                         masterRequestId,
                         subRequestId,
                         e1);
        } catch (IOException e2) {
            notifier.onError(e2);
            logger.error("Failed to commit table, address: {}, mrid: {}, srid: {}",
                         dest,
                         masterRequestId,
                         subRequestId,
                         e2);
        } finally {
            // Put the connection back to the pool
            ConnectionPool.getInstance().returnConnection(connection);
        }
    }
}
