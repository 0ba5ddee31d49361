package com.evtario.ta.util;

import com.evtario.util.CDGUtil;

/**
 * Keys of new rows.
 */
public class PrimaryKeyUtil {

	public static String getKeyValue() {
		return CDGUtil.getUuid();
	}
}
