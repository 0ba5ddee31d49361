/*
 * Routes every GET and POST by reflection to a public method of the running servlet class named
 * action followed by the command request parameter, taking the request and response. An unknown
 * name gets a 404. An exception thrown inside the handler is rethrown as the same IOException or
 * wrapped in a ServletException.
 */
package com.common.control;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet that hands each request to the subclass's public method action&lt;command&gt;(req, res),
 * where command is the request parameter of that name.
 */
public class WebController extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		doPost(req, res);
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		String command = req.getParameter("command");
		Method method;
		try {
			// getMethod sees only public methods, inherited ones included. A request with no
			// command looks up actionnull, which fails with a 404 unless such a method exists.
			method = getClass().getMethod("action" + command, HttpServletRequest.class, HttpServletResponse.class);
		} catch (NoSuchMethodException e) {
			res.sendError(HttpServletResponse.SC_NOT_FOUND, "unknown command: " + command);
			return;
		}
		try {
			method.invoke(this, req, res);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof IOException) {
				throw (IOException) cause;
			}
			throw new ServletException(cause);
		} catch (IllegalAccessException e) {
			throw new ServletException(e);
		}
	}
}
