/*
 * Lists file formats, each with a short name and a parser-class string, which is empty for all
 * three constants.
 */
package com.ralrerix.lightning.model;

public enum FileFormat {
  CSV("csv", ""), JSON("json", ""), PARQUET("parquet", "");

  private String name;
  private String classParser;

  FileFormat(String name, String classParser) {
    this.classParser = classParser;
    this.name = name;
  }

  public String getClassParser() {
    return classParser;
  }
}
