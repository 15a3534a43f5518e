/*
 * Holds fixed feature flags, each set to true, and the names of hgos. property keys. It also holds
 * a numeric default REST port of 4020.
 */
package com.ralrerix.lightning;

public final class LightningConstants {

    public static final Boolean DATA_STREAMING_EXTERNAL = true;

    public static final Boolean HGOS_DATA_IMPOART_SERVICE = true;


    public static final Boolean ENABLE_NETTY_PROTOBUF_SERVER = true;

    public static final Boolean ENABLE_JETTY_REST_SERVER = true;


    /**
     * These strings are property key names, not values. A value has to be looked up under the key
     * in a properties source.
     */
    public static final String HGOS_TCP_PORT = "hgos.tcp.port";

    public static final String HGOS_REST_PORT = "hgos.restful.port";

    public static final String HGOS_SCHEDULER_CORE_SIZE = "hgos.scheduler.corepoolsize";

    public static final String HGOS_CACHE_ENABLE = "hgos.cache.enable";

    public static final String HGOS_HIVE_ENABLE = "hgos.hive.enable";

    public static final int HGOS_DEFAULT_REST_PORT = 4020;
}
