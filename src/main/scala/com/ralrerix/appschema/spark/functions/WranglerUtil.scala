/*
 * Fills blank cells of one column downward with the latest non-blank value above them, following
 * partition and row order, then renames that column. fillDownColumn uses a single pass when there
 * is one partition, and a two-pass path otherwise. In the two-pass path, a first Spark job
 * collects each partition's last non-blank row to the driver and broadcasts that map. A second
 * pass then fills each partition, seeding its leading blanks from the nearest earlier partition
 * that had a value, and rebuilt rows keep the original schema.
 */
package com.ralrerix.appschema.spark.functions

import org.apache.spark.broadcast.Broadcast
import org.apache.spark.sql.{DataFrame, Row}

import scala.collection.mutable.ListBuffer

object WranglerUtil {

  def fillDownColumn(inputDF: DataFrame, colName: String, newColName: String): DataFrame = {

    // Only do two pass algo if the inputDF is partitioned
    if (inputDF.rdd.getNumPartitions > 1)
      fillDownWithPartition(inputDF, colName, newColName)
    else
      fillDownWithoutPartition(inputDF, colName, newColName)
  }

  def fillDownWithoutPartition(inputDF: DataFrame, colName: String, newColName: String): DataFrame = {
    val colIndex = inputDF.schema.fieldIndex(colName)
    // Each partition is filled on its own, which covers the whole column only when there is a
    // single partition; leading blank rows stay blank.
    val newRDD = inputDF.rdd.mapPartitions(iter => fillValueWithinPartition(iter, colIndex))
    val newDF = inputDF.sqlContext.createDataFrame(newRDD, inputDF.schema)
    newDF.withColumnRenamed(colName, newColName)
  }

  def fillDownWithPartition(inputDF: DataFrame, colName: String, newColName: String): DataFrame = {
    val colIndex = inputDF.schema.fieldIndex(colName)
    // Keys are partition indexes; a partition with no non-blank cell maps to None.
    val lastValues = lastNonBlankValueInEachParttion(inputDF, colIndex)
    val lastValuesBC = inputDF.sparkSession.sparkContext.broadcast(lastValues)

    val newRDD = inputDF.rdd.mapPartitionsWithIndex((partIndex, iter) => fillValueAcrossPartition(partIndex, iter, colIndex, lastValuesBC))
    val newDF = inputDF.sqlContext.createDataFrame(newRDD, inputDF.schema)
    newDF.withColumnRenamed(colName, newColName)
  }

  def lastNonBlankValueInEachParttion(inputDF: DataFrame, colIndex: Int): scala.collection.Map[Int, Option[Row]] = {
    inputDF.rdd.mapPartitionsWithIndex {
      case (partIndex, iter) => {
        var lastValue: Option[Row] = None
        while (iter.hasNext) {
          val r = iter.next()
          if (isBlank(r, colIndex) == false)
            lastValue = Some(r)
        }
        // Emits exactly one pair per partition, even an empty one, so every index below the
        // current one is present in the map.
        Iterator((partIndex, lastValue))
      }
      }.collectAsMap()
  }

  /**
   * A value counts as blank if it is null or if its string form is only whitespace, e.g. "  ".
   */
  def isBlank(row: Row, colIndex: Int): Boolean = row.isNullAt(colIndex) || (row.get(colIndex).toString.trim.isEmpty)

  def fillValueWithinPartition(iter: Iterator[Row], colIndex: Int): Iterator[Row] = {
    var firstCell: Boolean = true
    var lastValue: Any = null
    val finalResult = new ListBuffer[Row]()

    while (iter.hasNext == true) {
      val row = iter.next
      if (isBlank(row, colIndex)) {
        // lastValue is still null here, so a leading blank is kept unchanged.
        if (firstCell)
          finalResult.append(row) // If first cell of parition is blank, we parked it
        else {
          finalResult.append(createNewRow(row, colIndex, lastValue))
        }
      }
      else {
        finalResult.append(row)
        lastValue = row(colIndex)
      }

      firstCell = false
    }
    finalResult.iterator
  }

  def fillValueAcrossPartition(partIndex: Int, iter: Iterator[Row], colIndex: Int,
                               lastRow: Broadcast[scala.collection.Map[Int, Option[Row]]]): Iterator[Row] = {
    var firstCell: Boolean = true
    var lastValue: Any = null
    val finalResult = new ListBuffer[Row]()

    while (iter.hasNext == true) {
      val row = iter.next
      if (isBlank(row, colIndex)) {
        if (firstCell) {
          if (partIndex == 0) {
            finalResult.append(row)
            lastValue = null
          }
          else {
            // If this partition has no value, earlier partitions are tried in turn; at index 3 it
            // checks 2, then 1, then 0.
            var previousRow = lastRow.value(partIndex - 1)
            //when partIndex > 0, lastRow.value(partIndex -1) is guarranteed to exist, but it could be None
            var i = 2
            while (previousRow.isEmpty && partIndex -i >= 0) {
              previousRow = lastRow.value(partIndex - i)
              i += 1
            }
            previousRow match {
              case Some(r) => {
                lastValue = r.get(colIndex)
                finalResult.append(createNewRow(row, colIndex, lastValue))
              }
              // No earlier partition had a value, so the row stays blank and lastValue stays null
              // for the blanks after it.
              case None => finalResult.append(row)
            }
          }
        }
        else {
          finalResult.append(createNewRow(row, colIndex, lastValue))
        }
      }
      else {
        finalResult.append(row)
        lastValue = row(colIndex)
      }

      firstCell = false
    }
    finalResult.iterator
  }


  def createNewRow(inputRow: Row, colIndex: Int, value: Any): Row = {
    val values = inputRow.toSeq

    // Only the target cell changes and the other values keep their positions, so the row still
    // matches the unchanged schema.
    val newValues = values.updated(colIndex, value)

    Row.fromSeq(newValues)
  }

}
