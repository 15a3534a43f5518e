package com.ralrerix.lightning.context;

import com.ralrerix.lightning.conf.ConfUtil;

import java.util.Properties;

import org.apache.spark.SparkConf;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SparkDriver {
    public static final Logger logger = LoggerFactory.getLogger(SparkDriver.class);
    public static volatile boolean isStarted = false;

    private static SparkDriver sparkDriver;


    static {
        sparkDriver = new SparkDriver();
    }

    private SparkDriver(){}


    public static SparkDriver getInstance() {
        return sparkDriver;
    }

    public static SparkConf loadSparkConf() {
        SparkConf sparkConf = new SparkConf();
        // Only spark.* keys from hgos-spark.properties are copied into the conf.
        Properties props =  ConfUtil.getSparkConfProps();
        for (String key : props.stringPropertyNames()) {
            sparkConf.set(key, props.getProperty(key));
        }
        {
            // A JVM system property supplies the executor classpath only when the properties file
            // does not define it; a blank system value is ignored.
            String extraClassPathKey = "spark.executor.extraClassPath";
            String extraClassPathValue = getValueFromConfigOrDefine(props, extraClassPathKey);
            if (extraClassPathValue != null) {
                sparkConf.set(extraClassPathKey, extraClassPathValue);
            }
        }

        loadPresetConf(sparkConf);
        logger.info("spark conf loaded: " + sparkConf.toDebugString());
        return sparkConf;
    }

    /**
     * Preset some config values that are not configured yet.
     * @param sparkConf Preset Config to this object.
     */
    private static void loadPresetConf(SparkConf sparkConf) {
        // Set to false only when the key is absent or empty, so a configured value always wins.
        String key = "spark.hadoop.avro.mapred.ignore.inputs.without.extension";
        String valueIfNotConfigured = "false";

        if (sparkConf.get(key, "").equals("")) {
            sparkConf.set(key, valueIfNotConfigured);
        }

    }



    /**
     * get the trimmed system property value of the key when the spark config does not define the key,
     * otherwise null.
     * @param config the spark configuration from hgos-spark.properties
     * @param key the key of the configuration's value
     * @return the non-empty system property value, or null
     */
    private static String getValueFromConfigOrDefine(Properties config, String key) {
        String value = null;

        if (config.getProperty(key) == null) {
            value = System.getProperty(key);
            if (value != null) {
                value = value.trim();
                if (!value.isEmpty()) {
                    return value;
                }
            }
        }

        return null;
    }

    /**
     * The flag is set before the context is built, so it is already true if building fails.
     */
    public final synchronized void start(){
        isStarted = true;
        HgosContextFactory.init(loadSparkConf());
    }

    public final synchronized void stop() {
        // The flag is cleared before Spark is stopped.
        isStarted = false;
        HgosContextFactory.clearContextFactory();
    }

}
