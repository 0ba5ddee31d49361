/*
 * Screens each request for keyword-bearing parameter values and for JSP pages the user may not
 * open, but only when the server connection test in Constant returns "success"; otherwise requests
 * pass straight through. URLs containing certain fragments skip all checks. Each parameter value
 * is re-decoded when its detected encoding starts with ISO, then matched against the keyword list
 * from the sqlKeyword init parameter; a hit redirects to paramExpire.jsp. JSP paths are then split
 * into segments and checked through ColumnMgr. A denied request goes to loginExpire.jsp when no
 * user name is known, and to rejectExpire.jsp otherwise.
 */
package com.evtario.filter;

import com.common.tools.Constant;
import com.common.tools.Function;
import com.evtario.util.CDGUtil;
import com.org.ColumnMgr;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SQLFilter implements Filter {
    private static final Log log = LogFactory.getLog(SQLFilter.class);

    /**
     * Set from the sqlKeyword init parameter in init; each entry is upper-cased before matching.
     */
    private String sqlKeyword = ""; //以|分隔的关键字列表
    protected FilterConfig filterConfig = null;
    /**
     * Per-instance ColumnMgr used for per-user page checks; the list of guarded page names comes
     * from the static ColumnMgr.findAllString().
     */
    private ColumnMgr columnMgr=new ColumnMgr();

    public void destroy() {

    }

    /**
     * True for ASCII codes 48 to 57, the digits '0' to '9'.
     */
    public boolean checkdigit(int c) {
        if (c >= 48 && c <= 57) {
            return true;
        }
        return false;
    }

    /**
     * Treats a character as a separator (true) when its code is below 33, meaning a space or a
     * control character, or when it is '/' (47) or '+' (43). hasKeyWords uses this to require that
     * a keyword stands apart from the text around it.
     */
    public boolean check_the_ascii(char c) {
        int is_danger_code = c;
        if ((is_danger_code < 256)
                && (((is_danger_code < 33) || (is_danger_code > 255)) || (is_danger_code == 47) || (is_danger_code == 43))) {
            return (true);
        }
        return (false);
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException {
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        String testconnDGServerString=Constant.testConnectionCobraDGServer();
        //测试CobraDG Server 是否可以连接 
        if("success".equals(testconnDGServerString)){
            //解码、规范后的路径(不含;参数)
            String clienturl = httpRequest.getContextPath() + httpRequest.getServletPath()
                    + (httpRequest.getPathInfo() == null ? "" : httpRequest.getPathInfo());
            // These are substring tests: any URL containing one of these fragments, or ending in
            // /roleSee.jsp, bypasses both the keyword scan and the access check.
            if(clienturl!=null){
                //跳过不需检查的URL
                if(clienturl.indexOf("Service")!=-1||clienturl.indexOf("PerOrgServlet")!=-1||
                   		clienturl.indexOf("download1")!=-1||clienturl.indexOf("useractivate")!=-1
                   		||clienturl.endsWith("/roleSee.jsp")||clienturl.indexOf("/js/")!=-1||
                           clienturl.indexOf("dojojs")!=-1){
                    chain.doFilter(httpRequest, httpResponse);
                    return;
                }
            }
            //SQL过滤处理
            Map parameterMap = httpRequest.getParameterMap();
            Iterator values = parameterMap.values().iterator();
            while (values.hasNext()) {
                String[] value = (String[]) values.next();
                for (int i = 0; i < value.length; i++) {
                    try {
                        // Values whose detected encoding name starts with ISO are converted by
                        // Function.transFormat before scanning, and the converted string is
                        // written back into the parameter array.
                        String encodeString = Function.getEncoding(value[i]).toUpperCase();
                        if (encodeString.startsWith("ISO")) {
                            value[i] = Function.transFormat(value[i]);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The first flagged value ends the request with a redirect, and the chain is
                    // not called.
                    if (hasKeyWords(value[i])) {
                        httpResponse.sendRedirect(httpRequest.getContextPath() + "/paramExpire.jsp");
                        return;
                    }
                }
            }
            
            //url越权访问检查
            try {
                // Only URLs containing .jsp are checked, except those ending in /index.jsp,
                // /main.jsp or /data.jsp. The leading slash is dropped so the split starts with
                // the context name; with context /ctx, "/ctx/sys/user/list.jsp" becomes
                // ["ctx","sys","user","list.jsp"].
                if (clienturl != null && clienturl.length() > 1 && clienturl.indexOf(".jsp") != -1&&
                        !clienturl.endsWith("/index.jsp") && !clienturl.endsWith("/main.jsp")
                        &&!clienturl.endsWith("/data.jsp")) {
                    clienturl = clienturl.substring(1, clienturl.length());
                    String userName=CDGUtil.getUserName(httpRequest);
                    String[] pagorjsp = clienturl.split("/");
                    // On denial, a user name that is null, empty or the string "null" goes to
                    // loginExpire.jsp; any other user name goes to rejectExpire.jsp.
                    if (!isAuthorizedAccess(userName,pagorjsp)) {
                        // 判断权限 
                        if(userName==null||"".equals(userName)||"null".equals(userName))
                        {
                            httpResponse.sendRedirect(httpRequest.getContextPath() + "/loginExpire.jsp");
                            return;
                        }
                        else{
                            httpResponse.sendRedirect(httpRequest.getContextPath() + "/rejectExpire.jsp");
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from the access check are printed, and the request then continues
                // down the chain.
                e.printStackTrace();
            }
        }
        // Reached when the connection test does not return "success", when both checks pass, or
        // when the access check threw.
        chain.doFilter(httpRequest, httpResponse);
    }

    /**
     * Upper-cases the input and each keyword, and tests only the first occurrence of each keyword.
     * A single quote is flagged anywhere, and "SCRIPT" is also flagged when written as "<SCRIPT"
     * or "SCRIPT>". Otherwise a match must be bounded by separators from check_the_ascii: at the
     * start it needs one after it, and in the middle it needs one on both sides. For example,
     * "SELECT" flags "a select b" (spaces at 1 and 8) but not "selected". Exceptions are logged,
     * and the method then returns false.
     */
    public boolean hasKeyWords(String input) {
        boolean found = false;
        try {
            String keywords[] = sqlKeyword.split("\\|");
            String str_ori = input.toUpperCase();
            int len_str_ori = str_ori.length();
            if ((keywords != null) && (keywords.length > 0)) {
                for (int i = 0; i < keywords.length; i++) {
                    int position;
                    String keyword = keywords[i].toUpperCase();
                    position = str_ori.indexOf(keyword);
                    if ("SCRIPT".equals(keyword) && position >= 0) {
                        int position1 = str_ori.indexOf("<" + keyword);
                        int position2 = str_ori.indexOf(keyword + ">");
                        if (position1 >= 0 || position2 >= 0) {
                            log.error("存在SQL关键字：" + input);
                            found = true;
                            break;
                        }
                    }
                    if ("'".equals(keyword) && position >= 0) {
                        log.error("存在SQL关键字：" + input);
                        found = true;
                        break;
                    }

                    if (((position != 0) || ((keyword.length() != len_str_ori) && (check_the_ascii(str_ori
                            .charAt(keyword.length())))))
                            && ((position <= 0) || ((position + keyword.length() != len_str_ori) && (check_the_ascii(str_ori
                                    .charAt(position - 1))) && (check_the_ascii(str_ori.charAt(position
                                    + keyword.length()))))) && (position >= 0)) {

                        log.error("存在SQL关键字：" + input);
                        found = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            log.error("SQL过滤出错:" + e);
            e.printStackTrace();
        }
        return found;
    }

    public void init(FilterConfig config) throws ServletException {
        sqlKeyword = config.getInitParameter("sqlKeyword"); // 获取param-name名称为sqlKeyword的init-param参数的值
        filterConfig = config;
    }

    // 返回true表示允许访问
    private boolean isAuthorizedAccess(String userName,String[] pagejsp) {
        // Returns true to allow access. Segment 1 naming js, 3g, images, dojojs, ztree, style, css
        // or dwr (ignoring case) is allowed, as are paths with fewer than two segments. Otherwise
        // the page segment is chosen by length: index 3 for four or more segments, 2 for three,
        // and 1 for two. That segment is looked up by substring in ColumnMgr.findAllString(). If
        // it is absent, access is allowed. If it is present, a missing user name denies, and a
        // true result from getAuthorizedAccess also denies. Any exception denies.
        try {
            //存在指定的table目录
            String cloumString=ColumnMgr.findAllString();
            if (pagejsp != null && pagejsp.length >= 5) {
                if(!"js".equalsIgnoreCase(pagejsp[1])&&!"3g".equalsIgnoreCase(pagejsp[1])&&
                        !"images".equalsIgnoreCase(pagejsp[1])&&!"dojojs".equalsIgnoreCase(pagejsp[1])
                        &&!"ztree".equalsIgnoreCase(pagejsp[1])
                        &&!"style".equalsIgnoreCase(pagejsp[1])&&!"css".equalsIgnoreCase(pagejsp[1])
                        &&!"dwr".equalsIgnoreCase(pagejsp[1])){
                    // With five or more segments index 3 is still used, not the last segment, so
                    // ["ctx","a","b","c","x.jsp"] looks up "c".
                    if( cloumString.indexOf(pagejsp[3])==-1 ){
                        return true;
                    }else{
                        if(!(userName==null||"".equals(userName)||"null".equals(userName))){
                            boolean isauthjsp=columnMgr.getAuthorizedAccess(userName,pagejsp);
                            if(isauthjsp){
                                return false;
                            }
                            return true;
                        }
                        return false;
                    }
                }
                return true;
            }else if (pagejsp != null && pagejsp.length == 4) {
                if(!"js".equalsIgnoreCase(pagejsp[1])&&!"3g".equalsIgnoreCase(pagejsp[1])&&
                        !"images".equalsIgnoreCase(pagejsp[1])&&!"dojojs".equalsIgnoreCase(pagejsp[1])
                        &&!"ztree".equalsIgnoreCase(pagejsp[1])
                        &&!"style".equalsIgnoreCase(pagejsp[1])&&!"css".equalsIgnoreCase(pagejsp[1])
                        &&!"dwr".equalsIgnoreCase(pagejsp[1])){
                    if( cloumString.indexOf(pagejsp[3])==-1 ){
                        return true;
                    }else{
                        if(!(userName==null||"".equals(userName)||"null".equals(userName))){
                            boolean isauthjsp=columnMgr.getAuthorizedAccess(userName,pagejsp);
                            if(isauthjsp){
                                return false;
                            }
                            //权限通过
                            return true;
                        }
                        return false;
                    }
                }
                //被过滤资源
                return true;
            }else if (pagejsp != null && pagejsp.length == 3) {
                if(!"js".equalsIgnoreCase(pagejsp[1])&&!"3g".equalsIgnoreCase(pagejsp[1])&&
                        !"images".equalsIgnoreCase(pagejsp[1])&&!"dojojs".equalsIgnoreCase(pagejsp[1])
                        &&!"ztree".equalsIgnoreCase(pagejsp[1])
                        &&!"style".equalsIgnoreCase(pagejsp[1])&&!"css".equalsIgnoreCase(pagejsp[1])
                        &&!"dwr".equalsIgnoreCase(pagejsp[1])){
                    if( cloumString.indexOf(pagejsp[2])==-1 ){
                        return true;
                    }else{
                        if(!(userName==null||"".equals(userName)||"null".equals(userName))){
                            boolean isauthjsp=columnMgr.getAuthorizedAccess(userName,pagejsp);
                            if(isauthjsp){
                                return false;
                            }
                            return true;
                        }
                        return false;
                    }
                }
                return true;
            }else if (pagejsp != null && pagejsp.length == 2) {
                if(!"js".equalsIgnoreCase(pagejsp[1])&&!"3g".equalsIgnoreCase(pagejsp[1])&&
                        !"images".equalsIgnoreCase(pagejsp[1])&&!"dojojs".equalsIgnoreCase(pagejsp[1])
                        &&!"ztree".equalsIgnoreCase(pagejsp[1])
                        &&!"style".equalsIgnoreCase(pagejsp[1])&&!"css".equalsIgnoreCase(pagejsp[1])
                        &&!"dwr".equalsIgnoreCase(pagejsp[1])){
                    if( cloumString.indexOf(pagejsp[1])==-1 ){
                        return true;
                    }else{
                        if(!(userName==null||"".equals(userName)||"null".equals(userName))){
                            if(pagejsp==null||"".equals(pagejsp)||"null".equals(pagejsp)){
                                return true;
                            }else{
                                boolean isauthjsp=columnMgr.getAuthorizedAccess(userName,pagejsp);
                                if(!isauthjsp){
                                    return true;
                                }
                                return false;
                            }
                        }
                        return false;
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    private boolean isCheckAccess(String clientUrl,String[] pagejsp)
    {
        try {
            if (pagejsp != null && pagejsp.length >= 3) {
                    if(!"js".equalsIgnoreCase(pagejsp[1])&&!"3g".equalsIgnoreCase(pagejsp[1])&&
                            !"images".equalsIgnoreCase(pagejsp[1])&&!"dojojs".equalsIgnoreCase(pagejsp[1])
                            &&!"ztree".equalsIgnoreCase(pagejsp[1])
                            &&!"style".equalsIgnoreCase(pagejsp[1])&&!"css".equalsIgnoreCase(pagejsp[1])
                            ){
                        
                        System.out.println(clientUrl);
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
