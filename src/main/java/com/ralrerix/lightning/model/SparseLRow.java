/*
 * Row backed by a map from column index to value, so absent indexes read as null.
 */
package com.ralrerix.lightning.model;

import java.util.Map;

public class SparseLRow extends LRow {
  /**
   * Never initialised here, so it must be assigned before any call.
   */
  public Map<Integer, Object> columnValues;

  @Override
  public Object getColumnValue(int colIndex) {
    return columnValues.get(colIndex);
  }

  @Override
  public Object[] getColValues() {
    // Follows the map's iteration order, not necessarily column order.
    return columnValues.values().toArray();
  }

  public void addColumnValue(int colIndex, Object colValue) {
    columnValues.put(colIndex, colValue);
  }

  public void addColumnValues(Map<Integer, Object> columnValues) {
    this.columnValues.putAll(columnValues);
  }


}
