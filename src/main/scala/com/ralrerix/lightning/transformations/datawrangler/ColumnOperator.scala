package com.ralrerix.lightning.transformations.datawrangler

import com.ralrerix.lightning.model.{LRow, SimpleLRow}
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.DataFrame

object ColumnOperator {

  /**
   * Removes the specified column from a RDD[LRow].
   * @param rdd The RDD[LRow] from where to remove the column.
   * @param removalColumnIndex The inx of the column to be removed.
   * @return The new RDD[LRow] with one less column.
   */
  def removeColumn(rdd: RDD[LRow], removalColumnIndex: Int): RDD[LRow] = {
    rdd.map(lrow => removeColumn(lrow, removalColumnIndex))
  }

  /**
   * Removes the specified column from the specified LRow.
   * @param lrow The LRow from where to remove the column.
   * @param index The inx of the column to be removed.
   * @return The new LRow without the specified column.
   */
  def removeColumn(lrow: LRow, index: Int): LRow = {
    val colValues: Array[Object] = lrow.getColValues
    val len: Int = lrow.getColValues.length

    // index must lie in 0 until len, or Array.copy throws.
    var newColValues = new Array[Object](len - 1)

    Array.copy(colValues, 0, newColValues, 0, index)
    // Copies the values after index. For example, with len 4 and index 1, values 2..3 move to
    // positions 1..2.
    Array.copy(colValues, index+1, newColValues, index, len - (index + 1))

    // The result is always a SimpleLRow, whatever LRow type was passed in.
    val newRow: SimpleLRow = new SimpleLRow
    newRow.setColValues(newColValues)
    newRow
  }

  /**
   * Removes the specified column from a DataFrame.
   * @param df The DataFrame from where to remove the column.
   * @param colName The name of the column to be removed.
   * @return The new DataFrame with one less column.
   */
  def removeColumn(df: DataFrame, colName: String): DataFrame = {
    // If no column has that name, drop returns the DataFrame unchanged.
    df.drop(colName)
  }

}
