/*
 * Runs the StreamingDemo word count against a local socket and captures what it prints. The test
 * opens the listening socket first, so the demo's receiver can connect once the StreamingContext
 * starts. It then sends one line and polls the captured output until the joined words show up or
 * the deadline passes. Only the streaming context is stopped at the end.
 */
package com.ralrerix.lightning.transformations

import java.io.{ByteArrayOutputStream, PrintStream, PrintWriter}
import java.net.{InetAddress, ServerSocket}

import com.ralrerix.lightning.LightningServer
import com.ralrerix.lightning.context.HgosContextFactory
import org.apache.spark.streaming.{Milliseconds, StreamingContext}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.{AfterAll, BeforeAll, Test}

class StreamingDemoTest {
  import StreamingDemoTest._

  @Test def wordCountPrintsEachBatch(): Unit = {
    // Listens on localhost:6666 with a backlog of 1; the 30000 ms timeout makes accept throw
    // instead of hanging if the receiver never connects.
    val source = new ServerSocket(6666, 1, InetAddress.getByName("localhost"))
    source.setSoTimeout(30000)
    val printed = new ByteArrayOutputStream()
    val ssc = new StreamingContext(HgosContextFactory.getContext.spark, Milliseconds(500))
    try {
      Console.withOut(new PrintStream(printed, true)) {
        StreamingDemo.wordCount(ssc)
        ssc.start()
        val socket = source.accept()
        new PrintWriter(socket.getOutputStream, true).println("hello streaming world")
        val deadline = System.currentTimeMillis() + 30000
        // Checks every 200 ms for at most 30 s. "hellostreamingworld" is the three words of the
        // sent line joined with no separator.
        while (!printed.toString.contains("hellostreamingworld") && System.currentTimeMillis() < deadline) Thread.sleep(200)
        socket.close()
      }
    } finally {
      // Keeps the SparkContext alive for the other tests and closes the listener even if accept
      // timed out.
      ssc.stop(stopSparkContext = false, stopGracefully = false)
      source.close()
    }
    // "Time: " is the batch header the assertion expects in the output.
    assertTrue(printed.toString.contains("Time: "), printed.toString)
    assertTrue(printed.toString.contains("hellostreamingworld"), printed.toString)
  }
}

object StreamingDemoTest {
  private val server = new LightningServer

  @BeforeAll def start(): Unit = server.start()

  @AfterAll def stop(): Unit = server.stop()
}
