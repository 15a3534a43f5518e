/*
 * Holds the one process-wide HgosContext. init replaces it, and clearContextFactory stops its
 * SparkContext while keeping the reference.
 */
package com.ralrerix.lightning.context;

import org.apache.spark.SparkConf;

public class HgosContextFactory {
    private static HgosContext context = null;

    public static void init(SparkConf sparkConf) {
        context = new HgosContext(sparkConf);
    }

    public static void clearContextFactory() {
        if (context != null && context.spark() != null) {
            // The reference is not cleared, so getContext still returns a context whose
            // SparkContext is stopped.
            context.spark().stop();
        }
    }

    public static HgosContext getContext() {
        return context;
    }

}
