/*
 * Serializable schema built from parallel name and Spark type arrays filled by index, plus a
 * name-to-type map for lookups. It converts to nullable Spark struct fields and can log itself.
 */
package com.ralrerix.lightning.openrefine;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.spark.sql.types.DataType;
import org.apache.spark.sql.types.Metadata;
import org.apache.spark.sql.types.StructField;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenrefineSchema implements Serializable {

    private static Logger LOG = LoggerFactory.getLogger(OpenrefineSchema.class);

    private String[] name;
    private DataType[] type;
    private Map<String, DataType> nameToType;

    public OpenrefineSchema(int length) {
        // A length of zero is rejected, so every schema has at least one slot.
        Preconditions.checkArgument(length > 0 , "length of array should be greater than zero");
        this.name = new String[length];
        this.type = new DataType[length];
        nameToType = new HashMap<>();
    }

    public void setColumnByIndex(int idx, String columnName, DataType dataType) {
        Preconditions.checkArgument(idx < name.length && idx >= 0, "index of column out of range");
        name[idx] = columnName;
        type[idx] = dataType;
        // A duplicate name overwrites the earlier map entry, so a lookup returns the last type set
        // under it, while both array slots keep their values.
        nameToType.put(columnName, dataType);
    }

    public String[] getNames() {
        return name;
    }

    public DataType getTypeByIndex(int idx) {
        return type[idx];
    }

    public DataType findColumnTypeByName(String columnName) {
        return nameToType.get(columnName);
    }

    /**
     * Set every index first, because unset slots stay null and pass into the fields as null.
     */
    public StructField[] toStructFields() {
        StructField[] fields = new StructField[name.length];
        for (int i = 0; i < name.length; i++) {
            // Every field is nullable and has empty metadata.
            fields[i] = new StructField(name[i],  type[i], true, Metadata.empty());
        }
        return fields;
    }

    public void printSchema() {
        LOG.info("The schema: ");
        LOG.info("index, column name, column type");
        for(int i =0; i < name.length; i++) {
            // An unset slot makes this throw NullPointerException.
            LOG.info(i + ","  + name[i] + "," + type[i].toString());
        }
    }



}
