/*
 * Copies part of an array, reads a whole stream into memory, and wraps bytes as a mail DataSource.
 */
package com.evtario.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.activation.DataSource;
import javax.mail.util.ByteArrayDataSource;

public class ByteUtil {

	/** The bytes of src from begin, count of them. */
	public static byte[] subBytes(byte[] src, int begin, int count) {
		byte[] bs = new byte[count];
		// Throws IndexOutOfBoundsException when begin+count passes the end of src; for example,
		// src of 10 bytes, begin 8 and count 4.
		System.arraycopy(src, begin, bs, 0, count);
		return bs;
	}

	/** All bytes of the stream. */
	public static byte[] input2byte(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		// Reads 8192-byte chunks until read returns -1. The stream is left open.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static DataSource input2DataSource(byte[] bytes) {
		return new ByteArrayDataSource(bytes, "application/octet-stream");
	}
}
