/*
 * Abstract serializable row whose cell values are read by index or as a whole array.
 */
package com.ralrerix.lightning.model;

import java.io.Serializable;

abstract public class LRow implements Serializable {

  public  abstract Object getColumnValue(int colIndex);

  public abstract Object[] getColValues();

  @Override
  public String toString() {
    // Each value is followed by one space, so the text ends with a space, and a null value throws
    // NullPointerException.
    StringBuffer buffer = new StringBuffer();
    for (Object obj : getColValues())
      buffer.append(obj.toString() + " ");
    return buffer.toString();
  }
}
