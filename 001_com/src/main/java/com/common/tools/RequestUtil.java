package com.common.tools;

import java.nio.file.Paths;

import javax.servlet.http.HttpServletRequest;

public class RequestUtil {

	public static String getParameter(HttpServletRequest req, String name, String defaultValue) {
		String value = req.getParameter(name);
		return value == null ? defaultValue : value;
	}

	public static String[] getParameters(HttpServletRequest req, String name) {
		String[] values = req.getParameterValues(name);
		return values == null ? new String[0] : values;
	}

	public static int getIntParameter(HttpServletRequest req, String name, int defaultValue) {
		try {
			return Integer.parseInt(req.getParameter(name).trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/** A page that a request names for a handler to forward to, kept among the webapp's pages: one under WEB-INF or META-INF gives the refusal page. */
	public static String page(String url) {
		String path = Paths.get("/", url.split("[?;#]", 2)[0]).normalize().toString().toUpperCase();
		return path.startsWith("/WEB-INF") || path.startsWith("/META-INF") ? "/rejectExpire.jsp" : url;
	}
}
