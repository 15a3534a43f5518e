/*
 * Converts column types between Spark SQL DataType, the lightning ColumnType enum and BDE
 * BaseColumn.ColumnType. The Spark-to-ColumnType direction uses a bidirectional map filled once at
 * class load, and the other two use switches. Unknown types fall back to a string type or throw,
 * and decimals always get one fixed precision and scale.
 */
package com.ralrerix.lightning.rddconverters;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.lightning.model.ColumnType;

import org.apache.spark.sql.types.DataType;
import org.apache.spark.sql.types.DataTypes;
import org.apache.spark.sql.types.DecimalType;

public class DataTypeConverter {

    /**
     * BiMap rejects a value that is already bound to another key, so mapping a second DataType to
     * an existing ColumnType here would fail at class load. DecimalType has no entry.
     */
    private static final BiMap<DataType, ColumnType> map = HashBiMap.create();
    /**
     * Every decimal built here is decimal(38,10): up to 28 digits before the point and 10 after.
     */
    public static final int PRECISION = 38;
    public static final int SCALE = 10;
    static { // init the map
        map.put(DataTypes.BooleanType, ColumnType.BooleanType);
        map.put(DataTypes.ByteType, ColumnType.ByteType);
        map.put(DataTypes.ShortType, ColumnType.ShortType);
        map.put(DataTypes.IntegerType, ColumnType.IntType);
        map.put(DataTypes.LongType, ColumnType.LongType);
        map.put(DataTypes.FloatType, ColumnType.FloatType);
        map.put(DataTypes.DoubleType, ColumnType.DoubleType);
        map.put(DataTypes.DateType, ColumnType.DateType);
        map.put(DataTypes.TimestampType, ColumnType.TimestampType);
        map.put(DataTypes.StringType, ColumnType.StrType);
        map.put(DataTypes.BinaryType, ColumnType.BinaryType);
    }

    /**
     * ColumnType values with no case fall back to StringType, and a null argument throws
     * NullPointerException from the switch.
     */
    public static DataType toDateType(ColumnType columnType) {
        switch (columnType) {
        case StrType:
            return DataTypes.StringType;
        case BooleanType:
            return DataTypes.BooleanType;
        case ByteType:
            return DataTypes.ByteType;
        case ShortType:
            return DataTypes.ShortType;
        case IntType:
            return DataTypes.IntegerType;
        case LongType:
            return DataTypes.LongType;
        case FloatType:
            return DataTypes.FloatType;
        case DoubleType:

            return DataTypes.DoubleType;

        case BinaryType:
            return DataTypes.BinaryType;

        case DecimalType:
            // Round trip example: a Spark decimal(12,2) becomes DecimalType in toColumnType and
            // then decimal(38,10) here, so the source precision and scale are lost.
            return DataTypes.createDecimalType(PRECISION, SCALE); 
        case DateType:
            return DataTypes.DateType;
        case TimestampType:
            return DataTypes.TimestampType;
        default:
            return DataTypes.StringType;

        }

    }

    public static ColumnType toColumnType(DataType dataType) {
        // Tested before the lookup because decimals of different precision or scale are different
        // DataType values that the map has no key for.
        if (dataType instanceof DecimalType) {
            return ColumnType.DecimalType; 
        }

        // Types with no entry, such as arrays or structs, become StrType rather than failing.
        ColumnType columnType = map.get(dataType);
        if (columnType == null) {
            columnType = ColumnType.StrType;
        }
        return columnType;
    }

    public static DataType convertBDEColumnTypeToDataType(BaseColumn.ColumnType type) {
        switch (type) {
        case INT:
            return DataTypes.IntegerType;
        case LONG:
            return DataTypes.LongType;
        case FLOAT:
            return DataTypes.FloatType;
        case DOUBLE:
            return DataTypes.DoubleType;

        case STRING:
            return DataTypes.StringType;
        case BOOLEAN:
            return DataTypes.BooleanType;

        case DATETIME:
        case TIME:
            return DataTypes.TimestampType;
        case DATE:
            return DataTypes.DateType;
        case BIGDECIMAL:
            return DataTypes.createDecimalType(PRECISION, SCALE);
        case BINARY:
            return DataTypes.BinaryType; 
        default:
            // Unlike the other two converters, an unlisted BDE type throws instead of defaulting
            // to a string type.
            throw new RuntimeException("This should not happen");
        }

    }

}
