/*
 * Formats epoch-millisecond timestamps as "yyyy/MM/dd HH:mm:ss" text in the default time zone,
 * printing "-" for the zero value that marks an invalid time.
 */
package com.ralrerix.lightning.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");


    public static final long INVALID_TIME = 0;

    private static final String INVALID_TIME_STRING = "-";

    public static String timeStampToString(long timestamp) {
        // SimpleDateFormat is not thread-safe, so calls that share the static formatter lock on
        // it.
        synchronized (sdf) {
            return timeStampToString(timestamp, sdf);
        }
    }

    public static String timeStampToString(long timestamp, SimpleDateFormat sdf) {
        if (timestamp == INVALID_TIME)
            return INVALID_TIME_STRING;

        return sdf.format(new Date(timestamp));
    }
}
