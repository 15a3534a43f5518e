/*
 * Checks two helpers in the Spark SQL package against a small DataFrame. The local checkpoint test
 * counts the SparkContext's persistent RDDs before and after, proving the checkpoint adds one and
 * that unpersist removes it. The other test checks the text of show and case-insensitive column
 * resolution.
 */
package org.apache.spark.sql

import com.ralrerix.lightning.LightningServer
import com.ralrerix.lightning.context.HgosContextFactory
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.{AfterAll, BeforeAll, Test}

class SparkHelpersTest {
  import SparkHelpersTest._

  /**
   * A def, so each call builds a new plan with ids 0, 2, 4, 6 and 8.
   */
  private def evens = HgosContextFactory.getContext.sql.range(10).toDF("id").filter("id % 2 = 0")

  @Test def localCheckpoint(): Unit = {
    val spark = HgosContextFactory.getContext.spark
    val before = spark.getPersistentRDDs.size
    val checkpointed = LocalCheckpointedDataFrame.localCheckpoint(evens)
    // The checkpoint must register exactly one persisted RDD.
    assertEquals(before + 1, spark.getPersistentRDDs.size)
    assertEquals(5L, checkpointed.count())
    assertEquals(Seq(0L, 2L, 4L, 6L, 8L), checkpointed.collect().map(_.getLong(0)).toSeq)
    assertEquals(2L, checkpointed.filter("id > 4").count())
    // Passing true blocks until the blocks are removed, so the count check that follows is not
    // racy.
    checkpointed.unpersist(true)
    assertEquals(before, spark.getPersistentRDDs.size)
  }

  @Test def showAndResolveColumn(): Unit = {
    val df = evens
    val shown = SparkSQLHelper.show(df)
    assertTrue(shown.contains("| id|"), shown)
    assertTrue(shown.contains("|  8|"), shown)
    // "ID" resolves to "id"; the last row is 8, so 8 * 2 gives 16.
    assertEquals(Seq(16L), df.select(SparkSQLHelper.getDataFrameColumn(df, "ID") * 2).collect().map(_.getLong(0)).toSeq.takeRight(1))
    val e = assertThrows(classOf[AnalysisException], () => SparkSQLHelper.getDataFrameColumn(df, "nope"))
    // The message must name the missing column and list the available ones.
    assertTrue(e.getMessage.contains("Cannot resolve column name \"nope\" among (id)"))
  }
}

object SparkHelpersTest {
  private val server = new LightningServer

  @BeforeAll def start(): Unit = server.start()

  @AfterAll def stop(): Unit = server.stop()
}
