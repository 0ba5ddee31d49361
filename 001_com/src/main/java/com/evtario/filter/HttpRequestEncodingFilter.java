/*
 * Checks each request in three steps before passing it on. URIs containing ".do" require a
 * logged-in LoginMng in the session. Ajax form posts are decoded as UTF-8. Any request carrying a
 * flowId is allowed only for that flow's applicant or one of its approvers. A failed check ends
 * the request with a redirect or a short Ajax reply, and the chain is skipped.
 */
package com.evtario.filter;

import com.evtario.workflow.dao.FlowDao;
import com.evtario.workflow.po.Flow;
import com.evtario.workflow.po.FlowDetail;
import com.org.acl.LoginMng;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpRequestEncodingFilter implements Filter {
    String encoding = null;

    public void destroy() {

    }

    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        // 未登录时禁止访问*.do请求
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        String url = httpRequest.getRequestURI();
        String path = httpRequest.getContextPath();
        // This one exact URI is redirected to loginExpire.jsp under the current context before any
        // other check, whether or not the user is logged in.
        if ("/CDGServer3/sip-jsp/loginExpire.jsp".equals(url)) {
            httpResponse.sendRedirect(path + "/loginExpire.jsp");
            return;
        }
        LoginMng loginMng = (LoginMng) httpRequest.getSession().getAttribute(
                "loginMng");
        // This is a substring test, so ".do" anywhere in the URI, even inside a directory name,
        // triggers the login requirement.
        if (url.contains(".do")) { // 获取*.do映射的URL
            // 未登录
            if (loginMng == null || !loginMng.isLogin()) {
                // 判断请求是否为ajax
                String withAjax = httpRequest.getHeader("X-Requested-With");
                // Ajax callers get a sessionTimeout: y header and the expiry page path as the
                // response body instead of a redirect; plain requests are redirected.
                if (withAjax != null
                        && withAjax.intern() == "XMLHttpRequest".intern()) {
                    httpResponse.addHeader("sessionTimeout", "y");
                    PrintWriter printWriter = null;
                    try {
                        printWriter = response.getWriter();
                        printWriter.write(httpRequest.getContextPath()
                                + "/loginExpire.jsp");
                    } finally {
                        printWriter.close();
                    }
                } else {
                    httpResponse.sendRedirect(path + "/loginExpire.jsp");
                }
                return;
            }
        }
        // 处理jsonRequest
        String requestedWith = httpRequest.getHeader("x-requested-with");
        String type = request.getContentType();
        if (requestedWith != null && "XMLHttpRequest".equals(requestedWith)) {
            if (null != type
                    && "application/x-www-form-urlencoded; charset=UTF-8"
                            .equals(type)) { // 按UTF-8解析ajax表单参数
                        // setCharacterEncoding only affects parameters not yet parsed, so
                        // getParameterMap is called at once to parse them as UTF-8 before anything
                        // later reads them. The content type must equal this exact string,
                        // including the space.
                        httpRequest.setCharacterEncoding("UTF-8");
                        httpRequest.getParameterMap();
                    }
        }
        // 只允许申请人或审批人访问流程
        String flowId = httpRequest.getParameter("flowId");
        // This runs for any URL with a non-empty flowId whenever a LoginMng exists, not only for
        // .do requests. The user passes on a case-sensitive match with any detail's approver, or a
        // case-insensitive match with the flow's applicant. For example, user "Li" passes for
        // applicant "LI" but not for approver "LI".
        if (flowId != null && !"".equals(flowId) && loginMng != null) {
            String username = loginMng.getUserName();
            FlowDao dao = new FlowDao();
            Flow flow = dao.getAppById(flowId);
            List<FlowDetail> flowDetails = dao.getAppDetailById(flowId);
            boolean result = false;
            if(!flowDetails.isEmpty())
            for(FlowDetail flowDetail :flowDetails){
                if(username.equals(flowDetail.getApprovaler())){
                    result = true;
                }
            }
            if (!username.equalsIgnoreCase(flow.getAppUser())
                    && !result) {
                httpResponse.sendRedirect(httpRequest.getContextPath()
                        + "/nopermissions.jsp");
                return;
            }
        }
        chain.doFilter(httpRequest, httpResponse);
    }

    public void init(FilterConfig config) throws ServletException {
        encoding = config.getInitParameter("encoding");
    }

}
