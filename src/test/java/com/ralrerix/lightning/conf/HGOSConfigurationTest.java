/*
 * Checks two configuration paths. SparkDriver.loadSparkConf carries spark.* keys from the
 * configuration file into a SparkConf, while HGOSConfiguration reads other keys from one shared
 * Properties object. The test writes its values straight into that object and removes them in
 * finally, so tests that run later see only the file's values.
 */
package com.ralrerix.lightning.conf;

import com.ralrerix.lightning.LightningConstants;
import com.ralrerix.lightning.context.SparkDriver;

import java.util.Properties;

import org.apache.spark.SparkConf;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class HGOSConfigurationTest {

    @Test
    public void sparkKeysFromTheFileReachTheSparkConf() {
        SparkConf conf = SparkDriver.loadSparkConf();
        // Both values come from the loaded file; "local[*]" runs Spark in-process.
        assertEquals("local[*]", conf.get("spark.master"));
        assertEquals("false", conf.get("spark.hadoop.avro.mapred.ignore.inputs.without.extension"));
    }

    @Test
    public void hgosKeysAreReadWithTheirDefaults() {
        HGOSConfiguration config = HGOSConfiguration.get();
        Properties props = config.getProps();
        // Padding, case and bad values probe the parsers: "4021 " reads as 4021, " TRUE " as true,
        // "yes" as not true, and "4x" fails to parse.
        props.setProperty(LightningConstants.HGOS_TCP_PORT, "4021 ");
        props.setProperty(LightningConstants.HGOS_CACHE_ENABLE, " TRUE ");
        props.setProperty(LightningConstants.HGOS_HIVE_ENABLE, "yes");
        props.setProperty(LightningConstants.HGOS_SCHEDULER_CORE_SIZE, "4x");
        try {
            assertEquals(4021, config.getInt(LightningConstants.HGOS_TCP_PORT, 0));
            // An unset key returns the default given.
            assertEquals(LightningConstants.HGOS_DEFAULT_REST_PORT,
                    config.getInt(LightningConstants.HGOS_REST_PORT, LightningConstants.HGOS_DEFAULT_REST_PORT));
            // A value that fails to parse raises NumberFormatException instead of falling back to
            // the default.
            assertThrows(NumberFormatException.class,
                    () -> config.getInt(LightningConstants.HGOS_SCHEDULER_CORE_SIZE, 1));
            // getBoolean is static but reads the same shared properties that were just set.
            assertTrue(HGOSConfiguration.getBoolean(LightningConstants.HGOS_CACHE_ENABLE, false));
            assertFalse(HGOSConfiguration.getBoolean(LightningConstants.HGOS_HIVE_ENABLE, true));
            // A missing key returns the given default, here true.
            assertTrue(HGOSConfiguration.getBoolean("hgos.not.there", true));
            // reading the Spark keys leaves the other keys in the shared properties
            assertFalse(ConfUtil.getSparkConfProps().containsKey(LightningConstants.HGOS_TCP_PORT));
            // Still 4021 and not the default 7, so reading the Spark keys did not remove the key.
            assertEquals(4021, config.getInt(LightningConstants.HGOS_TCP_PORT, 7));
        } finally {
            props.remove(LightningConstants.HGOS_TCP_PORT);
            props.remove(LightningConstants.HGOS_CACHE_ENABLE);
            props.remove(LightningConstants.HGOS_HIVE_ENABLE);
            props.remove(LightningConstants.HGOS_SCHEDULER_CORE_SIZE);
        }
    }
}
