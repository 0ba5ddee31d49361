package com.evtario.i18n;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** The texts of one language (resource i18n/cdg_<language>.properties, UTF-8): "en", else Chinese. */
public class ReadProperties implements Serializable {
	private static final long serialVersionUID = 1L;
	private final Properties texts = new Properties();

	public ReadProperties(String language) {
		String name = language != null && language.toLowerCase().startsWith("en") ? "en" : "zh";
		try (InputStream in = ReadProperties.class.getResourceAsStream("/i18n/cdg_" + name + ".properties")) {
			texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("texts for " + name + " not found", e);
		}
	}

	/** The text of the key, or the key itself when there is none. */
	public String getString(String key) {
		return texts.getProperty(key, key);
	}
}
