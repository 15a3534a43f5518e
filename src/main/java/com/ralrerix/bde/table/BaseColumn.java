/*
 * Defines the contract for a table column and the ColumnType enum. The enum maps each column type
 * between its lowercase text name, its boxed Java class and its default values. fromString and
 * toString round-trip because toString lowercases the constant name, and the serializers rely on
 * that to write a type out and read it back. fromJavaClass feeds the Class-based overloads of
 * isNumber, defaultValue and defaultProductValue, so an unmapped class throws
 * TypeMismatchException there instead of yielding a result.
 */
package com.ralrerix.bde.table;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.XMLConvertible;
import com.ralrerix.bde.type.Date;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.type.Time;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * BaseColumn interface encodes the functionality of a column.
 */
public interface BaseColumn extends XMLConvertible, ProtobufConvertible {

    /**
     * Returns the name of this column.
     *
     * @return the actual name of this column.
     */
    public String getName();

    /**
     * Returns the table this column belongs to.
     * 
     * @return the actual BaseTable instance associated with this column.
     */
    public BaseTable getTable();
    
    /**
     * Depicts the data type of this column.
     * <p>
     * Column data types can be one of:
     * <ul>
     * <li>{@link ColumnType#INT}
     * <li>{@link ColumnType#LONG}
     * <li>{@link ColumnType#FLOAT}
     * <li>{@link ColumnType#DOUBLE}
     * <li>{@link ColumnType#STRING}
     * <li>{@link ColumnType#BINARY}
     * <li>{@link ColumnType#BOOLEAN}
     * <li>{@link ColumnType#DATETIME}
     * <li>{@link ColumnType#DATE}
     * <li>{@link ColumnType#TIME}
     * <li>{@link ColumnType#BIGDECIMAL}
     * </ul>
     * @return ColumnType of this column.
     */
    public ColumnType getType();
    
    /**
     * Depicts the ColumnType of this column.
     */
    public enum ColumnType {
        /**
         * Constants are compared by identity in isNumber and isDateTimeType, and their lowercase
         * names are the only text forms that fromString accepts.
         */
        BOOLEAN, INT, LONG, FLOAT, DOUBLE, STRING, BINARY, DATETIME, DATE, TIME, BIGDECIMAL;

        /**
         * Matching is exact and case-sensitive: "int" gives INT, but "INT" or " int" throws
         * TypeMismatchException, and a null argument throws NullPointerException at the first
         * equals call.
         */
        static public ColumnType fromString(String f) throws TypeMismatchException{
            if (f.equals("long")) return LONG;
            if (f.equals("int")) return INT;
            if (f.equals("float")) return FLOAT;
            if (f.equals("double")) return DOUBLE;
            if (f.equals("binary")) return BINARY;
            if (f.equals("boolean")) return BOOLEAN;
            if (f.equals("string")) return STRING;
            if (f.equals("datetime")) return DATETIME;
            if (f.equals("date")) return DATE;
            if (f.equals("time")) return TIME;
            if (f.equals("bigdecimal")) return BIGDECIMAL;
            throw new TypeMismatchException(f + " can not map to any ColumnType");
        }

        /**
         * Only boxed and library classes match, so Integer.class gives INT but the primitive
         * int.class throws TypeMismatchException; byte[].class is the one array class accepted.
         */
        static public ColumnType fromJavaClass(Class<?> c) throws TypeMismatchException{
            if (c.equals(Long.class)) return LONG;
            if (c.equals(Integer.class)) return INT;
            if (c.equals(Float.class)) return FLOAT;
            if (c.equals(Double.class)) return DOUBLE;
            if (c.equals(byte[].class)) return BINARY;
            if (c.equals(Boolean.class)) return BOOLEAN;
            if (c.equals(String.class)) return STRING;
            if (c.equals(DateTime.class)) return DATETIME;
            if (c.equals(Date.class)) return DATE;
            if (c.equals(Time.class)) return TIME;
            if (c.equals(BigDecimal.class)) return BIGDECIMAL;
            throw new TypeMismatchException(c + " can not map to any ColumnType"); 
        }

