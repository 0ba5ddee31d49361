package com.evtario.test;

import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.database.DbConnectionManager;
import com.evtario.util.CDGUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The webapp with its real web.xml in an embedded Jetty, started once a run on a database of its
 * own (DB_SID, default cdgtest) that is dropped first, so the server's DBCreateListener creates it afresh.
 */
public class TestServer {
	/** A page for the handlers that forward to a page they name: it lists the file names of the request's pageUtil. */
	public static final String PAGE_UTIL = "/test/pageUtil";
	private static Server server;
	private static String base;
	public static File home;

	public static synchronized String start() throws Exception {
		if (server != null) {
			return base;
		}
		home = Files.createTempDirectory("cdgserver").toFile();
		System.setProperty("DB_SID", System.getProperty("DB_SID", "cdgtest"));
		System.setProperty("CDG_SAVEPATH", new File(home, "files").getPath() + "/");
		System.setProperty("CDGRESTORE_PATH", new File(home, "restore").getPath() + "/");
		System.setProperty("OFFLINE_DELAYFILE_PATH", new File(home, "delayfile").getPath() + "/");
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("mesgwebservice_url1", "http://127.0.0.1:" + free.getLocalPort() + "/CDGServer3/MessagePushService");
		}
		try (Connection conn = DbConnectionManager.getMasterConnection(); Statement st = conn.createStatement()) {
			st.execute("drop database if exists " + System.getProperty("DB_SID"));
		}
		server = new Server(0);
		WebAppContext context = new WebAppContext();
		context.setContextPath("/CDGServer3");
		context.setResourceBase("src/main/webapp");
		context.setParentLoaderPriority(true);
		context.setAttribute("org.eclipse.jetty.containerInitializers",
				Arrays.asList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		context.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		context.addBean(new ServletContainerInitializersStarter(context), true);
		context.addServlet(new ServletHolder(new HttpServlet() {
			@Override
			protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
				for (Object doc : ((PageUtil) req.getAttribute("pageUtil")).getRecords()) {
					res.getWriter().print(((DocInfoInfo) doc).getFileName() + ";");
				}
			}
		}), PAGE_UTIL);
		server.setHandler(context);
		server.start();
		base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/CDGServer3";
		return base;
	}

	/** Runs statements on the test database. */
	public static void sql(String... statements) throws Exception {
		try (Connection conn = DbConnectionManager.getConnection(); Statement st = conn.createStatement()) {
			for (String s : statements) {
				st.execute(s);
			}
		}
	}

	/** The first column of the first row of a query, as text. */
	public static String sqlValue(String query) throws Exception {
		try (Connection conn = DbConnectionManager.getConnection(); Statement st = conn.createStatement();
				java.sql.ResultSet rs = st.executeQuery(query)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Logs the user in the way the program offers (the link of an agent's notification); the session cookie. */
	public static String login(String userName) throws Exception {
		String location = get("/LinkFilterService?cur=" + CDGUtil.encode(CDGUtil.getCurrentTime()) + "&path="
				+ CDGUtil.encode("/index.jsp") + "&userId=" + CDGUtil.encode(userName), null).getHeaderField("Location");
		return "JSESSIONID=" + location.substring(location.indexOf("jsessionid=") + 11);
	}

	/** A GET that does not follow redirects. */
	public static HttpURLConnection get(String path, String cookie) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(start() + path).openConnection();
		conn.setInstanceFollowRedirects(false);
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		return conn;
	}
}
