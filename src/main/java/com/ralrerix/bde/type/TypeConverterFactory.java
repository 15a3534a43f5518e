/*
 * Holds two static lookup tables of value converters, keyed first by source class and then by
 * target class, both filled once in the static initializer. The widening table serves create. The
 * larger cast table starts as a copy of it and adds narrowing, string, null-to-null and date/time
 * parsing entries; cast and the string factory methods read it. A ranked list of numeric classes
 * lets getCompatibleType pick the widest class among several, and castToDouble joins that ranking
 * with cast. Nothing is written to these tables after class initialization.
 */
package com.ralrerix.bde.type;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.util.TimeUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A factory class to create type converter and cast type converter.
 */
public class TypeConverterFactory {

    /**
     * Logger for the precision-loss warnings issued by cast.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TypeConverterFactory.class);
    /**
     * Widening-only conversions; each inner map is immutable and holds only targets that cannot
     * lose range, for example Integer to Long.
     */
    private static final ImmutableMap<Class<?>, Map<Class<?>, TypeConverter>> TYPE_CONVERTER_TABLE;
    /**
     * Every pair in the widening table plus the narrowing and parsing pairs, so any pair create
     * accepts is also accepted by cast.
     */
    private static final ImmutableMap<Class<?>, Map<Class<?>, TypeConverter>> CAST_TYPE_CONVERTER_TABLE;
    /**
     * A class's index is its rank, and the higher index of two wins, so Boolean (0) loses to
     * everything and BigDecimal (6) beats everything. Short and Boolean have a rank but no
     * converter into Double in either table.
     */
    private static List<Class<?>> compatibleTypes;

    // Initializing all static variables in the static block.
    static {
        // Widening conversion: smaller to larger types
        Map<Class<?>, Map<Class<?>, TypeConverter>> typeConverterTable = Maps.newHashMap();
        // Each call replaces the whole inner map for the source class, so the order of these calls
        // does not matter.
        defineTypeConverter(typeConverterTable, Integer.class, Long.class, new IntToLong());
        defineTypeConverter(typeConverterTable, Integer.class, Float.class, new IntToFloat());
        defineTypeConverter(typeConverterTable, Integer.class, Double.class, new IntToDouble());
        defineTypeConverter(typeConverterTable, Long.class, Float.class, new LongToFloat());
        defineTypeConverter(typeConverterTable, Long.class, Double.class, new LongToDouble());
        defineTypeConverter(typeConverterTable, Float.class, Double.class, new FloatToDouble());
        defineTypeConverter(typeConverterTable, Integer.class, BigDecimal.class, new IntToBigDecimal());
        defineTypeConverter(typeConverterTable, Long.class, BigDecimal.class, new LongToBigDecimal());
        defineTypeConverter(typeConverterTable, Float.class, BigDecimal.class, new FloatToBigDecimal());
        defineTypeConverter(typeConverterTable, Double.class, BigDecimal.class, new DoubleToBigDecimal());

        // Make type converter table immutable
        TYPE_CONVERTER_TABLE = ImmutableMap.copyOf(typeConverterTable);

        // Construct cast type table from basic conversion
        // Explicit Narrowing conversion:
        Map<Class<?>, Map<Class<?>, TypeConverter>> typeConverterTable1 = Maps.newHashMap(TYPE_CONVERTER_TABLE);
        // The copy above is shallow, but its inner maps are immutable and defineTypeConverter
        // swaps in a new inner map rather than editing one, so these additions never reach
        // TYPE_CONVERTER_TABLE.
        defineTypeConverter(typeConverterTable1, String.class, Long.class, new StringToLong());
        defineTypeConverter(typeConverterTable1, String.class, Integer.class, new StringToInt());
        defineTypeConverter(typeConverterTable1, Integer.class, String.class, new IntToString());
        defineTypeConverter(typeConverterTable1, Long.class, String.class, new LongToString());
        defineTypeConverter(typeConverterTable1, Float.class, String.class, new FloatToString());
        defineTypeConverter(typeConverterTable1, Double.class, String.class, new DoubleToString());
        defineTypeConverter(typeConverterTable1, String.class, Float.class, new StringToFloat());
        defineTypeConverter(typeConverterTable1, String.class, Double.class, new StringToDouble());
        defineTypeConverter(typeConverterTable1, Long.class, Integer.class, new LongToInt());
        defineTypeConverter(typeConverterTable1, Double.class, Integer.class, new DoubleToInt());
        defineTypeConverter(typeConverterTable1, Float.class, Integer.class, new FloatToInt());
        defineTypeConverter(typeConverterTable1, Double.class, Float.class, new DoubleToFloat());
        defineTypeConverter(typeConverterTable1, Boolean.class, String.class, new BooleanToString());
        defineTypeConverter(typeConverterTable1, BigDecimal.class, String.class, new BigDecimalToString());
        defineTypeConverter(typeConverterTable1, String.class, BigDecimal.class, new StringToBigDecimal());

        // Self cast between null types
        defineTypeConverter(typeConverterTable1, ObjectUtils.Null.class, ObjectUtils.Null.class, SelfTypeConverter.SELF);

        // Date and time entries use the default patterns from TimeUtils; callers needing another
        // pattern go through the format-taking createStringTypeConverter.
        defineTypeConverter(typeConverterTable1,
                String.class,
                DateTime.class,
                new StringToDateTime(TimeUtils.Default_DateTime_Format_String));

        defineTypeConverter(typeConverterTable1,
                String.class,
                Date.class,
                new StringToDate(TimeUtils.Default_Date_Format_String));

        defineTypeConverter(typeConverterTable1,
                String.class,
                Time.class,
                new StringToTime(TimeUtils.Default_Time_Format_String));

        // Make type cast conversion table immutable
        CAST_TYPE_CONVERTER_TABLE = ImmutableMap.copyOf(typeConverterTable1);

        // list of compatible types for casting ordered on level of compatibility.
        compatibleTypes = Lists.newArrayList((Class<?>) Boolean.class,
                                             (Class<?>) Short.class,
                                             (Class<?>) Integer.class,
                                             (Class<?>) Long.class,
                                             (Class<?>) Float.class,
                                             (Class<?>) Double.class,
                                             (Class<?>) BigDecimal.class);
    }

