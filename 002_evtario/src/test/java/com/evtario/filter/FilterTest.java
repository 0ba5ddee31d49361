/*
 * Drives the request filters through the running test server and, for one filter, through a direct
 * call with proxy servlet objects. The SQL filter is checked in two ways. Query parameters that
 * look like SQL are turned away to paramExpire.jsp. Pages listed in SysColumn send anonymous
 * callers to loginExpire.jsp. The configuration filter is checked for its redirect to
 * SysConfig.jsp, and for letting a request through once the session answers with properties.
 */
package com.evtario.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.test.TestServer;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class FilterTest {

	@Test
	public void sqlFilterRejectsSqlKeywordsAndPassesCleanRequests() throws Exception {
		// The parameter decodes to 1' or 1=1, and the filter answers with a 302 redirect rather
		// than an error status.
		HttpURLConnection conn = TestServer.get("/index.jsp?name=1%27%20or%201=1", null);
		assertEquals(302, conn.getResponseCode());
		assertTrue(conn.getHeaderField("Location").endsWith("/CDGServer3/paramExpire.jsp"));
		assertEquals(200, TestServer.get("/index.jsp?name=report", null).getResponseCode());
		for (String sql : new String[] { "1%20UNION%20SELECT%20USER_NAME%20FROM%20WF_USER", "select%20*%20from%20WF_USER", "x;%20drop%20table%20WF_USER" }) {
			assertEquals(sql, 302, TestServer.get("/index.jsp?name=" + sql, null).getResponseCode());
		}
		// Words that merely begin with a keyword, such as selection and updates, are not taken for
		// SQL and pass with 200.
		assertEquals(200, TestServer.get("/index.jsp?name=selection%20updates", null).getResponseCode());
	}

	@Test
	public void sqlFilterSendsAnonymousUsersAwayFromRightsPages() throws Exception {
		// Listing userList.jsp in SysColumn makes it a page that needs rights, so a request
		// without a login is redirected to the login-expired page.
		TestServer.sql("insert into SysColumn values ('c1', 'Users', 'userList.jsp')");
		HttpURLConnection conn = TestServer.get("/system/user/userList.jsp", null);
		assertEquals(302, conn.getResponseCode());
		assertTrue(conn.getHeaderField("Location").endsWith("/CDGServer3/loginExpire.jsp"));
		// a path parameter, or a page whose name merely contains a skipped or free page's name, is checked too
		TestServer.sql("insert into SysColumn values ('c2', 'Groups', 'groupList.jsp'), ('c3', 'Index', 'userindex.jsp')");
		for (String page : new String[] { "/system/user/groupList.jsp;jsessionid=a1", "/system/user/groupList.jsp;v=Service", "/system/user/userindex.jsp" }) {
			assertEquals(page, 302, TestServer.get(page, null).getResponseCode());
		}
		// A path parameter placed before the query does not keep the apostrophe in O'Brien from
		// being caught by the parameter check.
		assertEquals(302, TestServer.get("/index.jsp;v=Service?name=O%27Brien", null).getResponseCode());
	}

	@Test
	public void configFilterRedirectsUntilTheSessionHoldsTheProperties() throws Exception {
		HttpURLConnection conn = TestServer.get("/config/settings", null);
		assertEquals(302, conn.getResponseCode());
		assertTrue(conn.getHeaderField("Location").endsWith("/CDGServer3/SysConfig.jsp"));

		// The session proxy answers every call with a non-null properties string, and the request
		// proxy answers every call with that session. The filter therefore finds its properties
		// and must call the chain. The response is null, so that path may not touch it.
		final boolean[] passed = { false };
		final HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpSession.class }, (p, m, a) -> "DB_TYPE=mysql");
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, (p, m, a) -> session);
		FilterChain chain = (rq, rs) -> passed[0] = true;
		new ConfigFilter().doFilter(req, (HttpServletResponse) null, chain);
		assertTrue(passed[0]);
	}
}
