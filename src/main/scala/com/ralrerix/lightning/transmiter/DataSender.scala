/*
 * Sends one partition's rows to a remote table. sendData2IServer builds a table keyed by the
 * partition index, starts the transmitters, sends the aggregation info, streams each row cell by
 * cell and then finishes the table. getCellData converts each cell using the target column type
 * and the Spark schema. Failures while sending the aggregation info or finishing the table are
 * rethrown as TransmiterException, while failures on a single cell or row are logged and the loop
 * continues.
 */
package com.ralrerix.lightning.transmiter

import com.ralrerix.dataservice.datasourcestream.DataType
import com.ralrerix.lightning.exception.TransmiterException
import org.apache.spark.sql.Row
import org.apache.spark.sql.types.{BooleanType, ByteType}
import org.joda.time.DateTime
import org.slf4j.LoggerFactory

import scala.reflect.ClassTag

/**
  * Create a transmitter singleton in worker node to send the data of RDD partitions in that particular worker.
  */
object DataSender {

  lazy val logger = LoggerFactory.getLogger(this.getClass)

  def sendData2IServer[T: ClassTag](iterator: Iterator[T], partitionIndex: Int, emmaRequestInfo: EmmaRequestInfo): Unit = {
    // The request id appears only in log and error messages; for example, master "m1" and sub "s2"
    // give "m1-s2".
    val requestId = emmaRequestInfo.getMasterRequestId() + "-" + emmaRequestInfo.getSubRequestId()
    val seqId: String = "partitionId-" + partitionIndex
    val table = TransmiterUtil.buildTable(seqId, emmaRequestInfo)
    // tryFinishRows looks up column types by cell index, so their order must match the Row field
    // order.
    val columnDataTypes = emmaRequestInfo.getColumns.map(_.getDataType)

    // The order matters: transmitters start before the agg info is sent, rows follow, and the
    // table is finished last. An exception from the agg info stops the partition before any row is
    // read.
    TransmiterUtil.startTransmiters(8, 8)
    trySendAggInfo(table, requestId)
    val (totalRow, skipRow) = tryFinishRows(iterator, table, columnDataTypes, partitionIndex)
    tryFinishTable(table, partitionIndex, requestId)

    logger.debug("data in partition %d total row: %d skip row: %d is sent".format(partitionIndex, totalRow, skipRow))
  }

  def tryFinishRows[T: ClassTag](iterator: Iterator[T], table: com.ralrerix.dataservice.datasourcestream.Table, columnDataTypes: Array[DataType], partitionId: Int): (Int, Int) = {
    var totalRow: Int = 0
    var skipRow: Int = 0
    // The iterator is consumed once. Each element must be a Spark Row, or the cast throws an
    // exception that is not caught here.
    iterator.foreach((x: T) => {
      totalRow = totalRow + 1
      val row = x.asInstanceOf[Row]
      for (colIndex <- 0 to row.length - 1) {
        // A failed cell is logged and left unfilled, but the row is still finished and skipRow
        // does not increase.
        try {
          TransmiterUtil.fillCellDataIntoTable(table, colIndex, getCellData(row, colIndex, columnDataTypes(colIndex)))
        }
        catch {
          case e: Exception =>
            logger.error("row-%d col-%d in partition %d encounter an exception %s".format(totalRow, colIndex, partitionId, e.getMessage()))
            e.printStackTrace();
        }
      }
      // skipRow counts only rows whose finish step throws; totalRow is already 1-based when it is
      // logged.
      try {
        TransmiterUtil.finishOneRowInTable(table);
      }
      catch {
        case e: Exception =>
          skipRow = skipRow + 1
          logger.error("row-%d in partition %d encounter an exception %s".format(totalRow, partitionId, e.getMessage()))
          e.printStackTrace();
      }
    })
    (totalRow, skipRow)
  }

  /**
   * Null values pass through unchanged. The DateTime check uses the target column class, while the
   * Boolean check uses the Spark schema, so true/false become Short 1/0; a byte, sent as binary,
   * becomes a one-byte array.
   */
  def getCellData(row: Row, id: Int, columnType: DataType): Any = {
    var result = row.get(id)
    if (result != null && columnType.getClazz.equals(classOf[DateTime])) {
      result = new DateTime(result)
    }
    if (result != null && row.schema(id).dataType == BooleanType) {
      if (result == true) {
        result = 1.toShort
      } else {
        result = 0.toShort
      }
    }
    if (result != null && row.schema(id).dataType == ByteType) {
      result = Array(result.asInstanceOf[Byte])
    }
    result
  }

  def trySendAggInfo(table: com.ralrerix.dataservice.datasourcestream.Table, id: String): Unit = {
    try {
      TransmiterUtil.sendAggInfo(table)
    }
    catch {
      case e: Exception => {
        logger.error("Error in sending agg info for request" + id);
        e.printStackTrace()
        throw new TransmiterException("exception in sending agg info", e)
      }
    }
  }

  def tryFinishTable(table: com.ralrerix.dataservice.datasourcestream.Table, partitionId: Int, id: String): Unit = {
    try {
      TransmiterUtil.finishTable(table)
    } catch {
      case e: Exception =>
        val message: String = "partition " + partitionId + " wasn't sent to iServer successfully"
        logger.error(message + " for request " + id)
        e.printStackTrace()
        throw new TransmiterException(message, e)
    }
  }
}
