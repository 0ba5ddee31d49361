package com.evtario.servlet.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.test.TestServer;
import com.evtario.test.UserData;
import com.evtario.util.CDGUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

/** The services that take the encoded info parameter and answer encoded XML. */
public class AgentUserServicesTest {

	@BeforeClass
	public static void data() throws Exception {
		UserData.load();
	}

	static String ask(String service, String info) throws Exception {
		HttpURLConnection conn = TestServer.get("/" + service + "?info=" + CDGUtil.encode(info), null);
		assertEquals(200, conn.getResponseCode());
		try (InputStream in = conn.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return CDGUtil.decode(s.hasNext() ? s.next() : "");
		}
	}

	@Test
	public void homonymousUsersWithTheirDepartments() throws Exception {
		assertEquals("<?xml version='1.0'?><document><ReturnMessage>error</ReturnMessage></document>",
				ask("GetHomonymousUsersService", "userName=Nobody"));
		assertEquals("<?xml version='1.0'?><document><ReturnMessage>OK</ReturnMessage><users>"
				+ "<user><name><![CDATA[Alice Wang]]></name><id><![CDATA[i4alice]]></id><region><![CDATA[Alpha-Sub]]></region></user>"
				+ "<user><name><![CDATA[Alice Wang]]></name><id><![CDATA[i4carol]]></id><region><![CDATA[Alpha-Sub,Gamma]]></region></user>"
				+ "</users></document>", ask("GetHomonymousUsersService", "userName=Alice%20Wang&OUNAME=x"));
	}

	@Test
	public void personalLogicGroupsAndTheirMembers() throws Exception {
		assertTrue(ask("GetLogicalGroupService", "UserId=nobody").contains("<ReturnMessage>error001</ReturnMessage>"));
		String xml = ask("GetLogicalGroupService", "UserId=i4alice");
		assertEquals("<?xml version='1.0'?><document><ReturnMessage>OK</ReturnMessage><personal>"
				+ "<group name=\"<![CDATA[Friends]]>\">"
				+ "<user><name><![CDATA[Alice Wang]]></name><id><![CDATA[i4carol]]></id><ConsoleAccess>true</ConsoleAccess>"
				+ "<region><![CDATA[Alpha-Sub,Gamma]]></region></user>"
				+ "<user><name><![CDATA[Bob]]></name><id><![CDATA[i4bob]]></id><ConsoleAccess>true</ConsoleAccess><region><![CDATA[Beta]]></region></user>"
				+ "</group></personal></document>", xml);
	}
}