        static public boolean isNumber(ColumnType type){
            return type == INT || type == LONG || type == FLOAT || type == DOUBLE || type == BIGDECIMAL;
        }

        /**
         * An unmapped class throws instead of returning false: isNumber(Short.class) throws
         * TypeMismatchException, while isNumber(Long.class) returns true.
         */
        static public boolean isNumber(Class<?> c) throws TypeMismatchException{
            return isNumber(fromJavaClass(c));
        }

        /**
         * Returns a boxed zero-like value, such as Integer 0 for INT, an empty string for STRING
         * and a freshly allocated empty array for BINARY; the three date and time types have no
         * default and throw.
         */
        static public Object defaultValue(ColumnType type) throws TypeMismatchException{
            switch(type){
                case INT: return 0;
                case LONG: return 0l;
                case FLOAT: return 0.0f;
                case DOUBLE: return 0.0;
                case STRING: return "";
                case BINARY: return new byte[0];
                case BOOLEAN: return false;
                case BIGDECIMAL: return BigDecimal.ZERO;
                case DATETIME: throw new TypeMismatchException(DATETIME + " does not have a default value");
                case DATE: throw new TypeMismatchException(DATE + " does not have a default value");
                case TIME: throw new TypeMismatchException(TIME + " does not have a default value");
                // Every constant has a case above, so no current constant reaches this branch.
                default: throw new RuntimeException("This should not happen");
            }
        }

        static public Object defaultValue(Class<?> c) throws TypeMismatchException{
            return defaultValue(fromJavaClass(c));
        }

        /**
         * Numeric types get a boxed one, such as Long 1 for LONG and BigDecimal.ONE for
         * BIGDECIMAL; STRING and the three date and time types throw TypeMismatchException.
         */
        static public Object defaultProductValue(ColumnType type) throws TypeMismatchException {
            switch(type){
                case INT: return 1;
                case LONG: return 1l;
                case FLOAT: return 1.0f;
                case DOUBLE: return 1.0;
                case STRING: throw new TypeMismatchException(STRING + " does not have a default value for product");
                case BINARY: return new byte[1];
                case BOOLEAN: return false;
                case BIGDECIMAL: return BigDecimal.ONE;
                case DATETIME: throw new TypeMismatchException(DATETIME + " does not have a default value");
                case DATE: throw new TypeMismatchException(DATE + " does not have a default value");
                case TIME: throw new TypeMismatchException(TIME + " does not have a default value");
                default: throw new RuntimeException("This should not happen");
            }
        }

        static public Object defaultProductValue(Class<?> c) throws TypeMismatchException {
            return defaultProductValue(fromJavaClass(c));
        }

        @Override
        public String toString(){
            // Lowercases with Locale.ROOT so the result does not depend on the default locale,
            // which keeps DATETIME.toString() equal to "datetime" and therefore readable by
            // fromString.
            return super.toString().toLowerCase(Locale.ROOT);
        }

        /**
         * Inverse of fromJavaClass: for every constant t, fromJavaClass(t.toJavaClass()) returns
         * t.
         */
        public Class<?> toJavaClass(){
            switch(this){
                case INT: return Integer.class;
                case LONG: return Long.class;
                case FLOAT: return Float.class;
                case DOUBLE: return Double.class;
                case STRING: return String.class;
                case BINARY: return byte[].class;
                case BOOLEAN: return Boolean.class;
                case DATETIME: return DateTime.class;
                case DATE: return Date.class;
                case TIME: return Time.class;
                case BIGDECIMAL: return BigDecimal.class;
                default: throw new RuntimeException("This should not happen");
            }
        }

        /**
         * BigDataColumnImpl uses this test to decide which columns may carry a format string.
         */
        static public boolean isDateTimeType(ColumnType type){
            return type == DATE || type == DATETIME || type == TIME;
        }
    };

    /**
     * Returns the field id of the column.
     *
     * @return field id.
     */
    public int getField();
}
