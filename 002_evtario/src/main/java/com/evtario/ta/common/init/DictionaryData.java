package com.evtario.ta.common.init;

import com.evtario.i18n.ReadProperties;

import jEnable.util.JEConfig;

/** Texts of the dictionary entries (secret levels ...) in the server's language (setting language). */
public class DictionaryData {
	private static ReadProperties texts;

	/** The text of the entry's key, or the content itself when it is no key. */
	public static String getLocalContent(String content) {
		if (content == null) {
			return null;
		}
		if (texts == null) {
			texts = new ReadProperties(JEConfig.getValue("language"));
		}
		return texts.getString(content);
	}
}
