/*
 * Builds a Spark, SQL and Hive context from one SparkConf and keeps them in static fields. Each
 * new construction therefore replaces them for every instance. The Spark and SQL contexts come
 * from getOrCreate, so an existing active context is reused. If the Hive context cannot be built
 * it is left null, and hive() then throws. getSQLByFileType sends ORC to the Hive context and
 * other file types to the plain SQL context.
 */
package com.ralrerix.lightning.context;

import com.ralrerix.lightning.type.HGoSFileType;

import org.apache.spark.SparkConf;
import org.apache.spark.SparkContext;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.sql.SQLContext;
import org.apache.spark.sql.hive.HiveContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HgosContext {
    private static final Logger logger = LoggerFactory.getLogger(HgosContext.class);
    /**
     * Static, so the contexts are shared across instances and the latest constructor call wins.
     */
    private static  SparkContext sparkContext;
    private static  SQLContext sqlContext;
    private static  HiveContext hiveContext = null;

    private HgosContext() {}

    public HgosContext(SparkConf conf) {
        // The SparkContext must be built first, because both of the following builds take it as
        // input.
        sparkContext = buildSparkContext(conf);
        sqlContext = buildSQLContext(sparkContext);
        hiveContext = buildHiveContext(sparkContext);
    }

    private SparkContext buildSparkContext(SparkConf sparkConf){
        return SparkContext.getOrCreate(sparkConf);
    }

    private SQLContext buildSQLContext(SparkContext sparkContext) {
        return SQLContext.getOrCreate(sparkContext);
    }

    private HiveContext buildHiveContext(SparkContext sparkContext) {
        // Created once per SparkContext; later constructions reuse it until the SparkContext is
        // replaced.
        if (hiveContext == null || hiveContext.sparkContext() != sparkContext) {
            try {
                hiveContext = new HiveContext(sparkContext);
            } catch (Exception e) {
                // A failure is recorded as null, so construction still succeeds and hive() reports
                // the missing context later.
                hiveContext = null;
                logger.error("Cannot initialize HiveContext.", e);
            }
        }
        return hiveContext;
    }

    public SparkContext spark() {
        return sparkContext;
    }

    public JavaSparkContext getJavaSparkContext() {
        // Each call returns a new Java wrapper around the same shared SparkContext.
        return new JavaSparkContext(sparkContext);
    }

    public SQLContext sql() {
        return sqlContext;
    }

    public SQLContext hive() {
        if (hiveContext == null) {
            throw new IllegalStateException("HiveContext is not available; it could not be initialized.");
        }
        return hiveContext;
    }

    public SQLContext getSQLByFileType(HGoSFileType fileType) {
        // ORC goes to hive(), which throws if Hive setup failed. Every other type, including null,
        // gets the SQL context.
        if (fileType == HGoSFileType.ORC)   return hive();
        else return sql();
    }
}
