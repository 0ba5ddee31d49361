package com.evtario.util.i18n;

import com.evtario.i18n.ReadProperties;

import javax.servlet.http.HttpSession;

public class I18nUtil {

	/** The texts of the session's language (attribute sltLanguage), kept in the session as "rp". */
	public static ReadProperties getReadProperties(HttpSession session) {
		String language = (String) session.getAttribute("sltLanguage");
		ReadProperties rp = (ReadProperties) session.getAttribute("rp");
		if (rp == null || !String.valueOf(language).equals(session.getAttribute("rpLanguage"))) {
			rp = new ReadProperties(language);
			session.setAttribute("rp", rp);
			session.setAttribute("rpLanguage", String.valueOf(language));
		}
		return rp;
	}

	/** The text of the key in the language (en, zh_CN, zh_TW ...). */
	public static String getPropValue(String language, String key) {
		return new ReadProperties(language).getString(key);
	}
}
