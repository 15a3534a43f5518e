package com.ralrerix.lightning;

import com.ralrerix.lightning.context.SparkDriver;
import com.ralrerix.lightning.controller.IService;

/**
 * Starts the Spark data service: the Spark, SQL and Hive contexts built from conf/hgos-spark.properties.
 */
public class LightningServer implements IService {

    @Override
    public void start() throws Exception {
        SparkDriver.getInstance().start();
    }

    @Override
    public void stop() throws Exception {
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
        Thread.currentThread().join();
    }
}
