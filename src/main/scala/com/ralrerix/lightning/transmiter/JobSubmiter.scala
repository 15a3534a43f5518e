/*
 * Runs a Spark job in which each partition task sends its rows through DataSender and returns a
 * TaskResult, which a driver-side handler then inspects. sendFromWorkerFunc turns any exception on
 * the worker into a TaskFailed value, so the error reaches the driver as an ordinary result. There
 * resHandlerFunc logs successes and throws the wrapped exception again, which fails the job.
 */
package com.ralrerix.lightning.transmiter

import java.net.InetAddress

import com.ralrerix.lightning.util.TimeUtil
import org.apache.spark.rdd.RDD
import org.apache.spark.{SparkContext, TaskContext}
import org.slf4j.{LoggerFactory, Logger}

import scala.reflect.ClassTag

object JobSubmitter {

  def submitJob[T](rdd: RDD[T], sc: SparkContext, emmaRequestInfo: EmmaRequestInfo): Unit = {
    sc.runJob(rdd, FuncFactory.sendFromWorkerFunc(emmaRequestInfo), FuncFactory.resHandlerFunc)
  }
}

object FuncFactory {

  lazy val logger: Logger = LoggerFactory.getLogger(this.getClass)

  def sendFromWorkerFunc[T: ClassTag](emmaRequestInfo: EmmaRequestInfo): (TaskContext, Iterator[T]) => Option[TaskResult] = {

    (tc: TaskContext, ite: Iterator[T]) => {

      val start: Long = System.currentTimeMillis()
      var partitionIdx: Int = tc.partitionId()
      // The task id joins the attempt id and the attempt number; for example, 42 and 1 give
      // "42-1".
      var tid: String = tc.taskAttemptId() + "-" + tc.attemptNumber()
      var stageId: Int = tc.stageId()
      var currentHost: String = InetAddress.getLocalHost.getHostName + "/" + InetAddress.getLocalHost.getHostAddress

      logger.debug("start to send partition-%d in taskid-%s for request %s-%s".format(partitionIdx, tid, emmaRequestInfo.getMasterRequestId(), emmaRequestInfo.getSubRequestId()))
      try {
        DataSender.sendData2IServer(ite, partitionIdx, emmaRequestInfo)
        // Start and finish times are taken on the worker, so the driver reports elapsed time as
        // the worker's own clock saw it.
        Option(new TaskSucceeded(start, System.currentTimeMillis(), partitionIdx, stageId, executorHost = currentHost))
      } catch {
        case e: Exception =>
          Option(new TaskFailed(e))
      }
    }
  }

  def resHandlerFunc: (Int, Option[TaskResult]) => Unit = {

    (index: Int, res: Option[TaskResult]) => {
      if (res.isDefined) {
        res.get match {
          // The logged elapsed time is finishTime minus startTime in milliseconds, and the
          // partition shown is Spark's index rather than the stored partitionID.
          case TaskSucceeded(startTime, finishTime, partitionID, stageId, executorHost: String) =>
            logger.debug("stage-%d, partition-%d finished on %s, elapse time %d ms (%s - %s)".format(stageId, index, executorHost, finishTime - startTime,
              TimeUtil.timeStampToString(startTime), TimeUtil.timeStampToString(finishTime)))
          case TaskFailed(e: Exception) =>
            throw e
        }
      }
    }
  }

}
