/*
 * Infers one Spark SQL data type per column of an RDD of rows by running a job over every
 * partition. Each partition's task types columns from its first row and merges in the types of up
 * to 1000 further rows. getColumnTypes returns the array from the first partition that has any
 * rows, so the other partitions' results are never combined. Columns with no non-empty value
 * become StringType.
 */
package com.ralrerix.lightning.openrefine

import com.ralrerix.lightning.`type`.DataTypeUtil
import com.ralrerix.lightning.exception.InconsistentSchemaException
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.Row
import org.apache.spark.sql.types.DataType
import org.apache.spark.sql.types.DataTypes
import org.slf4j.LoggerFactory

@deprecated
class ColumnTypeGuesserWithTraverseSample(rdd: RDD[Row]) {

  lazy val logger = LoggerFactory.getLogger(this.getClass)

  def getColumnTypes(): Array[DataType] = {
    // Yields one result per partition index, and None for each empty partition.
    val dts: Array[Option[Array[DataType]]] = rdd.context.runJob(rdd, getColumnType,
      0 until rdd.partitions.size)
    val found = dts.find(dt => !dt.isEmpty)
    if (found.isDefined) {
      return found.get.get
    } else {
      // never happen
      logger.warn("Never happen: no column type is got from all partitions")
      // Reached when every partition is empty, so callers get null.
      return null
    }
  }

  def getColumnType(): (Iterator[Row]) => Option[Array[DataType]] = (ite: Iterator[Row]) => {
    if (ite.isEmpty) {
      None
    } else {
      val row = ite.next()
      var initialSize = row.size
      var dataTypes = new Array[DataType](initialSize)

      for (i <- 0 to (row.size - 1)) {
        val cell = row.get(i)
        if (cell == null || cell.toString.isEmpty) {
          // A null or empty first-row cell starts as NullType; later rows' types or the final
          // StringType mapping replace it.
          dataTypes(i) = DataTypes.NullType
        } else {
          dataTypes(i) = DataTypeUtil.fromClass(cell.getClass)
        }
      }

      var rownum = 0
      while (ite.hasNext && rownum < 1000) { // 1000 is the sample size TODO a variable
        val row = ite.next()
        // Every sampled row must have as many cells as the first row.
        if (row.size != initialSize) {
          throw new InconsistentSchemaException("row size is inconsistent for results of data wrangle")
        }
        rownum = rownum + 1
        for (i <- 0 to (row.size - 1)) {
          val cell = row.get(i)
          // Null and empty cells are skipped, so they never change a column's type.
          if (cell != null && !cell.toString().isEmpty()) {
            var cellType = DataTypeUtil.fromClass(cell.getClass)
            dataTypes(i) = DataTypeUtil.getDataType(dataTypes(i), cellType)
          }
        }
      }

      // for those DataTypes are still NullType after reading in all rows' data in this partition,
      // set them StringType
      dataTypes = dataTypes.map(t => if (t == DataTypes.NullType) DataTypes.StringType else t)

      Some(dataTypes)
    }
  }
}
