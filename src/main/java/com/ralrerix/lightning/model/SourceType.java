/*
 * Source kinds, each mapped to a protocol string that getName returns in place of the constant's
 * name.
 */
package com.ralrerix.lightning.model;

public enum SourceType {
  Local("file"), MsiTable("mstr"), Hdfs("hdfs"),  Http("http"), https("https"), ftp("ftp"), Jdbc("jdbc");

  private String protocol;

  private SourceType(String protocol) {
    this.protocol = protocol;
  }
  public String getName(){
    return this.protocol;
  }
}
