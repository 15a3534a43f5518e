/*
 * Collects written bytes in a chain of chunks, each new chunk twice the capacity of the one
 * before, so growth never copies bytes already written. Multi-byte numbers are written low byte
 * first, floating-point values go through their raw bit patterns, and strings and decimals are
 * written as bare UTF-8 bytes with no length prefix. The running total in size is what lets
 * toByteArray size its result and copy each chunk into place in one pass. prepend and append
 * splice another instance's chunk objects into this chain instead of copying their bytes.
 */
package com.ralrerix.dataservice.common;

import java.math.BigDecimal;
import java.util.LinkedList;

public class LinkedByteBuffer
{
	/**
	 * Chunks in output order; after construction or append, the last one is workingBuf.
	 */
	private LinkedList<Buffer> buffers;

	/**
	 * Total bytes held across all chunks, kept in step with every write and splice.
	 */
	private int size = 0;
	/**
	 * Capacity for the next chunk; each allocation doubles it, so with the default the chunks are
	 * 32, 64, 128 bytes and so on.
	 */
	private int nextBufCap;
	private Buffer workingBuf;

	private final static int DEFAULT_BUFFER_CAPACITY = 32;

	public LinkedByteBuffer()
	{
		this(DEFAULT_BUFFER_CAPACITY);
	}

	public LinkedByteBuffer(int capacity)
	{
		buffers = new LinkedList<Buffer>();
		nextBufCap = capacity;
		// The first chunk exists from construction, so workingBuf is never null.
		workingBuf = allocateNextBuffer();
		buffers.add(workingBuf);
	}

	public void writeBytes(byte[] b)
	{
		writeBytes(b, 0, b.length);
	}

	public void writeBytes(byte[] b, int off, int len)
	{
		// The off + len < 0 test catches int overflow when both are large.
		if (off < 0 || off > b.length || len < 0 || off + len > b.length
				|| off + len < 0) {
			throw new IndexOutOfBoundsException();
		} else if (len == 0) {
			return;
		}

		size += len;

		// First top up whatever room is left in the current chunk.
		int remaining = workingBuf.capacity - workingBuf.size;
		int canwrite = Math.min(len, remaining);
		if (canwrite > 0) {
			System.arraycopy(b, off, workingBuf.data, workingBuf.size, canwrite);
			workingBuf.size += canwrite;
			off += canwrite;
			len -= canwrite;
		}

		// Then open fresh chunks until nothing is left; from an empty default buffer, writing 100
		// bytes puts 32 in the first chunk, 64 in the second and 4 in a new 128-byte chunk.
		while (len > 0) {
			workingBuf = allocateNextBuffer();
			buffers.add(workingBuf);
			remaining = workingBuf.capacity - workingBuf.size;
			canwrite = Math.min(len, remaining);
			if (canwrite > 0) {
				System.arraycopy(b, off, workingBuf.data, workingBuf.size,
						canwrite);
				workingBuf.size += canwrite;
				off += canwrite;
				len -= canwrite;
			}
		}
	}

	public void writeByte(byte b)
	{
		int remaining = workingBuf.capacity - workingBuf.size;
		// A new chunk is opened only when the current one is exactly full.
		if (remaining == 0) {
			workingBuf = allocateNextBuffer();
			buffers.add(workingBuf);
		}
		workingBuf.data[workingBuf.size] = b;
		workingBuf.size += 1;
		size += 1;
	}

	public void writeBoolean(boolean v)
	{
		if (v)
			writeByte((byte) 1);
		else
			writeByte((byte) 0);
	}

	public void writeShort(short v)
	{
		// Low byte first: writeShort(0x1234) writes 0x34 then 0x12.
		writeByte((byte) (0xFF & v));
		writeByte((byte) (0xFF & (v >> 8)));
	}

	public void writeShorts(short[] v)
	{
		for (int i = 0; i < v.length; i++) {
			writeShort(v[i]);
		}
	}

	public void writeInt(int v)
	{
		writeByte((byte) (0xFF & v));
		writeByte((byte) (0xFF & (v >> 8)));
		writeByte((byte) (0xFF & (v >> 16)));
		writeByte((byte) (0xFF & (v >> 24)));
	}

