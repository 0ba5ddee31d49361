/*
 * Lets a request through only when the session holds a non-empty String attribute
 * "propertiesList". Otherwise the client is redirected to ../SysConfig.jsp, which resolves against
 * the current request URL, and the chain is not called. getSession() here creates a session when
 * none exists yet.
 */
package com.evtario.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ConfigFilter implements Filter {

	@Override
	public void destroy() {
		
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;
		String propertiesList = (String) httpRequest.getSession().getAttribute("propertiesList");
		if (propertiesList == null || "".equals(propertiesList)) {
			httpResponse.sendRedirect("../SysConfig.jsp");
		} else {
			chain.doFilter(httpRequest, httpResponse);
		}
	}

	@Override
	public void init(FilterConfig config) throws ServletException {
		
	}

}
