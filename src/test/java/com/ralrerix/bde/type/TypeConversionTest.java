/*
 * Tests conversion between value types, date and time parsing and arithmetic, and the mapping of
 * character encoding names to protobuf values. TypeConverterFactory.create accepts the widening
 * Integer-to-Long and Double-to-BigDecimal conversions but rejects Long-to-Integer. cast also
 * narrows and parses text, returning null for text it cannot read. TimeUtils parses with explicit
 * formats, and DateTime and Date do calendar arithmetic.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.util.EncodingUtils;
import com.ralrerix.bde.util.TimeUtils;

import java.math.BigDecimal;
import java.nio.charset.UnsupportedCharsetException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

public class TypeConversionTest {

    @Test
    public void convertersWidenCastAndParseFormattedText() throws Exception {
        assertEquals(3L, TypeConverterFactory.create(Integer.class, Long.class).convert(3));
        assertEquals(new BigDecimal("2.5"), TypeConverterFactory.create(Double.class, BigDecimal.class).convert(2.5));
        // Casting 2.9 to Integer drops the fraction, giving 2 rather than 3.
        assertEquals(2, TypeConverterFactory.cast(Double.class, Integer.class).convert(2.9));
        // Parentheses mark a negative number and commas group thousands, so (1,234,567) reads as
        // -1234567. Commas out of thousands position, as in 12,34, give null rather than an
        // exception.
        assertEquals(-1234567, TypeConverterFactory.cast(String.class, Integer.class).convert("(1,234,567)"));
        assertNull(TypeConverterFactory.cast(String.class, Integer.class).convert("12,34"));
        assertEquals("1.5", TypeConverterFactory.cast(Double.class, String.class).convert(1.5));
        // A null input stays null through a cast.
        assertNull(TypeConverterFactory.cast(Long.class, Double.class).convert(null));
        // The compatible type of Integer, Long and Double is the widest of them, Double; String
        // with Integer has none, so that call throws.
        assertEquals(Double.class, TypeConverterFactory.getCompatibleType(Integer.class, Long.class, Double.class));

        assertThrows(TypeMismatchException.class, () -> TypeConverterFactory.create(Long.class, Integer.class));
        assertThrows(TypeMismatchException.class, () -> TypeConverterFactory.getCompatibleType(String.class, Integer.class));
        assertThrows(TypeMismatchException.class, () -> TypeConverterFactory.createStringTypeConverter(DateTime.class, " "));
    }

    @Test
    public void timeUtilsParsesWithFormat() throws Exception {
        // With HH in the format, the AM or PM in the value sets the half-day: 01 PM becomes hour
        // 13 and 01 AM stays hour 1.
        assertEquals(new DateTime(2008, 1, 29, 13, 5, 0, 0),
                TimeUtils.convertStringToDateTime("01/29/2008 01:05:00 PM", "MM/dd/yyyy HH:mm:ss PM"));
        assertEquals(new DateTime(2008, 1, 29, 1, 5, 0, 0),
                TimeUtils.convertStringToDateTime("01/29/2008 01:05:00 AM", "MM/dd/yyyy HH:mm:ss AM"));
        // the value's own marker decides the hour, and 12 AM is midnight
        assertEquals(new DateTime(2008, 1, 29, 13, 5, 0, 0),
                TimeUtils.convertStringToDateTime("01/29/2008 01:05:00 PM", "MM/dd/yyyy HH:mm:ss AM"));
        assertEquals(new DateTime(2008, 1, 29, 0, 5, 0, 0),
                TimeUtils.convertStringToDateTime("01/29/2008 12:05:00 AM", "MM/dd/yyyy HH:mm:ss AM"));
        // Here mmm reads a month name and yy a two-digit year, so 05-Mar-14 becomes 5 March 2014
        // at midnight.
        assertEquals(new DateTime(2014, 3, 5, 0, 0, 0, 0), TimeUtils.convertStringToDateTime("05-Mar-14", "dd-mmm-yy"));
        // day-first text under a month-first format is swapped back
        assertEquals(new Date(2014, 3, 25), TimeUtils.convertStringToDate("25/03/2014", "MM/dd/yyyy"));
        // In a text cast, a T separates the date from the time, and a lone time may start with T.
        assertEquals(new DateTime(2014, 3, 25, 10, 20, 30, 0),
                TypeConverterFactory.cast(String.class, DateTime.class).convert("03/25/2014T10:20:30"));
        assertEquals(new Time(12, 30, 45, 0), TypeConverterFactory.cast(String.class, Time.class).convert("T12:30:45"));
        // Neither 13 can be a month, so swapping does not help and the result is null rather than
        // an exception.
        assertNull(TimeUtils.convertStringToDateTime("13/13/2014", "MM/dd/yyyy"));
        assertNull(TimeUtils.convertStringToDateTime("", "MM/dd/yyyy"));
    }

    @Test
    public void dateTimeArithmetic() throws Exception {
        // 2012 is a leap year, so three days after 27 February is 1 March with the hour kept, and
        // the month ends on the 29th; twelve months on, in 2013, it ends on the 28th.
        DateTime d = new DateTime(2012, 2, 27, 18, 0, 0, 0);
        assertEquals(new DateTime(2012, 3, 1, 18, 0, 0, 0), d.addDays(3));
        assertEquals(new Date(2012, 2, 29), d.monthEndDate());
        assertEquals(new Date(2013, 2, 28), d.addMonths(12).monthEndDate());
        // Days are counted by calendar date, not elapsed time: 27 Feb 18:00 to 1 Mar 01:00 is only
        // 55 hours yet gives 3, and going back a year to 27 Feb 2011 gives -365.
        assertEquals(3, d.daysBetween(new DateTime(2012, 3, 1, 1, 0, 0, 0)));
        assertEquals(-365, d.daysBetween(new DateTime(2011, 2, 27, 0, 0, 0, 0)));
        assertEquals(2, d.dayOfWeek()); // Monday, with Sunday 1
        // Invalid dates such as 29 February 2013 are rejected at construction.
        assertThrows(TypeMismatchException.class, () -> new DateTime(2013, 2, 29, 0, 0, 0, 0));
    }

    @Test
    public void encodingNamesMapToProtobufValues() {
        // The hyphen in SHIFT-JIS maps to the underscore in the enum name, and a known name maps
        // back to the same text.
        assertEquals(TableProtos.ProtoEncoding.SHIFT_JIS, EncodingUtils.forName("SHIFT-JIS"));
        assertEquals("WINDOWS-1252", EncodingUtils.getName(EncodingUtils.forName("WINDOWS-1252")));
        // An unknown name falls back to UTF_8 and a null value gives the name UTF-8, while an
        // empty name throws UnsupportedCharsetException.
        assertEquals(TableProtos.ProtoEncoding.UTF_8, EncodingUtils.forName("EBCDIC-XYZ"));
        assertEquals("UTF-8", EncodingUtils.getName(null));
        assertEquals(30, EncodingUtils.getSupportEncodings().size());
        // The line separator is a single character for UTF-8 but two characters long for UTF-16BE.
        assertEquals("\n", EncodingUtils.getLineSeparatorString("UTF-8"));
        assertEquals(2, EncodingUtils.getLineSeparatorString("UTF-16BE").length());
        assertThrows(UnsupportedCharsetException.class, () -> EncodingUtils.forName(""));
    }
}
