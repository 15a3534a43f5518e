/*
 * Row backed by a plain object array that is supplied after construction and indexed from zero.
 */
package com.ralrerix.lightning.model;

public class SimpleLRow extends LRow {
  private static final long serialVersionUID = -1136406046434086972L;

  private Object[] colValues;

  public SimpleLRow() {

  }

  @Override
  public Object[] getColValues() {
    return colValues;
  }

  public void setColValues(Object[] colValues) {
    this.colValues = colValues;
  }

  @Override
  public Object getColumnValue(int colIndex) {
    // An index outside the array throws ArrayIndexOutOfBoundsException.
    return colValues[colIndex];
  }

}