	public void writeInts(int[] v)
	{
		for (int i = 0; i < v.length; i++) {
			writeInt(v[i]);
		}
	}

	public void writeLong(long v)
	{
		writeByte((byte) (0xFF & v));
		writeByte((byte) (0xFF & (v >> 8)));
		writeByte((byte) (0xFF & (v >> 16)));
		writeByte((byte) (0xFF & (v >> 24)));
		writeByte((byte) (0xFF & (v >> 32)));
		writeByte((byte) (0xFF & (v >> 40)));
		writeByte((byte) (0xFF & (v >> 48)));
		writeByte((byte) (0xFF & (v >> 56)));
	}

	public void writeLongs(long[] v)
	{
		for (int i = 0; i < v.length; i++) {
			writeLong(v[i]);
		}
	}

	public void writeFloat(float v)
	{
		// Writes the IEEE bit pattern through writeInt, so it has the same low-byte-first order.
		writeInt(Float.floatToIntBits(v));
	}

	public void writeFloats(float[] v)
	{
		for (int i = 0; i < v.length; i++) {
			writeFloat(v[i]);
		}
	}

	public void writeDouble(double v)
	{
		writeLong(Double.doubleToLongBits(v));
	}

	public void writeDoubles(double[] v)
	{
		for (int i = 0; i < v.length; i++) {
			writeDouble(v[i]);
		}
	}

	public void writeString(String v)
	{
		// No length is written, so a reader must learn the string's length some other way.
		writeBytes(Utf8.getBytesFor(v));
	}

	public void writeBigDecimal(BigDecimal v)
	{
		// Stored as the decimal's text form in UTF-8.
		writeString(v.toString());
	}

	public void writeObject(Object v)
	{
		// Chooses the writer from the runtime type; a null argument matches no branch and fails
		// with NullPointerException at v.getClass().
		if (v instanceof Boolean) {
			writeBoolean((Boolean) v);
		} else if (v instanceof Byte) {
			writeByte((Byte) v);
		} else if (v instanceof Short) {
			writeShort((Short) v);
		} else if (v instanceof Integer) {
			writeInt((Integer) v);
		} else if (v instanceof Long) {
			writeLong((Long) v);
		} else if (v instanceof Float) {
			writeFloat((Float) v);
		} else if (v instanceof Double) {
			writeDouble((Double) v);
		} else if (v instanceof String) {
			writeString((String) v);
		} else if (v instanceof BigDecimal) {
			writeBigDecimal((BigDecimal) v);
		} else {
			throw new IllegalArgumentException(v.getClass().getName()
					+ " is not supported");
		}
	}

	public void prepend(LinkedByteBuffer lbb)
	{
		if (lbb == null) {
			throw new NullPointerException();
		}
		// The other instance's chunk objects are shared, not copied, and workingBuf stays as it
		// was, so later writes still land at the end.
		buffers.addAll(0, lbb.buffers);
		this.size += lbb.size;
	}

	public void append(LinkedByteBuffer lbb)
	{
		if (lbb == null) {
			throw new NullPointerException();
		}
		buffers.addAll(lbb.buffers);
		this.size += lbb.size;
		// Keep writing into the last appended buffer; buffers allocated after
		// it start again from the default capacity.
		workingBuf = buffers.getLast();
		nextBufCap = DEFAULT_BUFFER_CAPACITY;
	}

	public byte[] toByteArray()
	{
		// Relies on size equalling the sum of the chunk fill counts.
		byte[] data = new byte[size];
		int off = 0;
		for (Buffer buf : buffers) {
			System.arraycopy(buf.data, 0, data, off, buf.size);
			off += buf.size;
		}
		return data;
	}

	public int size()
	{
		return size;
	}

	private Buffer allocateNextBuffer()
	{
		Buffer buf = new Buffer(nextBufCap);
		// Over-provisioning, multiply by 2
		nextBufCap <<= 1;
		return buf;
	}

	/**
	 * One chunk: a fixed byte array, its capacity, and how many leading bytes are filled.
	 */
	class Buffer
	{
		private int capacity;
		private int size;
		private byte[] data;

		private Buffer(int cap)
		{
			capacity = cap;
			size = 0;
			data = new byte[capacity];
		}
	}
}
