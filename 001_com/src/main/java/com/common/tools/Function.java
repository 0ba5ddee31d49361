package com.common.tools;

import java.io.UnsupportedEncodingException;

public class Function {
	private static final String[] ENCODINGS = { "GB2312", "ISO-8859-1", "UTF-8", "GBK" };

	/** The first of GB2312, ISO-8859-1, UTF-8 and GBK that gives back the same text, or "". */
	public static String getEncoding(String str) throws UnsupportedEncodingException {
		for (String encoding : ENCODINGS) {
			if (str.equals(new String(str.getBytes(encoding), encoding))) {
				return encoding;
			}
		}
		return "";
	}

	/** Text that was read as ISO-8859-1, read again as UTF-8. */
	public static String transFormat(String str) throws UnsupportedEncodingException {
		return new String(str.getBytes("ISO-8859-1"), "UTF-8");
	}
}
