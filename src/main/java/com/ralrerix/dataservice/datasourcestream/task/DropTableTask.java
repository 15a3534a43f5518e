/*
 * Asks the node at a given address to drop the table of a master/sub request pair, sending a
 * message that states the reason along with the request. It borrows a pooled connection and
 * reports a server or I/O failure to the notifier, logging it instead of throwing. The connection
 * is returned in a finally block.
 */
package com.ralrerix.dataservice.datasourcestream.task;

import com.ralrerix.dataservice.datasourcestream.Connection;
import com.ralrerix.dataservice.datasourcestream.ConnectionPool;
import com.ralrerix.dataservice.datasourcestream.Notifier;
import com.ralrerix.dataservice.datasourcestream.network.DSSender;
import com.ralrerix.dataservice.datasourcestream.network.exception.ServerErrorException;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DropTableTask implements Task {
    private InetSocketAddress dest;
    private String masterRequestId;
    private String subRequestId;
    /**
     * Reason text passed to DSSender.dropTable along with the ids.
     */
    private String errorMessage;
    private Notifier notifier;

    private final static Logger logger = LoggerFactory.getLogger(DropTableTask.class);

    /**
     * Constructor.
     *
     * @param dest            The address where the target jemini/node is located.
     * @param masterRequestId The master request id.
     * @param subRequestId    The sub request id.
     * @param errorMessage    The message describing the reason of dropping a table.
     * @param notifier The error message notifier.
     */
    public DropTableTask(
            InetSocketAddress dest,
            String masterRequestId,
            String subRequestId,
            String errorMessage,
            Notifier notifier) {
        this.dest = dest;
        this.masterRequestId = masterRequestId;
        this.subRequestId = subRequestId;
        this.errorMessage = errorMessage;
        this.notifier = notifier;
    }

    @Override
    public void execute() throws InterruptedException {
        // Borrowed outside the try: an interruption while waiting propagates from execute and
        // skips the finally, so no connection is returned that was never obtained.
        Connection connection = ConnectionPool.getInstance().getConnection(dest);

        try {
            logger.info("Start dropping table, address: {}, mrid: {}, srid: {}",
                        dest,
                        masterRequestId,
                        subRequestId);

            DSSender.dropTable(connection,
                               masterRequestId,
                               subRequestId,
                               errorMessage);

            // The finish line is logged only when the drop call returns normally.
            logger.info("Finish dropping table, address: {}, mrid: {}, srid: {}",
                        dest,
                        masterRequestId,
                        subRequestId);
        } catch (ServerErrorException e1) {
            // The notifier gets the exception and the method returns normally; SLF4J treats the
            // trailing exception argument, which has no placeholder, as the throwable and prints
            // its stack trace.
            notifier.onError(e1);
            logger.error("Failed to drop table, address: {}, mrid: {}, srid: {}",
                         dest,
                         masterRequestId,
                         subRequestId,
                         e1);
        } catch (IOException e2) {
            // Same handling as for a server error.
            notifier.onError(e2);
            logger.error("Failed to drop table, address: {}, mrid: {}, srid: {}",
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
