/*
 * Reads primitive numbers from byte arrays in a caller-chosen byte order by wrapping the array in
 * a fresh ByteBuffer on each call, so nothing is shared between calls.
 */
package com.ralrerix.dataservice.common;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EndianUtil {

	/**
	 * Only the first four bytes are read and extra bytes are ignored; an array shorter than four
	 * throws BufferUnderflowException.
	 */
	public static int byteArrayToInt(byte[] b, ByteOrder order) {
		ByteBuffer bb = ByteBuffer.wrap(b);
		bb.order(order);
		return bb.getInt();
	}

	public static short byteArrayToShort(byte[] b, ByteOrder order) {
		ByteBuffer bb = ByteBuffer.wrap(b);
		bb.order(order);
		return bb.getShort();
	}

	public static long byteArrayToLong(byte[] b, ByteOrder order) {
		ByteBuffer bb = ByteBuffer.wrap(b);
		bb.order(order);
		return bb.getLong();
	}

	public static float byteArrayToFloat(byte[] b, ByteOrder order) {
		ByteBuffer bb = ByteBuffer.wrap(b);
		bb.order(order);
		return bb.getFloat();
	}

	public static double byteArrayToDouble(byte[] b, ByteOrder order) {
		ByteBuffer bb = ByteBuffer.wrap(b);
		bb.order(order);
		return bb.getDouble();
	}

	/**
	 * With little-endian order, {1,0,0,0,2,0,0,0} gives [1, 2].
	 */
	public static int[] byteArrayToIntArray(byte[] b, ByteOrder order) {
		if (b.length % 4 != 0) {
			throw new IllegalArgumentException("Invalid size of byte[] b");
		}
		ByteBuffer bb = ByteBuffer.wrap(b);
		bb.order(order);
		int size = b.length / 4;
		int[] ia = new int[size];
		for (int i = 0; i < size; i++) {
			ia[i] = bb.getInt();
		}

		return ia;
	}
}
