/*
 * Enumerates column types, each paired with the fully qualified Java class name of its values.
 */
package com.ralrerix.lightning.model;

public enum ColumnType {
  StrType("java.lang.String"),
  BooleanType("java.lang.Boolean"),
  ByteType("java.lang.Byte"),
  ShortType("java.lang.Short"),
  IntType("java.lang.Integer"),
  LongType("java.lang.Long"),
  FloatType("java.lang.Float"),
  DoubleType("java.lang.Double"),
  DecimalType("java.math.BigDecimal"),
  DateType("java.sql.Date"),
  TimestampType("java.sql.Timestamp"),
  /**
   * BinaryType is paired with the same class name as ByteType, so the stored name alone cannot
   * tell these two apart.
   */
  BinaryType("java.lang.Byte"),;


  private String className;

  ColumnType(String className) {
    this.className = className;
  }
}
