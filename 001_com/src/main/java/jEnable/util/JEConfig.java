package jEnable.util;

import com.common.config.CommonConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings by name: the settings file (a system property of the same name overrides it),
 * then the property table est_property once setEstPropertyValue has read it.
 */
public class JEConfig {
	private static final Map<String, String> estProperties = new ConcurrentHashMap<String, String>();

	public static String getValue(String key) {
		String value = CommonConfiguration.getValue(key);
		return value != null ? value : estProperties.get(key);
	}

	/** Reads the settings again, with the rows of the property table. */
	public static void setEstPropertyValue() {
		new CommonConfiguration().configure();
	}
}
