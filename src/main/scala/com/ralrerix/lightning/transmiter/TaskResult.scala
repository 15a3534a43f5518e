package com.ralrerix.lightning.transmiter

/**
 * Sealed, so every result type is declared in this file and matches on TaskResult are checked for
 * exhaustiveness.
 */
sealed trait TaskResult

/**
  * 任务执行成功
  * @param startTime 开始执行时间
  * @param finishTime 完成执行时间
  * @param partitionIndex 数据分片索引
  * @param stageId 阶段ID
  * @param executorHost 执行机器
  */
case class TaskSucceeded(startTime: Long,
                         finishTime: Long,
                         partitionIndex: Int,
                         stageId: Int,
                         executorHost: String = null) extends TaskResult

/**
  * 任务执行失败
  * @param exception 失败异常
  */
case class TaskFailed(exception: Exception) extends TaskResult
