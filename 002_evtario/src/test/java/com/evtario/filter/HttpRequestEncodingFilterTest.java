/*
 * Checks the filter on .do requests in two ways. Over HTTP, an anonymous .do request is redirected
 * to loginExpire.jsp. Through a direct call, a logged-in user may view a flow only as its
 * applicant in flow or as an approver in flowDetail. The helper builds proxy request, session and
 * response objects, runs the filter with an empty chain, and reports the redirect the filter asked
 * for.
 */
package com.evtario.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.test.TestServer;
import com.org.User;
import com.org.acl.LoginMng;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class HttpRequestEncodingFilterTest {

	@Test
	public void doRequestsNeedALoginAndAFlowOnlyItsApplicantOrApprovers() throws Exception {
		HttpURLConnection conn = TestServer.get("/docs/list.do", null);
		assertEquals(302, conn.getResponseCode());
		assertTrue(conn.getHeaderField("Location").endsWith("/CDGServer3/loginExpire.jsp"));

		TestServer.sql("insert into flow (flowId, appUser) values ('FS-9', 'carl')",
				"insert into flowDetail (flowId, approvaler) values ('FS-9', 'ann')");
		// carl is the flow's appUser and ann its approver, so both pass. zed is neither, and a
		// flow id with no row is refused the same way, with nopermissions.jsp.
		assertEquals(null, filter("carl", "FS-9"));
		assertEquals(null, filter("ann", "FS-9"));
		assertEquals("/CDGServer3/nopermissions.jsp", filter("zed", "FS-9"));
		assertEquals("/CDGServer3/nopermissions.jsp", filter("zed", "FS-unknown"));
	}

	/** The filter's redirect for this user asking for this flow, or null when it let the request pass. */
	private static String filter(String userName, String flowId) throws Exception {
		User user = new User();
		user.setUserName(userName);
		LoginMng login = new LoginMng();
		login.login(user);
		// Every call on this session, getAttribute included, answers with the LoginMng holding the
		// user, whatever key is asked for.
		HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpRequestEncodingFilterTest.class.getClassLoader(),
				new Class[] { HttpSession.class }, (p, m, a) -> login);
		HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(HttpRequestEncodingFilterTest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "getRequestURI": return "/CDGServer3/flow/view.do";
					case "getContextPath": return "/CDGServer3";
					case "getSession": return session;
					// Only flowId has a value here; any other parameter name reads as absent.
					case "getParameter": return "flowId".equals(a[0]) ? flowId : null;
					default: return null;
					}
				});
		// Stays null unless the filter calls sendRedirect, which the response proxy records; every
		// other response call is ignored.
		String[] redirect = { null };
		HttpServletResponse res = (HttpServletResponse) Proxy.newProxyInstance(HttpRequestEncodingFilterTest.class.getClassLoader(),
				new Class[] { HttpServletResponse.class }, (p, m, a) -> {
					if ("sendRedirect".equals(m.getName())) {
						redirect[0] = (String) a[0];
					}
					return null;
				});
		// The test server is started before the filter runs, so its database is up when the filter
		// looks up the flow rows.
		TestServer.start();
		new HttpRequestEncodingFilter().doFilter(req, res, (rq, rs) -> { });
		return redirect[0];
	}
}
