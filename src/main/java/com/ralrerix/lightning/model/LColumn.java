package com.ralrerix.lightning.model;

import java.io.Serializable;

/**
 * A column of a LightningTable: its index, name and type.
 */
public class LColumn implements Serializable {

  private static final long serialVersionUID = 1L;
  private int index;
  private String name;
  private ColumnType columnType;

  public void setIndex(int index) {
    this.index = index;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setColumnType(ColumnType columnType) {
    this.columnType = columnType;
  }
}
