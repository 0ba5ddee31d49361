/*
 * Requires a LoginMng in the session, creating a session if none exists; only its presence is
 * checked, not isLogin. Without one, the response body is a script calling window.location.href
 * with loginExpire.jsp?command=TIMEOUT under the current context, and the chain is not called.
 */
package com.evtario.filter;

import com.org.acl.LoginMng;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SessionValidateFilter implements Filter {

    public void destroy() {

    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException
    , ServletException {
        HttpServletRequest httpRequest = (HttpServletRequest)request;
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        LoginMng loginMng = (LoginMng)httpRequest.getSession(true).getAttribute("loginMng");
        if(loginMng == null)
        {
            PrintWriter printWriter = httpResponse.getWriter();
            StringBuffer returnInfo = new StringBuffer();
            returnInfo.append("<script language='javascript'>");
            returnInfo.append("window.location.href('" + httpRequest.getContextPath() + "/loginExpire.jsp?command=TIMEOUT');");
            returnInfo.append("</script>");
            printWriter.print(returnInfo);
            return;
        }
        filterChain.doFilter(httpRequest,httpResponse);
    }

    public void init(FilterConfig config) throws ServletException {

    }

}
