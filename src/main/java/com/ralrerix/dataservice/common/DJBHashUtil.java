/*
 * Turns a value of one of eight supported types into bytes with a getBytes overload picked by its
 * runtime type, then folds those bytes with the DJB multiply-by-33 scheme. Integers are laid out
 * low byte first, floats and doubles through their IEEE bit patterns, strings through
 * Utf8.getBytesFor and decimals through their text.
 */
package com.ralrerix.dataservice.common;

import java.math.BigDecimal;

import org.joda.time.DateTime;

public class DJBHashUtil {

	/**
	 * Null maps to 0 without hashing; any other type, such as Byte or java.util.Date, throws
	 * IllegalArgumentException.
	 */
	public static int hash(Object data) {
		if (data == null) {
			return 0;
		} else if (data instanceof Short) {
			return DJBHash(getBytes((Short) data));
		} else if (data instanceof Integer) {
			return DJBHash(getBytes((Integer) data));
		} else if (data instanceof Long) {
			return DJBHash(getBytes((Long) data));
		} else if (data instanceof Float) {
			return DJBHash(getBytes((Float) data));
		} else if (data instanceof Double) {
			return DJBHash(getBytes((Double) data));
		} else if (data instanceof String) {
			return DJBHash(getBytes((String) data));
		} else if (data instanceof DateTime) {
			return DJBHash(getBytes((DateTime) data));
		} else if (data instanceof BigDecimal) {
			return DJBHash(getBytes((BigDecimal) data));
		} else {
			throw new IllegalArgumentException(data.getClass().getName()
					+ " is not supported");
		}
	}

	private static int DJBHash(byte[] data) {
		long hash = 5381;

		for (int i = 0; i < data.length; i++) {
			// (hash << 5) + hash is hash * 33, and bytes are signed, so 0x80 to 0xFF add negative
			// amounts; an empty array yields 5381 and the single byte 1 yields 5381 * 33 + 1 =
			// 177574.
			hash = ((hash << 5) + hash) + data[i];
		}

		// The long may wrap on long inputs, but its low 32 bits match what int arithmetic would
		// give.
		return (int) hash;
	}

	private static byte[] getBytes(short v) {
		return new byte[] { (byte) (0xff & v), (byte) (0xff & (v >> 8)) };
	}

	private static byte[] getBytes(int v) {
		return new byte[] { (byte) (0xff & v), (byte) (0xff & (v >> 8)),
				(byte) (0xff & (v >> 16)), (byte) (0xff & (v >> 24)) };
	}

	private static byte[] getBytes(long v) {
		return new byte[] { (byte) (0xff & v), (byte) (0xff & (v >> 8)),
				(byte) (0xff & (v >> 16)), (byte) (0xff & (v >> 24)),
				(byte) (0xff & (v >> 32)), (byte) (0xff & (v >> 40)),
				(byte) (0xff & (v >> 48)), (byte) (0xff & (v >> 56)) };
	}

	private static byte[] getBytes(float v) {
		return getBytes(Float.floatToIntBits(v));
	}

	private static byte[] getBytes(double v) {
		return getBytes(Double.doubleToLongBits(v));
	}

	private static byte[] getBytes(String v) {
		return Utf8.getBytesFor(v);
	}

	/**
	 * Sixteen bytes: six fields as two little-endian bytes each, then millis as four; the zone is
	 * never read, so equal wall-clock fields hash alike.
	 */
	private static byte[] getBytes(DateTime v) {
		short year = (short) v.getYear();
		short month_of_year = (short) v.getMonthOfYear();
		short day_of_month = (short) v.getDayOfMonth();
		short hour_of_day = (short) v.getHourOfDay();
		short minute_of_hour = (short) v.getMinuteOfHour();
		short second_of_minute = (short) v.getSecondOfMinute();

		int millis_of_second = v.getMillisOfSecond();

		return new byte[] { (byte) (0xff & year), (byte) (0xff & (year >> 8)),
				(byte) (0xff & month_of_year),
				(byte) (0xff & (month_of_year >> 8)),
				(byte) (0xff & day_of_month),
				(byte) (0xff & (day_of_month >> 8)),
				(byte) (0xff & hour_of_day),
				(byte) (0xff & (hour_of_day >> 8)),
				(byte) (0xff & minute_of_hour),
				(byte) (0xff & (minute_of_hour >> 8)),
				(byte) (0xff & second_of_minute),
				(byte) (0xff & (second_of_minute >> 8)),
				(byte) (0xff & millis_of_second),
				(byte) (0xff & (millis_of_second >> 8)),
				(byte) (0xff & (millis_of_second >> 16)),
				(byte) (0xff & (millis_of_second >> 24)) };
	}

	/**
	 * Uses toString, so scale counts: 1.0 and 1.00 hash differently.
	 */
	private static byte[] getBytes(BigDecimal v) {
		return getBytes(v.toString());
	}

}
