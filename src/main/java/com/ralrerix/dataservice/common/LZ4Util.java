package com.ralrerix.dataservice.common;

import java.util.Arrays;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;

public class LZ4Util {
	private static LZ4Compressor compressor;

	static {
		compressor = LZ4Factory.fastestJavaInstance().fastCompressor();
	}

	/**
	 * Output is a 20-byte little-endian header followed by the LZ4 block. The header holds the
	 * type 16, the source length, the total length, a zero field and the compressed length.
	 */
	public static byte[] Compress(byte[] src) {
		int srcLength = src.length;

		// Leaves room for the header in front of the worst-case compressed size.
		int maxCompressedLength = 20 + compressor
				.maxCompressedLength(srcLength);

		byte[] dest = new byte[maxCompressedLength];

		// write header info:
		// compress type
		WriteIntToBuffer(dest, 0, 16);
		// src length
		WriteIntToBuffer(dest, 4, srcLength);
		// dest length, now does not know the value
		WriteIntToBuffer(dest, 8, 0);
		// alignment and padding
		WriteIntToBuffer(dest, 12, 0);

		// Compresses into the array after the header, so the first 20 bytes must not be
		// overwritten.
		int compressedLength = compressor.compress(src, 0, srcLength, dest, 20);

		// now we know dest length: (compressed length + 20)
		WriteIntToBuffer(dest, 8, 20 + compressedLength);
		// dest length without padding
		WriteIntToBuffer(dest, 16, compressedLength);

		// Trims the worst-case buffer to the bytes actually written.
		return Arrays.copyOf(dest, 20 + compressedLength);
	}

	private static void WriteIntToBuffer(byte[] src, int offset, int v) {
		// little endian
		src[offset] = (byte) (0xff & v);
		src[offset + 1] = (byte) (0xff & (v >> 8));
		src[offset + 2] = (byte) (0xff & (v >> 16));
		src[offset + 3] = (byte) (0xff & (v >> 24));
	}
}
