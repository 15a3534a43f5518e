/*
 * Runs the service lifecycle. start brings up the Spark driver, the expression setup, a cache
 * timeout event and the transmitters, and stop takes them down in roughly the reverse order. main
 * starts the server, installs a JVM shutdown hook that calls stop, and then parks the main thread.
 */
package com.ralrerix.lightning;

import com.ralrerix.dataservice.datasourcestream.ConnectionPool;
import com.ralrerix.lightning.cache.CacheManager;
import com.ralrerix.lightning.context.SparkDriver;
import com.ralrerix.lightning.controller.IService;
import com.ralrerix.lightning.event.CacheTimeoutSwapEvent;
import com.ralrerix.lightning.event.CacheTimeoutSwapEvent$;
import com.ralrerix.lightning.event.JavaSubscriber;
import com.ralrerix.lightning.expression.ExpressionUtils;
import com.ralrerix.lightning.transmiter.TransmiterUtil;

/**
 * Starts the Spark data service: the Spark, SQL and Hive contexts built from conf/hgos-spark.properties.
 */
public class LightningServer implements IService {

    /**
     * Kept between start and stop so that stop can fire the same event with its post handler; it
     * is null before start and after stop.
     */
    private CacheTimeoutSwapEvent cacheTimeoutSwapEvent;

    @Override
    public void start() throws Exception {
        SparkDriver.getInstance().start();
        ExpressionUtils.selfInit();
        // the cache clean-up timer, at the event's default interval
        cacheTimeoutSwapEvent = new CacheTimeoutSwapEvent(CacheTimeoutSwapEvent$.MODULE$.$lessinit$greater$default$1());
        // Attaches the event's default pre handler for this event class before the first fire.
        new JavaSubscriber().preOnce(cacheTimeoutSwapEvent.getDefaultPreHandler(), CacheTimeoutSwapEvent.class);
        cacheTimeoutSwapEvent.fire();
        // the driver's Transmitter, which runs the commit and drop tasks, at its default sizes
        TransmiterUtil.startTransmiters(-1, -1);
    }

    @Override
    public void stop() throws Exception {
        TransmiterUtil.shutDownTransmiters();
        ConnectionPool.getInstance().releaseConnections();
        // Guards against a stop without a prior start, and against a second stop.
        if (cacheTimeoutSwapEvent != null) {
            new JavaSubscriber().postOnce(cacheTimeoutSwapEvent.getDefaultPostHandler(), CacheTimeoutSwapEvent.class);
            cacheTimeoutSwapEvent.fire();
            cacheTimeoutSwapEvent = null;
        }
        CacheManager.reset();
        // The Spark driver is stopped last, mirroring start, where it is the first step.
        SparkDriver.getInstance().stop();
    }

    public static void main(String[] args) throws Exception {
        final LightningServer server = new LightningServer();
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.stop();
            } catch (Exception e) {
                SparkDriver.logger.error("Cannot stop the service.", e);
            }
        }));
        // A thread that joins itself never returns, so the process stays up until the JVM exits
        // and the hook runs stop.
        Thread.currentThread().join();
    }
}
