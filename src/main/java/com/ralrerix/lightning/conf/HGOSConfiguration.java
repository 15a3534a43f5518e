/*
 * Reads conf/hgos-spark.properties under the working directory into one static Properties map that
 * every instance shares. Each call to get() builds a new instance, and its constructor runs init,
 * which loads the file into that same map again. The static getBoolean and the instance getInt
 * both read from that map. Each instance therefore exposes the state of the most recent load. A
 * missing file is logged and the current contents are kept.
 */
package com.ralrerix.lightning.conf;

import com.ralrerix.lightning.exception.ConfigurationException;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spark Configuration over properties file
 */
public class HGOSConfiguration {

    private static final Logger LOG = LoggerFactory.getLogger(HGOSConfiguration.class);
    private static final String BASE_CONF_DIR = "conf" + File.separator;
    private static final String PATH_DEFAULT = BASE_CONF_DIR + "hgos-spark-default.properties";
    private static final String PATH_USERDEFINED = BASE_CONF_DIR + "hgos-spark.properties";
    /**
     * Static, so every instance and getBoolean share one map. Properties.load merges into it,
     * overwriting keys found in the file but never removing keys from earlier loads.
     */
    private static Properties props = new Properties();

    private HGOSConfiguration() {
        init();
    }

    /**
     * reload configuration everytime
     * @return
     */
    public static final HGOSConfiguration get() {
        // Every call reads the file from disk again.
        LOG.trace("***Reload hgos config***");
        return new HGOSConfiguration();
    }

    private static void loadFromUserDefined() {
        try {
            // The path depends on the process working directory. For example, user.dir /opt/app
            // gives /opt/app/conf/hgos-spark.properties.
            String confPath =  System.getProperty("user.dir")  + File.separator + PATH_USERDEFINED;
            LOG.trace("Load HGOS User defined configuration from: " + confPath);

            // A missing file is not an error, and props keeps whatever it already held.
            if (!(new File(confPath)).exists()) {
                LOG.info("File " + confPath + " is not found, use default properties!");
                return;
            }

            ConfUtil.loadFromFile(confPath, props);
            LOG.info("user defined hgos-spark.properties is loaded!");
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
            // The method declares no checked exceptions, so this exception leaves the get() call
            // unchecked.
            throw new ConfigurationException("Error in loading user's hgos-spark.properties!");
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (!props.containsKey(key)) {
            LOG.debug("the key " + key + " is not found in configuration, use default value");
            return defaultValue ;
        }
        // Only "true" in any letter case, after trimming, gives true. For example, " TRUE " gives
        // true and "yes" gives false. The default applies only when the key is absent.
        return props.getProperty(key).trim().equalsIgnoreCase("true");
    }
    public void init() {
        loadFromUserDefined();
    }

    public Properties getProps() {
        return props;
    }

    public int getInt(String key, int defaultValue) {
        if (!props.containsKey(key)) {
            LOG.debug("the key " + key + " is not found in configuration, use default value");
            return defaultValue;
        }
        // Surrounding spaces are trimmed, so " 4020 " gives 4020. A non-numeric value throws
        // NumberFormatException instead of returning the default.
        return Integer.parseInt(props.getProperty(key).trim());
    }
}