    /**
     * Creates an empty inner map for a new source class, then rebuilds it with the extra entry.
     * ImmutableMap.Builder rejects duplicate keys at build time, so defining the same from/to pair
     * twice fails class initialization.
     */
    private static void defineTypeConverter(Map<Class<?>, Map<Class<?>, TypeConverter>> typeConverterTable,
                                        Class<?> from, Class<?> to, TypeConverter typeConverter) {
        if (!typeConverterTable.containsKey(from)) {
            typeConverterTable.put(from, ImmutableMap.<Class<?>, TypeConverter>of());
        }

        // Rebuild the immutable map for the source type with the new converter added
        ImmutableMap<Class<?>, TypeConverter> newMap = ImmutableMap.<Class<?>, TypeConverter>builder()
                .putAll(typeConverterTable.get(from)).put(to, typeConverter).build();
        typeConverterTable.put(from, newMap);
    }

    /**
     * String to String gives the shared identity converter without a lookup. The String row always
     * exists because the static block defines it, so the get never returns null. A DateTime, Date
     * or Time target gets the default-pattern converter.
     */
    public static TypeConverter createStringTypeConverter(Class<?> to) throws TypeMismatchException {
        if (to == String.class) {
            return SelfTypeConverter.SELF;
        } else if (CAST_TYPE_CONVERTER_TABLE.get(String.class).containsKey(to)) {
            return CAST_TYPE_CONVERTER_TABLE.get(String.class).get(to);
        } else {
            throw new TypeMismatchException(String.class, to);
        }
    }

    /**
     * The format is only read for DateTime, Date and Time targets, where a blank one is rejected
     * and a fresh converter is built on each call. Every other target ignores the format and uses
     * the shared table entry.
     */
    public static TypeConverter createStringTypeConverter(Class<?> to, String format) throws TypeMismatchException {
        if (to == String.class) {
            return SelfTypeConverter.SELF;
        } else if (to == DateTime.class) {
            if (StringUtils.isBlank(format)) {
                throw new TypeMismatchException("Format for DateTime is blank");
            }
            return new StringToDateTime(format);
        } else if (to == Date.class) {
            if (StringUtils.isBlank(format)) {
                throw new TypeMismatchException("Format for Date is blank");
            }
            return new StringToDate(format);
        } else if (to == Time.class) {
            if (StringUtils.isBlank(format)) {
                throw new TypeMismatchException("Format for Time is blank");
            }
            return new StringToTime(format);
        } else if (CAST_TYPE_CONVERTER_TABLE.get(String.class).containsKey(to)) {
            return CAST_TYPE_CONVERTER_TABLE.get(String.class).get(to);
        } else {
            throw new TypeMismatchException(String.class, to);
        }
    }

