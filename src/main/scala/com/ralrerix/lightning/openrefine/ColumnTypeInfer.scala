package com.ralrerix.lightning.openrefine

import com.ralrerix.lightning.`type`.DataTypeUtil
import com.ralrerix.lightning.exception.InconsistentSchemaException
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.Row
import org.apache.spark.sql.types.{DataType, DataTypes}
import org.slf4j.LoggerFactory

object ColumnTypeInfer extends Serializable {

  lazy val logger = LoggerFactory.getLogger(ColumnTypeInfer.getClass)

  /**
    * Infers the type of each column.
    */
  def apply(tokenRdd: RDD[Row], header: Array[String]): Array[DataType] = {
    // By using NullType as a starting point, merging is easy
    val startType = Array.fill[DataType](header.length)(DataTypes.NullType)

    // aggregate gives each partition its own copy of startType, so inferRowType may update its
    // array in place and return it.
    tokenRdd
      .aggregate(startType)(inferRowType, mergeRowTypes)
      .map {
        // If a column contains only nulls or empty strings, then the data type will be NullType
        // which must be replaced with a StringType
        case DataTypes.NullType => DataTypes.StringType
        case other => other
      }
  }

  /**
    * Updates the inferred data type of each column with the given row.
    */
  private def inferRowType(rowSoFar: Array[DataType], next: Row): Array[DataType] = {
    // Every row must have exactly header.length cells; one mismatch fails the whole job.
    if (next.size != rowSoFar.size) {
      throw new InconsistentSchemaException("row size is inconsistent for results of data wrangle")
    }

    for (i <- 0 until rowSoFar.size) {
      val cell = next.get(i)
      // Null and empty-string cells leave the column type unchanged.
      if (cell != null && !cell.toString().isEmpty()) {
        val cellType = DataTypeUtil.fromClass(cell.getClass)
        rowSoFar(i) = DataTypeUtil.getDataType(rowSoFar(i), cellType)
      }
    }
    rowSoFar
  }

  /**
    * Combines the inferred data types for a column.
    */
  private def mergeRowTypes(first: Array[DataType], second: Array[DataType]): Array[DataType] = {
    // zipAll pads the shorter array with NullType so no column is dropped when the lengths differ.
    first.zipAll(second, DataTypes.NullType, DataTypes.NullType).map {
      case (a, b) => DataTypeUtil.getDataType(a, b)
    }
  }
}
