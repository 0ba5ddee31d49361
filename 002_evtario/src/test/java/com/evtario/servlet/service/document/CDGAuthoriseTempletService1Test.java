package com.evtario.servlet.service.document;

import static org.junit.Assert.assertEquals;

import com.evtario.test.TestServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

public class CDGAuthoriseTempletService1Test {
	private static final String BEAN = "com.evtario.servlet.service.servicebean.document.";

	@BeforeClass
	public static void data() throws Exception {
		TestServer.start();
		TestServer.sql("insert into WF_USER (USER_ID, USER_NAME, SURNAME) values ('i6u1', 'i6ann', 'Ann'), ('i6u2', 'i6ben', 'Ben')",
				"insert into CDGAuthoriseTemplet (Id, TempletName, UserId, SecretDocId, SecretDocName, Permission) values"
						+ " ('i6t1', 'i6 own', 'i6ann', '2', 'mj.mm', '100000000000'), ('i6t2', 'i6 given', 'i6ben', '2', 'mj.mm', '110000000000'),"
						+ " ('i6t3', 'i6 other level', 'i6ann', '3', 'mj.jm', '100000000000'), ('i6t4', 'i6 not given', 'i6ben', '2', 'mj.mm', '1')",
				"insert into Re_CDGTemplet_User (Id, TempletId, UserId) values ('i6r1', 'i6t2', 'i6ann')");
	}

	static String ask(String userId, String secretLevelId) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.start() + "/CDGAuthoriseTempletService1").openConnection();
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(("<" + BEAN + "GetCDGAuthoriseTemplet><userId>" + userId + "</userId><secretLevelId>" + secretLevelId
					+ "</secretLevelId></" + BEAN + "GetCDGAuthoriseTemplet>").getBytes(StandardCharsets.UTF_8));
		}
		try (Scanner s = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
			return s.next().replaceAll(">\\s+<", "><");
		}
	}

	@Test
	public void agentGetsTheTemplatesItsUserOwnsOrWasGivenAtTheLevel() throws Exception {
		String xml = ask("i6ann", "2");
		assertEquals(true, xml.startsWith("<" + BEAN + "CDGAuthoriseTemplet><returnMessage>OK</returnMessage>"));
		assertEquals("i6t2,i6t1", xml.replaceAll(".*?<id>(\\w+)</id>", "$1,").replaceAll(",[^,]*$", ""));
	}

	@Test
	public void requestsWithoutLevelOrOfAnUnknownUserAreRefused() throws Exception {
		assertEquals(true, ask("i6ann", "").contains("<returnMessage>error112</returnMessage>"));
		assertEquals(true, ask("", "2").contains("<returnMessage>error101</returnMessage>"));
		assertEquals(true, ask("i6nobody", "2").contains("<returnMessage>error007</returnMessage>"));
	}
}
