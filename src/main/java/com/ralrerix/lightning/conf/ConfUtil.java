package com.ralrerix.lightning.conf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfUtil {

    private static final String SPARK_PROP_PREFIX = "spark.";
    private static final Logger LOG = LoggerFactory.getLogger(ConfUtil.class);

    /**
     * load configuration from the absolute path of configuration file to a properties object.
     * @param absolutePath the absolute path of the configuration file
     * @param props the specified properties object
     * @throws IOException
     */
    public static void loadFromFile(String absolutePath, Properties props) throws IOException {
        // A null path is ignored and leaves props unchanged; a missing file throws
        // FileNotFoundException.
        if (absolutePath != null) {
            try (InputStream confStream = new FileInputStream(new File(absolutePath))) {
                loadFromInputStream(confStream, props);
            }
        }
    }

    /**
     * load configuration from an InputStream object of a configuration file to a properties object.
     *
     * @param confStream the InputStream object  of the configuration file
     * @param props the specified properties object
     * @throws IOException
     */
    public static void loadFromInputStream(InputStream confStream, Properties props) throws IOException {
        props.load(confStream);
    }

    /**
     * Mutates and returns the same object: every key not starting with "spark." is removed from
     * the passed properties. Iterating stringPropertyNames() works on a snapshot set, so removing
     * during the loop does not throw.
     */
    public static Properties filterSparkProps(Properties props) {
        for (String key : props.stringPropertyNames()) {
            if (!key.startsWith(SPARK_PROP_PREFIX)) {
                props.remove(key);
            }
        }
        return props;
    }

    /**
     * Reads the shared configuration and keeps only its spark.* entries, copied into a new
     * Properties object.
     */
    public static Properties getSparkConfProps() {
        Properties props = new Properties();
        // The shared properties held by HGOSConfiguration are copied first and only the copy is
        // filtered, so hgos.* keys stay available to later getInt or getBoolean calls.
        props.putAll(HGOSConfiguration.get().getProps());
        filterSparkProps(props);
        return props;
    }

}
