package com.evtario.util.i18n;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/** Texts by language (en, zh_CN, zh_TW) from the class path's i18n/&lt;language&gt;.properties (UTF-8). */
public class I18nUtil {
	private static final Map<String, Properties> cache = new ConcurrentHashMap<String, Properties>();

	private static Properties load(String language) {
		Properties p = cache.get(language);
		if (p == null) {
			p = new Properties();
			try (InputStream in = I18nUtil.class.getResourceAsStream("/i18n/" + language + ".properties")) {
				if (in != null) {
					p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			cache.put(language, p);
		}
		return p;
	}

	/** The text of key in the language (zh_CN when none is given or it lacks the key), else the key itself. */
	public static String getPropValue(String language, String key) {
		String lang = language == null || language.length() == 0 || !language.matches("[A-Za-z_]+") ? "zh_CN" : language;
		String value = load(lang).getProperty(key);
		if (value == null) {
			value = load("zh_CN").getProperty(key, key);
		}
		return value;
	}
}
