package com.evtario.test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** A request with given parameters and no session, and a response whose text is kept, for public calls that take them. */
public class Fakes {

	public static HttpServletRequest request(final Map<String, String> params) {
		return (HttpServletRequest) Proxy.newProxyInstance(Fakes.class.getClassLoader(), new Class[] { HttpServletRequest.class },
				(p, m, a) -> "getParameter".equals(m.getName()) ? params.get(a[0]) : null);
	}

	public static HttpServletResponse response(final StringWriter body) {
		final PrintWriter writer = new PrintWriter(body);
		return (HttpServletResponse) Proxy.newProxyInstance(Fakes.class.getClassLoader(), new Class[] { HttpServletResponse.class },
				(p, m, a) -> "getWriter".equals(m.getName()) ? writer : null);
	}
}
