package com.evtario.ta.util;

/**
 * Numbers read from database rows, whatever type the driver gives them.
 */
public class MathUtils {

	/** The value as an int: a Number's int value, else its text parsed, else the default. */
	public static int getIntegerValue(Object value, Integer defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(value.toString().trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
