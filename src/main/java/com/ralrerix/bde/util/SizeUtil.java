/*
 * Estimates the heap footprint of a single boxed primitive or String from fixed header and field
 * sizes, rounding each total up to a multiple of eight.
 */
package com.ralrerix.bde.util;

public class SizeUtil {

    public static final long HEADER_SIZE = 16L;

    public static final long ARRAY_HEADER_SIZE = 20L;

    /**
     * A 16-byte header plus 1 byte is 17, rounded up to 24; INT_SIZE is 20 rounded to 24, and
     * LONG_SIZE is exactly 24.
     */
    public static final long BOOLEAN_SIZE = roundToEight(HEADER_SIZE + 1);

    public static final long PRIMITIVE_INT_SIZE = 4L;
    public static final long INT_SIZE = roundToEight(HEADER_SIZE + PRIMITIVE_INT_SIZE);

    public static final long PRIMITIVE_LONG_SIZE = 8L;
    public static final long LONG_SIZE = roundToEight(HEADER_SIZE + PRIMITIVE_LONG_SIZE);

    public static final long FLOAT_SIZE = roundToEight(HEADER_SIZE + 4L);
    public static final long DOUBLE_SIZE = roundToEight(HEADER_SIZE + 8L);

    public static final long REFERENCE_SIZE = 8L;

    public static final long STRING_SIZE_WITHOUT_CHARS = 56L;

    /**
     * Null counts as zero, and any other type is charged only a reference size of 8.
     */
    public static long sizeOf(Object o) {
        if (o == null) return 0;
        else if (o instanceof Boolean) return BOOLEAN_SIZE;
        else if (o instanceof Integer) return INT_SIZE;
        else if (o instanceof Long) return LONG_SIZE;
        else if (o instanceof Float) return FLOAT_SIZE;
        else if (o instanceof Double) return DOUBLE_SIZE;
        else if (o instanceof String) return sizeOfString((String)o);
        else return REFERENCE_SIZE;//treat all unsupported object as a reference pointer (just for caution)
    }

    private static long sizeOfString(String s) {
        // Two bytes per char plus fixed overhead: a 5-char string gives 10 + 56 = 66, rounded to
        // 72.
        return roundToEight(2 * s.length() + STRING_SIZE_WITHOUT_CHARS);
    }

    public static long roundToEight(long i) {
        // Integer division truncates, so adding 7 first rounds up: 17 gives 24, while 16 stays 16.
        return (((i + 7) / 8) * 8);
    }

}
