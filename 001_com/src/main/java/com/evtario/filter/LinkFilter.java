/*
 * Servlet that turns a generated link into a logged-in page visit. It decodes the path, userId and
 * cur parameters, then stores the chosen language in a cookie and in the session. It then takes
 * one of three routes: AppExamList links are redirected straight away; a link whose time is too
 * old gets an expiry page; any other link logs the user into the session and redirects to the path
 * with the session id in the URL. Any exception is only printed to the error stream, and no error
 * response is sent.
 */
package com.evtario.filter;

import com.common.tools.RequestUtil;
import com.evtario.dao.user.UserDao;
import com.evtario.i18n.ReadProperties;
import com.evtario.ta.common.paramconfig.ParamConfig;
import com.evtario.ta.util.CookieUtil;
import com.evtario.util.CDGUtil;
import com.evtario.util.i18n.I18nUtil;
import com.org.User;
import com.org.acl.LoginMng;

import jEnable.util.JEConfig;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LinkFilter extends HttpServlet {
    protected void service(HttpServletRequest request,
           HttpServletResponse response)
       throws ServletException, IOException {
        try{
            String path = CDGUtil.decode(RequestUtil.getParameter(request, "path", ""));
            String userId = CDGUtil.decode(RequestUtil.getParameter(request, "userId", ""));
            /** 链接当前时间 **/
            String time = CDGUtil.decode(RequestUtil.getParameter(request, "cur",""));
            /**
             * 默认采用中文
             */
            String language = request.getParameter("language");
            // A missing or empty value, or the literal "undefined", falls back to "zh".
            if(language == null || language.equals("undefined") || language.equals("")){
            	language = "zh";
            }
            CookieUtil.setCookie(response, "CDGServerLanguage", language);
            request.getSession().setAttribute("sltLanguage", language);
            ReadProperties rp = I18nUtil.getReadProperties(request.getSession());
            String sId = "";
            String url = "";
            // Links to this page skip the time check and the login. Everything after the path's
            // first "=" is encoded and used as the jsessionid, so
            // "/client/AppExamList.jsp?username=bob" yields CDGUtil.encode("bob").
            if(path.indexOf("/client/AppExamList.jsp?username=") != -1){
              sId = CDGUtil.encode(path.substring(path.indexOf("=")+1));
              url = buildLinkURL(request,path,sId);
              response.sendRedirect(url);
              return;
            }
            /** 判断当前时间到链接生成时间时间差 **/
            if(isOverTime(time)){
                response.setContentType("text/html; charset=GBK");
                PrintWriter out = response.getWriter();
                // customize.language为1时输出英文提示
                String languageflag = ParamConfig.getInstance().getValue("customize.language","0");
                // customize.language defaults to "0". Only "1" gives the fixed English text; any
                // other value uses the localized strings from rp.
                if(languageflag != null && "1".equals(languageflag)){
                    out.println("<html>");
                    out.println("<head><title>Login error</title>");
                    out.println("<link rel=\"stylesheet\" href=\"../style/style2/style.css\" type=\"text/css\">");
                    out.println("</head>");
                    out.println("<body class='main'>");
                    out.println("<br><p align=\"center\">Your link has expired!</p>");
                    out.println("</body></html>");
                    return;
                }
                out.println("<html>");
                out.println("<head><title>" +rp.getString("login.error") +"</title>");
                out.println("<link rel=\"stylesheet\" href=\"../style/style2/style.css\" type=\"text/css\">");
                out.println("</head>");
                out.println("<body class='main'>");
                out.println("<br><p align=\"center\">" +rp.getString("your.link.has.expired") +"</p>");
                out.println("</body></html>");
                return;
            }
            // buildSessionId must run first, because it logs the user in and supplies the id that
            // buildLinkURL embeds.
            sId = buildSessionId(request, userId);
            url = buildLinkURL(request,path,sId);
            response.sendRedirect(url);
        }catch(ParseException pe){
            pe.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private String buildLinkURL(HttpServletRequest request, String path,
            String sId) {
        String url = "/CDGError.jsp";
        if (path.indexOf("?") != -1) {
            if (path.indexOf("?") == path.lastIndexOf("?")) {
                url = request.getScheme() + "://" + request.getServerName()
                        + ":" + request.getServerPort()
                        + request.getContextPath()
                        + path.substring(0, path.indexOf("?")) + ";jsessionid="
                        + sId + path.substring(path.indexOf("?"));
            }
        } else {
            url = request.getScheme() + "://" + request.getServerName() + ":"
                    + request.getServerPort() + request.getContextPath() + path
                    + ";jsessionid=" + sId;
        }
        return url;
    }

    /**
     * Creates the session if needed and returns its id. An existing logged-in LoginMng is kept;
     * otherwise a new one is logged in with the user looked up by userId, and that lookup happens
     * in both cases.
     */
    private String buildSessionId(HttpServletRequest request, String userId) throws Exception{
        UserDao userDao = new UserDao();
        User user = userDao.findUserById(userId);
        HttpSession session = request.getSession(true);
        LoginMng loginMng = (LoginMng) session.getAttribute("loginMng");
        if(loginMng == null || !loginMng.isLogin())
        {
            loginMng = new LoginMng();
            loginMng.login(user);
            session.setAttribute("loginMng",loginMng);
        }
        return session.getId();
    }

    /**
     * Parses cur and the current time (as formatted by CDGUtil.getTime) with the pattern
     * yyyy-MM-dd HH:mm:ss, then compares their gap in seconds with exam.timeout. For example, cur
     * 10:00:00 and now 10:05:00 give 300, so with a timeout of 600 the link is valid; a gap of 600
     * or more counts as expired. An unparseable cur throws ParseException, which service catches
     * and prints.
     */
    private boolean isOverTime(String time) throws ParseException {
        if(time == null && "".equals(time)){
            return false;
        }
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date linkTime = sdf.parse(time);
        Date curTime = sdf.parse(CDGUtil.getTime(new Date()));
        long between = (curTime.getTime() - linkTime.getTime())/1000;
        if(between < Integer.parseInt(JEConfig.getValue("exam.timeout"))) {
            return false;
        }
        return true;
    }
}
