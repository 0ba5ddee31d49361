package com.evtario.dll;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for the file format of the native file-encryption library: one simple reversible
 * protected-file format shared by the stand-ins of com.evtario.dll. A protected file is the
 * 8-byte marker "CDGLOCK1", the original length as 8 bytes big-endian, then each original byte
 * XOR (0xA5 + 7*i) & 0xFF, i its index.
 */
public class CdgFormat {
	public static final byte[] MARKER = { 'C', 'D', 'G', 'L', 'O', 'C', 'K', '1' };
	public static final int HEADER = 16;

	public static boolean isProtected(byte[] data) {
		return data != null && data.length >= HEADER && Arrays.equals(Arrays.copyOf(data, MARKER.length), MARKER)
				&& ByteBuffer.wrap(data, 8, 8).getLong() == data.length - HEADER;
	}

	public static byte[] protect(byte[] clear) {
		ByteBuffer out = ByteBuffer.allocate(HEADER + clear.length);
		out.put(MARKER).putLong(clear.length);
		for (int i = 0; i < clear.length; i++) {
			out.put((byte) (clear[i] ^ key(i)));
		}
		return out.array();
	}

	/** The clear bytes of a protected file; the bytes as they are when it is not protected. */
	public static byte[] restore(byte[] data) {
		if (!isProtected(data)) {
			return data;
		}
		byte[] clear = new byte[data.length - HEADER];
		for (int i = 0; i < clear.length; i++) {
			clear[i] = (byte) (data[HEADER + i] ^ key(i));
		}
		return clear;
	}

	private static int key(int i) {
		return (0xA5 + 7 * i) & 0xFF;
	}
}
