package com.evtario.ta.util;

public class MathUtils {

	/** The value as an int (a Number or its text), or defaultValue when it is null or not a number. */
	public static int getIntegerValue(Object value, int defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
