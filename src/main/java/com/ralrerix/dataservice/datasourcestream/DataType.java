package com.ralrerix.dataservice.datasourcestream;

import java.math.BigDecimal;

import org.joda.time.DateTime;

/**
 * value is the wire type code, and size is the fixed byte width; a size of 0 means variable
 * length.
 */
public enum DataType {
	// Short (16-bit) values.
	SHORT(21, Short.class, 2),

	//4 bytes
	INTEGER(1, Integer.class, 4),
	UNSIGNED_INTEGER(2, Integer.class, 4),
	/**
	 * LONG uses Integer, so fromClass(Integer.class) returns INTEGER, the first match in
	 * declaration order.
	 */
	LONG(22, Integer.class, 4),

	//8 bytes
	LONGLONG(34, Long.class, 8),

	//4 byte
	FLOAT(7, Float.class, 4),

	//8 bytes
	DOUBLE(6, Double.class, 8),

	//days - 4, mills - 2
	DATE(14, DateTime.class, 6),
	TIME(15, DateTime.class, 6),
	
	//date - 4, time - 2, mills - 8 long
	DATETIME(16, DateTime.class, 16),

	UTF8_STRING(33, String.class, 0),

	@Deprecated STRING(9, String.class, 0),

	BINARY(11, byte[].class, 0),
	

	// BigDecimal type key
	BIGDECIMAL(30, BigDecimal.class, 0),
	
	// -1 means invalid/unknown data types.
	INVALID(-1, null, 0);

	private int value;
	private Class<?> clazz;
	private int size;
	
	DataType(int value, Class<?> clazz, int size){
		this.value = value;
		this.clazz = clazz;
		this.size = size;	
	}

	public int getValue() {
		return value;
	}
	
	public Class<?> getClazz() {
		return clazz;
	}
	
	public int getSize() {
		return size;
	}

	public boolean isSameType(Class<?> cls) {
		// Throws NullPointerException for INVALID, whose clazz is null.
		return clazz.equals(cls);
	}

	public static DataType fromInt(int v) {
		for(DataType type: DataType.values()) {
			if(v == type.value) {
				return type;
			}
		}
		return INVALID;
	}

	/**
	 * Guess the DataType from the clazz
	 * <b>hint: clazz maybe BigDecimal class for double data type</b>
	 */
	public static DataType fromClass(Class<?> clazz) {
		for(DataType type : DataType.values()) {
			// The first constant whose class matches wins, for example String gives UTF8_STRING,
			// not the deprecated STRING.
			if(clazz.equals(type.clazz)) {
				return type;
			}
		}
		return INVALID;			
	}	
}
