/*
 * Buffers rows column by column and packs them into one byte array with a fixed binary layout.
 * addOneRow appends each value to its column's data buffer and records its length, or -1 for null,
 * in a parallel size buffer. It also tracks the widest value per column and a running size
 * estimate that full() checks against the capacity. serialize then writes a header, one descriptor
 * per column, all size buffers and then the non-empty data buffers. Rows must all be added before
 * serialize, which rewrites small string size buffers and zero string precisions in place.
 */
package com.ralrerix.dataservice.datasourcestream;

import com.ralrerix.dataservice.common.LinkedByteBuffer;
import com.ralrerix.dataservice.common.Utf8;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class SubTable implements Serializable {
	private static final long serialVersionUID = 571593805983334366L;

	/**
	 * Row values are read by index in this order, so every row array must line up with it.
	 */
	private Column[] columns;
	
	/**
	 * Per-column value bytes, appended row by row with no separators except the zero terminators
	 * of string and decimal values.
	 */
	private LinkedByteBuffer[] colDataBufs;
	/**
	 * Per-column lengths in row order: 4-byte ints for DISTINCT, binary and string columns, single
	 * bytes for the other types, with -1 marking a null.
	 */
	private LinkedByteBuffer[] colReturnSizeBufs;
	/**
	 * Largest non-null value length seen per column, in bytes; serialize writes it as the column
	 * precision.
	 */
	private int[] colPrecisions;
	private int currentRowCount;
	
	// estimated serialized size, compared against capacityBytes
	private long estimatedSize;
	private long capacityBytes;
	
	/**
	 * 5 * 1024 * 1024 = 5,242,880 bytes.
	 */
	private static final long DEFAULT_SUB_TABLE_CAPACITY_BYTES = 5 * 1024 * 1024;
	
	public SubTable(Column[] columns) {
		this(columns, DEFAULT_SUB_TABLE_CAPACITY_BYTES);
	}
	
	public SubTable(Column[] columns, long capacityBytes) {
		this.columns = columns;
		this.capacityBytes = capacityBytes;
		
		colDataBufs = new LinkedByteBuffer[columns.length];
		for (int i = 0; i < columns.length; i++) {
			colDataBufs[i] = new LinkedByteBuffer();
		}
		colReturnSizeBufs = new LinkedByteBuffer[columns.length];
		for (int i = 0; i < columns.length; i++) {
			colReturnSizeBufs[i] = new LinkedByteBuffer();
		}
		colPrecisions = new int[columns.length];
		for (int i = 0; i < columns.length; i++) {
			colPrecisions[i] = 0;
		}
		currentRowCount = 0;
		
		estimatedSize = 0;
	}
	
	/**
	 * The array must have one entry per column, and a non-null DISTINCT entry must be an
	 * ArrayList. That entry is replaced in the caller's array by its encoded buffer.
	 */
	public void addOneRow(Object[] row) {
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].getAggType() == AggType.DISTINCT && row[i] != null) {
				LinkedByteBuffer buf = new LinkedByteBuffer();
				// Counts only the non-null list elements, so nulls in the list leave no trace in
				// the encoding.
				int notNull = 0;
				for (Object obj : (ArrayList)row[i]) {
					if (obj != null) {
						notNull += 1;
						if (columns[i].getDataType() == DataType.BINARY) {
							buf.writeInt(((byte[]) obj).length);
							buf.writeBytes((byte[]) obj);
						} else if (columns[i].getDataType() == DataType.UTF8_STRING) {
							buf.writeString((String) obj);
							buf.writeByte((byte) 0);
						} else if (columns[i].getDataType() == DataType.BIGDECIMAL) {
							buf.writeBigDecimal((BigDecimal) obj);
							buf.writeByte((byte) 0);
						} else if (columns[i].getDataType() == DataType.DATE) {
							DateTime dt = (DateTime) obj;
							buf.writeShort((short) dt.getYear());
							buf.writeShort((short) dt.getMonthOfYear());
							buf.writeShort((short) dt.getDayOfMonth());
						} else if (columns[i].getDataType() == DataType.TIME) {
							DateTime dt = (DateTime) obj;
							buf.writeShort((short) dt.getHourOfDay());
							buf.writeShort((short) dt.getMinuteOfHour());
							buf.writeShort((short) dt.getSecondOfMinute());
						} else if (columns[i].getDataType() == DataType.DATETIME) {
							DateTime dt = (DateTime) obj;
							buf.writeShort((short) dt.getYear());
							buf.writeShort((short) dt.getMonthOfYear());
							buf.writeShort((short) dt.getDayOfMonth());
							buf.writeShort((short) dt.getHourOfDay());
							buf.writeShort((short) dt.getMinuteOfHour());
							buf.writeShort((short) dt.getSecondOfMinute());
							// Milliseconds times 1,000,000 gives nanoseconds, e.g. 250 ms is
							// written as 250,000,000.
							buf.writeInt(dt.getMillisOfSecond() * 1000000);
						} else {
							buf.writeObject(obj);
						}
					}
				}
				// The encoded DISTINCT value is the 4-byte element count followed by the element
				// bytes; it then flows into the DISTINCT branch below like any other buffer.
				row[i] = new LinkedByteBuffer(4);
				((LinkedByteBuffer)row[i]).writeInt(notNull);
				((LinkedByteBuffer)row[i]).append(buf);
			}
			
			if (row[i] != null) {
				if (columns[i].getAggType() == AggType.DISTINCT) {
					LinkedByteBuffer buf = ((LinkedByteBuffer) row[i]);
					colDataBufs[i].append(buf);
					colReturnSizeBufs[i].writeInt(buf.size());
					colPrecisions[i] = Math.max(colPrecisions[i], buf.size());
					estimatedSize += buf.size() + 4;
				} else if (columns[i].getDataType() == DataType.BINARY) {
					byte[] bytes = (byte[]) row[i];
					colDataBufs[i].writeBytes(bytes);
					colReturnSizeBufs[i].writeInt(bytes.length);
					colPrecisions[i] = Math.max(colPrecisions[i], bytes.length);
					// Each value costs its data bytes plus a 4-byte size entry; a 5-byte array
					// adds 9 to the estimate.
					estimatedSize += bytes.length + 4;
				} else if (columns[i].getDataType() == DataType.UTF8_STRING) {
					byte[] bytes = Utf8.getBytesFor(row[i] == null ? "" : row[i].toString());
					colDataBufs[i].writeBytes(bytes);
					colDataBufs[i].writeByte((byte) 0);
					colReturnSizeBufs[i].writeInt(bytes.length);
					colPrecisions[i] = Math.max(colPrecisions[i], bytes.length);
					// The zero terminator is kept in the data but not counted in the recorded
					// length or the precision.
					estimatedSize += bytes.length + 1 + 4;
				} else if (columns[i].getDataType() == DataType.BIGDECIMAL) {
					byte[] bytes = Utf8.getBytesFor(((BigDecimal) row[i]).toString());
					colDataBufs[i].writeBytes(bytes);
					colDataBufs[i].writeByte((byte) 0);
					// Decimal lengths are stored as one byte, unlike string lengths.
					colReturnSizeBufs[i].writeByte((byte) bytes.length);
					colPrecisions[i] = Math.max(colPrecisions[i], bytes.length);
					estimatedSize += bytes.length + 1 + 1;
				} else {
					if (columns[i].getDataType() == DataType.DATE) {
						DateTime dt = new DateTime(row[i]);
						colDataBufs[i].writeShort((short) dt.getYear());
						colDataBufs[i].writeShort((short) dt.getMonthOfYear());
						colDataBufs[i].writeShort((short) dt.getDayOfMonth());
					} else if (columns[i].getDataType() == DataType.TIME) {
						DateTime dt = new DateTime(row[i]);
						colDataBufs[i].writeShort((short) dt.getHourOfDay());
						colDataBufs[i].writeShort((short) dt.getMinuteOfHour());
						colDataBufs[i].writeShort((short) dt.getSecondOfMinute());
					} else if (columns[i].getDataType() == DataType.DATETIME) {
						DateTime dt = new DateTime(row[i]);
						colDataBufs[i].writeShort((short) dt.getYear());
						colDataBufs[i].writeShort((short) dt.getMonthOfYear());
						colDataBufs[i].writeShort((short) dt.getDayOfMonth());
						colDataBufs[i].writeShort((short) dt.getHourOfDay());
						colDataBufs[i].writeShort((short) dt.getMinuteOfHour());
						colDataBufs[i].writeShort((short) dt.getSecondOfMinute());
						colDataBufs[i].writeInt(dt.getMillisOfSecond() * 1000000);
					} else {
						colDataBufs[i].writeObject(row[i]);
					}
					// Fixed-size types record the type's declared size as their length rather than
					// the number of bytes written above; a DATE writes three shorts, 6 bytes.
					colReturnSizeBufs[i].writeByte((byte) columns[i].getDataType().getSize());
					estimatedSize += columns[i].getDataType().getSize() + 1;
				}
			} else {
				if (columns[i].getAggType() == AggType.DISTINCT) {
					colReturnSizeBufs[i].writeInt(-1);
					estimatedSize += 4;
				} else if (columns[i].getDataType() == DataType.BINARY) {
					colReturnSizeBufs[i].writeInt(-1);
					estimatedSize += 4;
				} else if (columns[i].getDataType() == DataType.UTF8_STRING) {
					colDataBufs[i].writeByte((byte) 0); // a null value still takes one zero byte
					colReturnSizeBufs[i].writeInt(-1);
					estimatedSize += 1 + 4;
				} else if (columns[i].getDataType() == DataType.BIGDECIMAL) {
					colDataBufs[i].writeByte((byte) 0); // a null value still takes one zero byte
					colReturnSizeBufs[i].writeByte((byte) -1);
					estimatedSize += 1 + 1;
				} else {
					// Fixed-size nulls are padded with zeros so every row takes the same number of
					// data bytes.
					for (int j = 0; j < columns[i].getDataType().getSize(); j++) {
						colDataBufs[i].writeByte((byte) 0);
					}
					colReturnSizeBufs[i].writeByte((byte) -1);
					estimatedSize += 1 + columns[i].getDataType().getSize();
				}
			}
		}
		currentRowCount++;
	}
	

	/**
	 * Header fields come first, then per-column descriptors, then per-column sizes and data, so a
	 * reader can size its buffers before the data starts. Each variable-length section is written
	 * as a length, then its bitwise complement, then the bytes.
	 */
	public byte[] serialize() {
		LinkedByteBuffer buf = new LinkedByteBuffer();		
		 
		short header = (short) 1;
		buf.writeShort(header);
		byte dataStreamFlag = (byte) 0xBE; // magic byte
		buf.writeByte(dataStreamFlag);
		// The complement of 1 is -2, which lets a reader cross-check the header.
		short headerComp = (short) ~header;
		buf.writeShort(headerComp);
		
		buf.writeInt(0); 
		
		// write column information
		buf.writeInt(columns.length);
		buf.writeInt(currentRowCount);
		for (int i = 0; i < columns.length; i++) {			
			byte[] bytes = Utf8.getBytesFor(columns[i].getName());
			// The name length includes the terminator, so a 4-byte name is written as 5 followed
			// by ~5 = -6.
			long size = bytes.length + 1; // note the appending '\0' below
			buf.writeLong(size);
			buf.writeLong(~size);
			buf.writeBytes(bytes);
			buf.writeByte((byte) 0);
			if (columns[i].getAggType() == AggType.DISTINCT) {
				// DISTINCT columns are written as binary, since their values are encoded buffers.
				buf.writeInt(DataType.BINARY.getValue());
			} else {
				buf.writeInt(columns[i].getDataType().getValue());
			}
			// A string column with no non-empty values still gets precision 1.
			if (columns[i].getDataType() == DataType.UTF8_STRING && colPrecisions[i] == 0) {
				colPrecisions[i] = 1;
			}
			buf.writeInt(colPrecisions[i]);
			buf.writeShort((short) 0);
		} 
		
		// row count and data built indicator flag
		buf.writeInt(currentRowCount);
		boolean dataBuiltFlag = true;
		buf.writeBoolean(dataBuiltFlag);
		
		// stream version
		int streamVersion = 2;
		buf.writeInt(streamVersion);
		
		// column data buffer sizes
		for (int i = 0; i < columns.length; i++) {
			buf.writeLong(colDataBufs[i].size());
		}
		if (currentRowCount > 0) {
			// write column return size buffer
			// convert col return size to byte for small string
			for (int i = 0; i < columns.length; i++) {
				// Only string columns whose widest value is 1 to 31 bytes are shrunk.
				if (columns[i].getDataType() == DataType.UTF8_STRING && 
						colPrecisions[i] >= 1 && colPrecisions[i] < 32) {
					LinkedByteBuffer temp = new LinkedByteBuffer(currentRowCount);
					byte[] bytes = colReturnSizeBufs[i].toByteArray();
					// Keeps the first byte of each 4-byte length entry, so 10 rows shrink from 40
					// size bytes to 10.
					for (int j = 0; j < bytes.length; j += 4) {
						temp.writeByte(bytes[j]);
					}
					colReturnSizeBufs[i] = temp;
				}
				long size = colReturnSizeBufs[i].size();
				buf.writeLong(size);
				buf.writeLong(~size);
				buf.append(colReturnSizeBufs[i]);
			}
			
			// write column data buffer
			for (int i = 0; i < columns.length; i++) {
				long size = colDataBufs[i].size();
				// Empty data buffers, such as a column of all-null binary values, are skipped
				// here, while their zero sizes were already written above.
				if (size > 0) {
					buf.writeLong(size);
					buf.writeLong(~size);
					buf.append(colDataBufs[i]);
				}
			}
		}

		return buf.toByteArray();
	}
	
	public boolean empty() {
		return currentRowCount == 0;
	}
	
	public boolean full() {
		// Callers can test this after each row; the estimate counts data and size entries but not
		// the header or column descriptors.
		return estimatedSize >= capacityBytes;
	}
	
	public long getSize() {
		return estimatedSize;
	}
	
	public int getRowCount() {
		return currentRowCount;
	}
}
