package com.evtario.ta.server.util;

import jEnable.util.JEConfig;

/**
 * The server's own settings (its version, its patch folders), read from the settings.
 */
public class InitConfig {

	public static String getValue(String key) {
		return JEConfig.getValue(key);
	}
}
