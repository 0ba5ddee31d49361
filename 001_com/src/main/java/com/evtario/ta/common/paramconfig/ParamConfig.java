package com.evtario.ta.common.paramconfig;

import jEnable.util.JEConfig;

/** Settings by name with a default (through JEConfig: system property, est_property, settings file). */
public class ParamConfig {
	private static final ParamConfig instance = new ParamConfig();

	public static ParamConfig getInstance() {
		return instance;
	}

	public String getValue(String key, String defaultValue) {
		String value = JEConfig.getValue(key);
		return value == null || value.length() == 0 ? defaultValue : value;
	}
}