    /**
     * Classes are compared by identity, and only widening pairs resolve: create(Integer, Double)
     * returns the IntToDouble entry, while create(Double, Integer) throws even though cast accepts
     * it.
     */
    public static TypeConverter create(Class<?> from, Class<?> to) throws TypeMismatchException {
        if (from == to) {
            return SelfTypeConverter.SELF;
        } else if (TYPE_CONVERTER_TABLE.containsKey(from) && TYPE_CONVERTER_TABLE.get(from).containsKey(to)) {
            return TYPE_CONVERTER_TABLE.get(from).get(to);
        } else {
            throw new TypeMismatchException(from, to);
        }
    }

    /**
     * Same lookup as create but against the cast table, so narrowing and string conversions
     * resolve too.
     */
    public static TypeConverter cast(Class<?> from, Class<?> to) throws TypeMismatchException {
        if (from == to) { // no needs to cast
            return SelfTypeConverter.SELF;
        } else if (CAST_TYPE_CONVERTER_TABLE.containsKey(from)
                && CAST_TYPE_CONVERTER_TABLE.get(from).containsKey(to)) {
            TypeConverter converter = CAST_TYPE_CONVERTER_TABLE.get(from).get(to);
            // Only these two converter types log a warning; the other narrowing entries, such as
            // DoubleToInt, are returned without one.
            if (converter instanceof LongToInt) {
                LOG.warn("A Long to Integer converter is found, "
                        + "the data may lose accuracy because of type cast.");
            }
            if (converter instanceof DoubleToFloat) {
                LOG.warn("A Double to Float converter is found, "
                        + "the data may lose accuracy because of type cast.");
            }

            return CAST_TYPE_CONVERTER_TABLE.get(from).get(to);
        } else {
            throw new TypeMismatchException(from, to);
        }
    }

    /**
     * Targets the wider of the source and Double. Integer resolves to Double and yields
     * IntToDouble. BigDecimal ranks above Double, so the target stays BigDecimal and cast returns
     * the identity converter. String is unranked and not Double, so it throws.
     */
    public static TypeConverter castToDouble(Class<?> from) throws TypeMismatchException {
        Class<?> to = getCompatibleTypeInternal(from, Double.class);
        return cast(from, to);
    }

    /**
     * get the common compatible type to compare between given classes
     * @param firstClass
     * @param classes
     * @return the compatible class type
     * @throws TypeMismatchException if class types are not compatible
     */
    public static Class<?> getCompatibleType(Class<?> firstClass, Class<?>... classes)
            throws TypeMismatchException {
        // Folds left to right, each step keeping the wider rank: (Integer, Float, Long) gives
        // Float, then Float against Long stays Float. With no extra classes, firstClass comes back
        // unchanged even if it is unranked.
        Class<?> compatibleType = firstClass;
        for (Class<?> clazz : classes) {
            compatibleType = getCompatibleTypeInternal(compatibleType, clazz);
        }
        return compatibleType;
    }

    /**
     * get compatible type from the given list of class types
     * @param list of class types
     * @return compatible type, otherwise null if given list is empty
     * @throws TypeMismatchException if class types are not compatible
     */
    public static Class<?> getCompatibleType(List<Class<?>> list) throws TypeMismatchException {
        // An empty list yields null rather than an exception; a one-element list returns that
        // element without any check.
        if (list.size() == 0) {
            return null;
        }
        Class<?> compatibleType = list.get(0);
        for (int i = 1; i < list.size(); i++) {
            compatibleType = getCompatibleTypeInternal(compatibleType, list.get(i));
        }
        return compatibleType;
    }

    /**
     * Only ranks the two classes and never checks that a converter between them exists in either
     * table.
     */
    private static Class<?> getCompatibleTypeInternal(Class<?> class1, Class<?> class2)
            throws TypeMismatchException {
        int level1 = compatibleTypes.indexOf(class1);
        int level2 = compatibleTypes.indexOf(class2);

        // if either of the type is not a compatible type then
        // return only when both are same types otherwise throw mismatch exception.
        if (level1 < 0 || level2 < 0) {
            // An unranked class is compatible only with itself: (String, String) gives String,
            // (String, Integer) throws.
            if (class1 != class2) {
                throw new TypeMismatchException(class1, class2);
            }
            return class1;
        }
        // return the highest compatible type between both the types
        return compatibleTypes.get(Math.max(level1, level2));
    }
}
