/*
 * Carries out the request and reply exchange with a server for each command. Each public method
 * connects, builds the matching command, sends it, reads one DSResponse and raises any non-OK
 * reply as a ServerErrorException. All four share one retry scheme: an IOException during an
 * attempt closes the connection, waits a second and tries again, up to three attempts, and the
 * last failure is rethrown. sendData alone has two steps: a META command announcing sizes, then
 * the DATA command on the same socket.
 */
package com.ralrerix.dataservice.datasourcestream.network;

import com.ralrerix.dataservice.datasourcestream.Column;
import com.ralrerix.dataservice.datasourcestream.Connection;
import com.ralrerix.dataservice.datasourcestream.network.exception.ServerErrorException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DSSender {

  /**
   * Total attempts per call, counting the first; with 3, at most two waits happen before the last
   * IOException is rethrown.
   */
  private static final int RETRY_TIMES = 3;
  /**
   * Pause between a failed attempt and the next, in milliseconds; the sleep can end the call with
   * InterruptedException.
   */
  private static final int ERROR_WAIT_TIME_MS = 1000;

  private static final Logger logger = LoggerFactory.getLogger(DSSender.class);

  /**
   * Sends the aggregation setup and waits for its reply; mrid and srid go into the command, while
   * tid appears only in log messages.
   */
  public static void sendAggrInfo(Connection conn, String mrid, String srid, String tid, Column[] tableColumns,
      String tableExpression, int innodePartitionCount, int[] normalizedColumnIndices, int[][] keyColumnIndices,
      int[][] dependentColumnIndices) throws InterruptedException, ServerErrorException, IOException {
    for (int i = 1; i <= RETRY_TIMES; ++i) {
      try {
        // connect runs at the start of every attempt; the connection is closed here only after an
        // IOException and is left open after a successful return.
        conn.connect();
        Socket socket = conn.getSocket();
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        logger.info("Sending AGGR command, address: {}, mrid: {}, srid: {}, tid: {}, local port: {}", conn.getDest(),
            mrid, srid, tid, socket.getLocalPort());
        // The command is rebuilt on each attempt, so a retry serializes the same arguments again.
        AggrInfoCommand aggrInfoCmd = new AggrInfoCommand(mrid, srid, tableColumns, tableExpression,
            innodePartitionCount, normalizedColumnIndices, keyColumnIndices, dependentColumnIndices);
        aggrInfoCmd.send(out);

        // Blocks until the reply header arrives on the same socket; anything other than OK is
        // raised with the received response.
        DSResponse response = DSResponse.read(in);
        logger.info("Received AGGR response: {}, address: {}, mrid: {}, srid: {}, tid: {}", response, conn.getDest(),
            mrid, srid, tid);
        if (response != DSResponse.OK) {
          throw new ServerErrorException(response);
        }

        return; // succeed
      } catch (IOException e) {
        // Attempts 1 and 2 log at debug level, close the connection, sleep and loop; attempt 3
        // logs at error level, closes the connection and rethrows the caught exception.
        if (i < RETRY_TIMES) {
          logger.debug("IOException caught, address: {}, mrid: {}, srid: {}, tid: {}", conn.getDest(), mrid, srid,
              tid, e);
          try {
            // A failure while closing is only logged, so the caught IOException still decides
            // between retrying and rethrowing.
            conn.disconnect();
          } catch (IOException ioe) {
            logger.debug("Failed to close socket, address: {}, mrid: {}, srid: {}, tid: {}", conn.getDest(), mrid,
                srid, tid, ioe);
          }
          Thread.sleep(ERROR_WAIT_TIME_MS);
          logger.debug("Try again...");
        } else {
          logger.error("IOException caught, address: {}, mrid: {}, srid: {}, tid: {}", conn.getDest(), mrid, srid,
              tid, e);
          try {
            conn.disconnect();
          } catch (IOException ioe) {
            logger.error("Failed to close socket, address: {}, mrid: {}, srid: {}, tid: {}", conn.getDest(), mrid,
                srid, tid, ioe);
          }
          // Because the last iteration rethrows, the loop never falls through: every path returns
          // or throws.
          throw e; // Give up after the last retry
        }
      }
    }
  }

  /**
   * Sends one sequence of a table partition as META and then DATA, both within a single attempt,
   * so a retry repeats both commands from the start.
   */
  public static void sendData(Connection conn, final String mrid, final String srid, final String tid,
      final int innodePartitionIndex, final int sequenceNumber, byte[] normalizedTableData, byte[][] lookupTablesData,
      final boolean optimized, final boolean cmprs) throws InterruptedException, ServerErrorException, IOException {
    for (int i = 1; i <= RETRY_TIMES; ++i) {
      try {
        conn.connect();
        Socket socket = conn.getSocket();
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        logger.info(
            "Sending META command, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}, local port: {}",
            conn.getDest(), mrid, srid, tid, innodePartitionIndex, sequenceNumber, socket.getLocalPort());
        DSResponse response;
        // META announces the combined size and the subtable count of what DATA will carry:
        // normalized data of 100 bytes plus lookup tables of 30 and 20 bytes gives 150 bytes in 3
        // subtables.
        int totalDataSize = normalizedTableData.length;
        int totalSubtableCount = 1; // The normalized table counts as one subtable
        // A null lookupTablesData counts as no lookup tables, but a null entry inside it throws
        // NullPointerException.
        if (lookupTablesData != null) {
          for (int j = 0; j < lookupTablesData.length; ++j) {
            totalDataSize += lookupTablesData[j].length;
          }
          totalSubtableCount += lookupTablesData.length;
        }
        // The timed span covers building and sending META and then waiting for its reply.
        long before = System.currentTimeMillis();
        MetaCommand metaCmd = new MetaCommand(mrid, srid, tid, sequenceNumber, totalDataSize, innodePartitionIndex,
            totalSubtableCount, optimized, cmprs);
        metaCmd.send(out);
        response = DSResponse.read(in);
        long after = System.currentTimeMillis();
        logger.debug(
            "Received META response: {}, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}, time: {} ms",
            response, conn.getDest(), mrid, srid, tid, innodePartitionIndex, sequenceNumber, (after - before));
        // DATA is sent only after the server accepts META, so a rejected META stops the exchange
        // before any table bytes go out.
        if (response != DSResponse.OK) {
          throw new ServerErrorException(response);
        }

        logger.info(
            "Sending DATA command, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}, local port: {}",
            conn.getDest(), mrid, srid, tid, innodePartitionIndex, sequenceNumber, socket.getLocalPort());
        before = System.currentTimeMillis();
        // DataCommand sums the sizes in the same way as above, so for the same arrays the totals
        // announced in META match the data that follows.
        DataCommand dataCmd = new DataCommand(normalizedTableData, lookupTablesData);
        dataCmd.send(out);
        response = DSResponse.read(in);
        after = System.currentTimeMillis();
        logger.info(
            "Received DATA response: {}, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}, time: {} ms",
            response, conn.getDest(), mrid, srid, tid, innodePartitionIndex, sequenceNumber, (after - before));
        if (response != DSResponse.OK) {
          throw new ServerErrorException(response);
        }

        return; // succeed
      } catch (IOException e) {
        if (i < RETRY_TIMES) {
          logger.debug(
              "IOException caught, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}",
              conn.getDest(), mrid, srid, tid, innodePartitionIndex, sequenceNumber, e);
          try {
            conn.disconnect();
          } catch (IOException ioe) {
            logger.debug(
                "Failed to close socket, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}",
                conn.getDest(), mrid, srid, tid, innodePartitionIndex, sequenceNumber, ioe);
          }
          Thread.sleep(ERROR_WAIT_TIME_MS);
          logger.debug("Try again...");
        } else {
          logger.error("IOException caught, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}",
              conn.getDest(), mrid, srid, tid, innodePartitionIndex, sequenceNumber, e);
          try {
            conn.disconnect();
          } catch (IOException ioe) {
            logger.error(
                "Failed to close socket, address: {}, mrid: {}, srid: {}, tid: {}, in-node partition: {}, sequence: {}",
                conn.getDest(), mrid, srid, tid, innodePartitionIndex, sequenceNumber, ioe);
          }
          throw e; // Give up after the last retry
        }
      }
    }
  }

  /**
   * Commits the table for a request pair with one CMIT exchange, logging wall-clock timestamps
   * plus separate timings for the send and for the reply.
   */
  public static void commitTable(Connection conn, String mrid, String srid) throws InterruptedException,
      ServerErrorException, IOException {
    for (int i = 1; i <= RETRY_TIMES; ++i) {
      try {
        // The timestamp pattern has millisecond precision and includes a day-of-week name.
        logger.info("Start to connect i-server on: {}", DateTime.now().toString("yyyy-MM-dd HH:mm:ss.SSS EE"));
        conn.connect();
        Socket socket = conn.getSocket();
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        // The overall elapsed time runs from here to the received reply, so connect time is not
        // included.
        DateTime before = DateTime.now();
        logger.info("Sending CMIT command, address: {}, mrid: {}, srid: {}, local port: {}, start from: {}",
            conn.getDest(), mrid, srid, socket.getLocalPort(), before.toString("yyyy-MM-dd HH:mm:ss.SSS EE"));
        CommitCommand commitCmd = new CommitCommand(mrid, srid);

        DateTime socketSendBefore = DateTime.now();
        commitCmd.send(out);
        DateTime socketSendAfter = DateTime.now();
        logger.info("Network socket send elapse time: {} ms",
            (socketSendAfter.getMillis() - socketSendBefore.getMillis()));

        // The send timing variables are reused here to time the wait for the reply.
        socketSendBefore = DateTime.now();
        DSResponse response = DSResponse.read(in);
        socketSendAfter = DateTime.now();
        logger.info("Network socket get response elapse time: {} ms",
            (socketSendAfter.getMillis() - socketSendBefore.getMillis()));

        DateTime after = DateTime.now();
        logger.info(
            "Received CMIT response: {}, address: {}, mrid: {}, srid: {}, end at: {}, elapse time: {} ms",
            response, conn.getDest(), mrid, srid, after.toString("yyyy-MM-dd HH:mm:ss.SSS EE"),
            (after.getMillis() - before.getMillis()));
        if (response != DSResponse.OK) {
          throw new ServerErrorException(response);
        }

        return; // succeed
      } catch (IOException e) {
        if (i < RETRY_TIMES) {
          logger.debug("IOException caught, address: {}, mrid: {}, srid: {}", conn.getDest(), mrid, srid, e);
          try {
            conn.disconnect();
          } catch (IOException ioe) {
            logger.debug("Failed to close socket, address: {}, mrid: {}, srid: {}", conn.getDest(), mrid, srid, ioe);
          }
          Thread.sleep(ERROR_WAIT_TIME_MS);
          logger.debug("Try again...");
        } else {
          logger.error("IOException caught, address: {}, mrid: {}, srid: {}", conn.getDest(), mrid, srid, e);
          try {
            conn.disconnect();
          } catch (IOException ioe) {
            logger.error("Failed to close socket, address: {}, mrid: {}, srid: {}", conn.getDest(), mrid, srid, ioe);
          }
          throw e; // Give up after the last retry
        }
      }
    }
  }

  /**
   * Asks the server to drop the table for a request pair, passing msg in the command; retries and
   * reply handling work as in the other methods.
   */
  public static void dropTable(Connection conn, String mrid, String srid, String msg) throws InterruptedException,
      ServerErrorException, IOException {
    for (int i = 1; i <= RETRY_TIMES; ++i) {
      try {
        conn.connect();
        Socket socket = conn.getSocket();
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        logger.info("Sending DROP command, address: {}, mrid: {}, srid: {}, local port: {}", conn.getDest(), mrid,
            srid, socket.getLocalPort());
        DropCommand dropCmd = new DropCommand(mrid, srid, msg);
        dropCmd.send(out);

        DSResponse response = DSResponse.read(in);
        logger.info("Received DROP response: {}, address: {}, mrid: {}, srid: {}", response, conn.getDest(), mrid,
            srid);
        if (response != DSResponse.OK) {
          throw new ServerErrorException(response);
        }

        return; // succeed
      } catch (IOException e) {
        if (i < RETRY_TIMES) {
          logger.debug("IOException caught, address: {}, mrid: {}, srid: {}", conn.getDest(), mrid, srid, e);
          try {
            conn.disconnect();
          } catch (IOException ioe) {
            logger.debug("Failed to close socket, address: {}, mrid: {}, srid: {}", conn.getDest(), mrid, srid, ioe);
          }
          Thread.sleep(ERROR_WAIT_TIME_MS);
          logger.debug("Try again...");
        } else {
          logger.error("IOException caught, address: {}, mrid: {}, srid: {}", conn.getDest(), mrid, srid, e);
          try {
            conn.disconnect();
          } catch (IOException ioe) {
            logger.error("Failed to close socket, address: {}, mrid: {}, srid: {}", conn.getDest(), mrid, srid, ioe);
          }
          throw e; // Give up after the last retry
        }
      }
    }
  }
}
