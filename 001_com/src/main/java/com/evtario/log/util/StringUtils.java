package com.evtario.log.util;

/**
 * Text checks.
 */
public class StringUtils {

	/** True when the text holds something other than whitespace. */
	public static boolean isNotBlank(String str) {
		return str != null && str.trim().length() > 0;
	}
}
