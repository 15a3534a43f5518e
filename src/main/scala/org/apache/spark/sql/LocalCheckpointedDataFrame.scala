/*
 * Materializes a DataFrame's rows into a persisted, locally checkpointed RDD and rebuilds a
 * Dataset over it whose count() returns the row count taken at checkpoint time. localCheckpoint
 * computes the rows, their count and the output partitioning, then ofRows plans a LogicalRDD over
 * them.
 */
package org.apache.spark.sql

import org.apache.spark.annotation.{DeveloperApi, Unstable}
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.catalyst.InternalRow
import org.apache.spark.sql.catalyst.encoders.RowEncoder
import org.apache.spark.sql.catalyst.plans.logical.LogicalPlan
import org.apache.spark.sql.catalyst.plans.physical.{Partitioning, PartitioningCollection}
import org.apache.spark.sql.execution.{LogicalRDD, QueryExecution}
import org.apache.spark.storage.StorageLevel

class LocalCheckpointedDataFrame(rdd: RDD[InternalRow],
                                 rowCount: Long,
                                  sparkSession: SparkSession,
                                  @DeveloperApi @Unstable queryExecution: QueryExecution,
                                  encoder: Encoder[Row]) extends Dataset[Row](queryExecution, encoder) {
  override def count(): Long = rowCount

  override def unpersist(blocking: Boolean): this.type = {
    super.unpersist(blocking)
    // The RDD is persisted separately from the Dataset's own cache, so it must be released here
    // too.
    rdd.unpersist(blocking)
    this
  }
}

object LocalCheckpointedDataFrame extends Serializable {

  def localCheckpoint(dataFrame: DataFrame, storageLevel: StorageLevel = StorageLevel.MEMORY_ONLY): LocalCheckpointedDataFrame = {
    // Rows are copied because the executed plan may reuse one row object, which would otherwise
    // leave the persisted RDD holding repeated references to it.
    val internalRdd = dataFrame.queryExecution.toRdd.map(_.copy())
    internalRdd.persist(storageLevel)
    internalRdd.localCheckpoint()
    // This job fills the cache and the checkpoint, and its result later serves count() without
    // another job.
    val rowCount = internalRdd.count()
    val physicalPlan = dataFrame.queryExecution.executedPlan

    // Takes the first leaf partitioning whenever we see a `PartitioningCollection`.
    def firstLeafPartitioning(partitioning: Partitioning): Partitioning = {
      partitioning match {
        case p: PartitioningCollection =>
          firstLeafPartitioning(p.partitionings.head)
        case p =>
          p
      }
    }
    val outputPartitioning = firstLeafPartitioning(physicalPlan.outputPartitioning)
    ofRows(internalRdd, rowCount, dataFrame.sparkSession, LogicalRDD(
      dataFrame.logicalPlan.output, internalRdd, outputPartitioning, physicalPlan.outputOrdering
    )(dataFrame.sparkSession))
  }

  def ofRows(rdd: RDD[InternalRow], rowCount:Long, sparkSession: SparkSession, logicalPlan: LogicalPlan): LocalCheckpointedDataFrame = {
    val qe = sparkSession.sessionState.executePlan(logicalPlan)
    // Fails with an analysis error now rather than when the Dataset is first used.
    qe.assertAnalyzed()
    new LocalCheckpointedDataFrame(rdd, rowCount, sparkSession, qe, Encoders.row(qe.analyzed.schema))
  }

}
