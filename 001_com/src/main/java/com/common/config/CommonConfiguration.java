package com.common.config;

import com.common.tools.Constant;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the one settings file of the server (security.properties on the class path).
 * A Java system property of the same name overrides each value.
 */
public class CommonConfiguration {
	public static final String SETTINGS_FILE = "/security.properties";
	private static Properties properties;

	/** Reads the settings again and hands them to Constant. */
	public void configure() {
		properties = null;
		Constant.instance.load(getProperties());
	}

	public static synchronized Properties getProperties() {
		if (properties == null) {
			Properties p = new Properties();
			try (InputStream in = CommonConfiguration.class.getResourceAsStream(SETTINGS_FILE)) {
				if (in != null) {
					p.load(in);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (String key : p.stringPropertyNames()) {
				String override = System.getProperty(key);
				if (override != null) {
					p.setProperty(key, override);
				}
			}
			properties = p;
		}
		return properties;
	}

	public static String getValue(String key) {
		String value = System.getProperty(key);
		return value != null ? value : getProperties().getProperty(key);
	}
}
