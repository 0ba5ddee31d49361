/*
 * Follows the login through a link. A GET to LinkFilterService carries a time stamp, a target page
 * and a user name. It either logs the user in and redirects to the page with a session id in the
 * URL, returns nothing for an unknown user, or shows the expired page for an old stamp. The first
 * test then reuses that session as a cookie, showing that the session filter lets the user reach
 * AppExamList.jsp. A request without the cookie gets only a redirect script.
 */
package com.evtario.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtario.test.TestServer;
import com.evtario.test.UserData;
import com.evtario.util.CDGUtil;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

public class LinkFilterTest {

	@BeforeClass
	public static void data() throws Exception {
		UserData.load();
	}

	static HttpURLConnection link(String userName, Date time) throws Exception {
		// lang is sent empty, and cur, path and userId go through CDGUtil.encode. cur holds the
		// formatted time that decides whether the link has expired.
		return TestServer.get("/LinkFilterService?lang=&cur=" + CDGUtil.encode(CDGUtil.getTime(time)) + "&path="
				+ CDGUtil.encode("/client/AppExamList.jsp") + "&userId=" + CDGUtil.encode(userName), null);
	}

	static String body(HttpURLConnection conn, String charset) throws Exception {
		// The \A delimiter makes the whole stream a single token, so an empty body has no token
		// and yields an empty string.
		try (Scanner s = new Scanner(conn.getInputStream(), charset).useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	@Test
	public void linkLogsTheUserInAndTheSessionFilterLetsThemPass() throws Exception {
		HttpURLConnection conn = link("i4alice", new Date());
		assertEquals(302, conn.getResponseCode());
		String location = conn.getHeaderField("Location");
		assertTrue(location, location.matches("http://127\\.0\\.0\\.1:\\d+/CDGServer3/client/AppExamList\\.jsp;jsessionid=.+"));
		// The location has no query part, so its first '=' is the one after jsessionid, and what
		// follows is the session id sent as the cookie.
		String cookie = "JSESSIONID=" + location.substring(location.indexOf('=') + 1);
		String page = body(TestServer.get("/client/AppExamList.jsp", cookie), "UTF-8");
		assertTrue(page.contains("Applications to examine"));
		assertFalse(page.contains("loginExpire"));
		page = body(TestServer.get("/client/AppExamList.jsp?command=list", cookie), "UTF-8");
		assertTrue(page.contains("Applications to examine") && !page.contains("loginExpire"));

		// without a login only the redirect script, not the page
		page = body(TestServer.get("/client/AppExamList.jsp", null), "UTF-8");
		assertEquals("<script language='javascript'>window.location.href('/CDGServer3/loginExpire.jsp?command=TIMEOUT');</script>", page);
	}

	@Test
	public void linkOfAnUnknownUserLogsNobodyIn() throws Exception {
		HttpURLConnection conn = link("nobody", new Date());
		assertEquals(null, conn.getHeaderField("Location"));
		assertEquals("", body(conn, "UTF-8"));
	}

	@Test
	public void expiredLinkShowsTheExpiredPage() throws Exception {
		// 2 * 86400 * 1000 = 172,800,000 ms gives a stamp two days old. The expired page comes
		// back as 200 and is read in GBK.
		HttpURLConnection conn = link("i4alice", new Date(System.currentTimeMillis() - 2 * 86400 * 1000L));
		assertEquals(200, conn.getResponseCode());
		assertTrue(body(conn, "GBK").contains("<p align=\"center\">您的链接已过期！</p>"));
		assertEquals(null, conn.getHeaderField("Location"));
	}
}
