/*
 * Mutable pair of an RDD and a list of elements of the same type; both fields can be replaced
 * after construction.
 */
package com.ralrerix.lightning.model;

import java.util.List;

import org.apache.spark.rdd.RDD;

public class ActionReturn<E> {
  private RDD<E> latestRDD;
  private List<E> result;

  public ActionReturn(RDD<E> rdd, List<E> lRows) {
    this.latestRDD = rdd;
    this.result = lRows;
  }

  public void setLatestRDD(RDD<E> rdd) {
    this.latestRDD = rdd;
  }

  /**
   * Returns whatever the constructor or setLatestRDD stored last.
   */
  public RDD<E> getCurrentRDD() {
    return this.latestRDD;
  }

  public List<E> getResult() {
    return result;
  }

  public void setResult(List<E> result) {
    this.result = result;
  }
}
