/*
 * Checks that LightningServer.start brings up a Spark context that runs SQL under the app name
 * "lightning". It also checks that stop resets SparkDriver.isStarted, stops the session and lets
 * non-daemon scheduler threads end.
 */
package com.ralrerix.lightning;

import com.ralrerix.lightning.context.HgosContextFactory;
import com.ralrerix.lightning.context.SparkDriver;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class LightningServerTest {

    @Test
    public void startGivesWorkingContextAndStopEndsIt() throws Exception {
        LightningServer server = new LightningServer();
        server.start();
        try {
            assertTrue(SparkDriver.isStarted);
            // "SELECT 1 + 2" yields 3, read from the first row's first column.
            assertEquals(3L, HgosContextFactory.getContext().sql().sql("SELECT 1 + 2").first().getInt(0));
            assertEquals("lightning", HgosContextFactory.getContext().spark().appName());
        } finally {
            server.stop();
        }
        assertFalse(SparkDriver.isStarted);
        // The context object is still reachable after stop, but its session reports stopped.
        assertTrue(HgosContextFactory.getContext().spark().isStopped());
        // the cache timer's thread, which would keep the JVM from exiting, ends with stop()
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!t.isDaemon() && Arrays.toString(t.getStackTrace()).contains("ScheduledThreadPoolExecutor")) {
                t.join(5000);
                assertFalse(t.isAlive(), t.getName());
            }
        }
    }
}
