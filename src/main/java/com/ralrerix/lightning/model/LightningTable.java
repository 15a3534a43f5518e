/*
 * Serializable table model that pairs an array of column descriptors with a list of rows. Helpers
 * build a copy of a table's column layout with no rows, build a fixed three-row sample table, and
 * append another table's rows. Rows and columns are stored by reference and never copied, so a
 * cloned or merged table shares objects with its source.
 */
package com.ralrerix.lightning.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LightningTable implements Serializable {

  private static final long serialVersionUID = -5028871791509892359L;
  private LColumn[] lColumns;
  private List<LRow> rows;
  private Source source;

  private String id;


  /**
   * Shares the source's column array instead of copying it and leaves source and id unset; the new
   * ArrayList is mutable, so rows can later be merged into it.
   */
  public static LightningTable cloneEmptyLightningTable(LightningTable table) {
    LightningTable lightningTable = new LightningTable();
    lightningTable.setLColumns(table.getLColumns());
    lightningTable.setRows(new ArrayList<LRow>());
    return lightningTable;

  }

  public static LightningTable buildMockLightTable() {

    LightningTable lTable = new LightningTable();
    SimpleLRow row1 = new SimpleLRow();
    // This row uses autoboxing and the next two box explicitly; either way the values are Integer
    // and Long, matching the IntType and LongType columns.
    Object[] objRow1 = {1, 40804423L, "External", "(LEWIS DRUG STORE) LOCANDA VINI E OLII"};
    row1.setColValues(objRow1);
    SimpleLRow row2 = new SimpleLRow();
    Object[] objRow2 = {new Integer(2), new Long(41316782L), "External", "(LEWIS DRUG STORE) LOCANDA VINI E OLII"};
    row2.setColValues(objRow2);
    SimpleLRow row3 = new SimpleLRow();
    Object[] objRow3 = {new Integer(3), new Long(41299757L), "External", "1 OAK"};
    row3.setColValues(objRow3);
    List<LRow> lrows = new ArrayList<LRow>();
    lrows.add(row1);
    lrows.add(row2);
    lrows.add(row3);
    lTable.setRows(lrows);
    LColumn[] lColumns = new LColumn[4];
    LColumn lColumn1 = new LColumn();

    // Column indexes start at 1 while array positions start at 0, so LC_1 is stored at
    // lColumns[0].
    lColumn1.setIndex(1);
    lColumn1.setName("LC_1");
    lColumn1.setColumnType(ColumnType.IntType);
    LColumn lColumn2 = new LColumn();

    lColumn2.setIndex(2);
    lColumn2.setName("LC_2");
    lColumn2.setColumnType(ColumnType.LongType);
    LColumn lColumn3 = new LColumn();

    lColumn3.setIndex(3);
    lColumn3.setName("LC_3");
    lColumn3.setColumnType(ColumnType.StrType);
    LColumn lColumn4 = new LColumn();

    lColumn4.setIndex(4);
    lColumn4.setName("LC_4");
    lColumn4.setColumnType(ColumnType.StrType);
    lColumns[0] = lColumn1;
    lColumns[1] = lColumn2;
    lColumns[2] = lColumn3;
    lColumns[3] = lColumn4;
    lTable.setLColumns(lColumns);


    return lTable;
  }


  public List<LRow> getRows() {
    return rows;
  }

  public void setRows(List<LRow> rows) {
    this.rows = rows;
  }


  /**
   * Counts the rows held in memory; it throws NullPointerException if rows was never set.
   */
  public long getCount() {
    return rows.size();
  }

  public LColumn[] getLColumns() {
    return lColumns;
  }

  public void setLColumns(LColumn[] lColumns) {
    this.lColumns = lColumns;
  }


  public void mergeLightTable(LightningTable lightningTable) {

    // Appends the other table's row objects to this list, which must be mutable, for example the
    // list made by cloneEmptyLightningTable; columns are not compared.
    this.rows.addAll(lightningTable.getRows());

  }


}
