/*
 * Maps between Spark SQL data types and Java classes, and decides which common type two column
 * types promote to. Static initialisation fills the class table, gives each type an index in map,
 * then runs init() to build the promotion matrix that getDataType reads. fromClass turns a Java
 * class into a Spark type, falling back to StringType, and castWithDataType converts a value to
 * the Java form a target type expects. All state is static and is written only during class
 * loading, so later calls only read it.
 */
package com.ralrerix.lightning.type;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

import org.apache.spark.sql.types.DataType;
import org.apache.spark.sql.types.DataTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataTypeUtil {

    /**
     * Each Spark type is paired with one boxed class; as a BiMap it can be read backwards, which
     * fromClass does through inverse().
     */
    private static final BiMap<DataType, Class<?>> dataType2Class = HashBiMap.create();
    private static Logger LOG = LoggerFactory.getLogger(DataTypeUtil.class);

    static {
        dataType2Class.put(DataTypes.BooleanType, Boolean.class);
        dataType2Class.put(DataTypes.ByteType, Byte.class);
        dataType2Class.put(DataTypes.ShortType, Short.class);
        dataType2Class.put(DataTypes.IntegerType, Integer.class);
        dataType2Class.put(DataTypes.LongType, Long.class);
        dataType2Class.put(DataTypes.FloatType, Float.class);
        dataType2Class.put(DataTypes.DoubleType, Double.class);
        dataType2Class.put(DataTypes.StringType, String.class);
        dataType2Class.put(DataTypes.DateType, Date.class);
        dataType2Class.put(DataTypes.TimestampType, Timestamp.class);
    }

    /**
     * Row and column index of each type in dataTypeMap; its size sets the matrix dimension, so
     * adding a type here grows the matrix.
     */
    private static BiMap<DataType, Integer> map = HashBiMap.create();

    private static DataType[][] dataTypeMap;

    /**
     * Listed in widening order with Float before Long: init() promotes a pair to the later entry,
     * so Int with Float gives Float. These arrays must stay declared above the static block that
     * calls init(), or they would still be null when it runs.
     */
    private static DataType[] numericTypes = {DataTypes.BooleanType, DataTypes.ByteType,
        DataTypes.ShortType, DataTypes.IntegerType, DataTypes.FloatType, DataTypes.LongType,
        DataTypes.DoubleType};
    private static DataType[] datetimeTypes = {DataTypes.DateType, DataTypes.TimestampType};

    static {
        map.put(DataTypes.NullType, 0);
        map.put(DataTypes.BooleanType, 1);
        map.put(DataTypes.ByteType, 2);
        map.put(DataTypes.ShortType, 3);
        map.put(DataTypes.IntegerType, 4);
        map.put(DataTypes.LongType, 5);
        map.put(DataTypes.FloatType, 6);
        map.put(DataTypes.DoubleType, 7);
        map.put(DataTypes.DateType, 8);
        map.put(DataTypes.TimestampType, 9);
        map.put(DataTypes.StringType, 10);

        init();
    }

    // builds the type-promotion matrix; setDataType2 writes both (i, j) and (j, i),
    // so the matrix stays symmetric, later calls overriding earlier ones
    private static void init() {
        int mapSize = map.size();
        dataTypeMap = new DataType[mapSize][mapSize];

        // Every cell starts as NullType, so pairs never set below, such as Null with Null, keep
        // NullType.
        for (int i = 0; i < mapSize; i++) {
            for (int j = 0; j < mapSize; j++) {
                dataTypeMap[i][j] = DataTypes.NullType;
            }
        }

        for (int i = 0; i < numericTypes.length; i++) {
            DataType dt = numericTypes[i];
            setDataType2(dt, DataTypes.NullType, dt);
            setDataType2(dt, DataTypes.StringType, DataTypes.StringType);
            // Starting j at i makes the wider type win: for Short, j runs over Short, Int, Float,
            // Long and Double, so Short with Int yields Int.
            for (int j = i; j < numericTypes.length; j++) {
                setDataType2(dt, numericTypes[j], numericTypes[j]);
            }
            // Mixing any numeric type with a date or a timestamp falls back to StringType.
            for (DataType d : datetimeTypes) {
                setDataType2(dt, d, DataTypes.StringType);
            }
        }

        for (int i = 0; i < datetimeTypes.length; i++) {
            for (int j = 0; j < datetimeTypes.length; j++) {
                // A diagonal cell needs only the one-way write; a date paired with a timestamp
                // widens to TimestampType.
                if (i == j) {
                    setDataType(datetimeTypes[i], datetimeTypes[i], datetimeTypes[i]);
                } else {
                    setDataType2(datetimeTypes[i], datetimeTypes[j], DataTypes.TimestampType);
                }
            }
            setDataType2(datetimeTypes[i], DataTypes.NullType, datetimeTypes[i]);
            setDataType2(DataTypes.StringType, datetimeTypes[i], DataTypes.StringType);
        }
        setDataType2(DataTypes.NullType, DataTypes.StringType, DataTypes.StringType);
        // The loop left the Long and Float cell as Long because Long follows Float in
        // numericTypes; this line makes the pair Double.
        setDataType2(DataTypes.LongType, DataTypes.FloatType, DataTypes.DoubleType);
        setDataType2(DataTypes.StringType, DataTypes.StringType, DataTypes.StringType);
    }

    /**
     * Writes v at (i, j) and (j, i). A type missing from map makes map.get return null, and the
     * unboxing throws NullPointerException.
     */
    private static void setDataType2(DataType dt1, DataType dt2, DataType v) {
        int i = map.get(dt1);
        int j = map.get(dt2);

        DataType[] types = dataTypeMap[i];
        dataTypeMap[j][i] = v;
        types[j] = v;
    }

    private static void setDataType(DataType dt1, DataType dt2, DataType v) {
        int i = map.get(dt1);
        int j = map.get(dt2);
        dataTypeMap[i][j] = v;
    }

    /**
     * BigDecimal has no entry in dataType2Class, so it is checked first and gets Spark's default
     * decimal type. Any other unlisted class, such as java.util.Date, is logged at debug level and
     * treated as StringType.
     */
    public static DataType fromClass(Class<?> clazz) {
        if (clazz.equals(BigDecimal.class)) {
            return DataTypes.createDecimalType();
        }
        DataType type = dataType2Class.inverse().get(clazz);
        if (type == null) {
            LOG.debug(clazz.toString() + " is not found in dataType2Class, convert to String");
            type = DataTypes.StringType;
        }
        return type;
    }

    /**
     * Reads one cell of the symmetric matrix: IntegerType with DoubleType gives DoubleType, and
     * DateType with StringType gives StringType. A type without an index, such as a decimal type,
     * throws NullPointerException on unboxing.
     */
    public static DataType getDataType(DataType dt1, DataType dt2) {
        return dataTypeMap[map.get(dt1)][map.get(dt2)];
    }

    /**
     * Types are compared by identity with the DataTypes singletons. A value already of the
     * matching class, or any target not tested here such as ByteType, is returned unchanged. Other
     * values go through toString and the target's parser, so Integer 7 cast to DoubleType becomes
     * 7.0.
     */
    public static Object castWithDataType(DataType type, Object o) {
        if (o == null) {
            return null;
        }
        try {
            if (type == DataTypes.StringType && !(o instanceof String)) {
                return o.toString();
            }
            if (type == DataTypes.IntegerType && !(o instanceof Integer)) {
                return Integer.parseInt(o.toString());
            }
            // parseBoolean never throws: any text other than a case-insensitive "true" becomes
            // false.
            if (type == DataTypes.BooleanType && !(o instanceof Boolean)) {
                return Boolean.parseBoolean(o.toString());
            }
            if (type == DataTypes.DoubleType && !(o instanceof Double)) {
                return Double.parseDouble(o.toString());
            }
            if (type == DataTypes.FloatType && !(o instanceof Float)) {
                return Float.parseFloat(o.toString());
            }
            if (type == DataTypes.LongType && !(o instanceof Long)) {
                return Long.parseLong(o.toString());
            }
            if (type == DataTypes.DateType && !(o instanceof Date)) {
                return Date.valueOf(o.toString());
            }
            if (type == DataTypes.ShortType && !(o instanceof Short)) {
                return Short.parseShort(o.toString());
            }
            if (type == DataTypes.TimestampType && !(o instanceof Timestamp)) {
                return Timestamp.valueOf(o.toString());
            }

            return o;
        } catch (NumberFormatException e) {
            // returns null if the conversion was not valid
            LOG.error("Error parses the string when casting datatype", e);
            return null;
        }

    }
}
