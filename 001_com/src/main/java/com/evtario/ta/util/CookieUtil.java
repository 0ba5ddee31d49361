package com.evtario.ta.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class CookieUtil {

	/** Sets a cookie for the whole server that lasts a year. */
	public static void setCookie(HttpServletResponse response, String name, String value) {
		Cookie cookie = new Cookie(name, value);
		cookie.setPath("/");
		cookie.setMaxAge(365 * 24 * 3600);
		response.addCookie(cookie);
	}
}
