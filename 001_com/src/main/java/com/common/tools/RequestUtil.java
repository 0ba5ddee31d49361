package com.common.tools;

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
}
