package com.evtario.servlet.service.cdgfile;

import static org.junit.Assert.assertEquals;

import com.evtario.test.TestServer;
import com.evtario.test.UserData;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class UsersServiceTest {
	private static final String BEAN = "com.evtario.servlet.service.servicebean.cdgfile.";

	@BeforeClass
	public static void data() throws Exception {
		UserData.load();
	}

	/** Posts a request of the fields given as name, value, ... and answers the reply's parsed XML. */
	static Document ask(int command, String... fields) throws Exception {
		StringBuilder xml = new StringBuilder("<" + BEAN + "UsersServiceRequest>");
		for (int i = 0; i < fields.length; i += 2) {
			xml.append('<').append(fields[i]).append('>').append(fields[i + 1]).append("</").append(fields[i]).append('>');
		}
		xml.append("</" + BEAN + "UsersServiceRequest>");
		HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.start() + "/UsersService?command=" + command).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
		}
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(conn.getInputStream());
	}

	/** The texts of the nodes, joined with commas. */
	static String texts(Document doc, String xpath) throws Exception {
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, doc, XPathConstants.NODESET);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < nodes.getLength(); i++) {
			sb.append(i > 0 ? "," : "").append(nodes.item(i).getTextContent());
		}
		return sb.toString();
	}

	@Test
	public void departmentUsersAndSubDepartmentsFilteredBySecretLevel() throws Exception {
		Document doc = ask(1101, "organiseId", "i4top", "secretLevel", "3", "userSecretLevel", "0");
		assertEquals("OK", texts(doc, "/*/returnMessage"));
		assertEquals("i4root", texts(doc, "//userList/*/userId"));
		assertEquals("Alpha,Beta,Gamma", texts(doc, "//organiseList/*/organiseName"));
		// Beta holds only bob, whose level 5 is above 3: nothing under it for a non-exception list
		assertEquals("1,0,1", texts(doc, "//organiseList/*/hasChild"));
		doc = ask(1101, "organiseId", "i4top", "secretLevel", "3", "userSecretLevel", "1");
		assertEquals("1,1,0", texts(doc, "//organiseList/*/hasChild"));
	}

	@Test
	public void nameSearchKeepsUsersUpToTheSecretLevel() throws Exception {
		Document doc = ask(1103, "secretLevel", "3", "queryUserName", "Alice");
		assertEquals("i4alice,i4carol", texts(doc, "//queryUserList/*/userId"));
		assertEquals("Alice Wang,Alice Wang", texts(doc, "//queryUserList/*/userName"));
		assertEquals("i4carol", texts(ask(1103, "secretLevel", "1", "queryUserName", "Alice"), "//queryUserList/*/userId"));
	}

	@Test
	public void wholeTreePutsTheAskingUsersDepartmentsFirstAndAnUnknownUsersInTheirOrder() throws Exception {
		Document doc = ask(1104, "userId", "i4carol", "organiseId", "i4top", "secretLevel", "3", "userSecretLevel", "0", "queryUserName", "Wang");
		assertEquals("OK", texts(doc, "/*/returnMessage"));
		assertEquals("Alpha,Gamma,Beta", texts(doc, "//organiseList/*/organiseName"));
		assertEquals("i4alice,i4carol", texts(doc, "//queryUserList/*/userId"));
		doc = ask(1104, "userId", "nobody", "organiseId", "i4top", "secretLevel", "3", "userSecretLevel", "0");
		assertEquals("OK", texts(doc, "/*/returnMessage"));
		assertEquals("Alpha,Beta,Gamma", texts(doc, "//organiseList/*/organiseName"));
	}

	@Test
	public void departmentWithoutLevelsAndApprovers() throws Exception {
		Document doc = ask(1106, "organiseId", "i4d1");
		assertEquals("Alpha-Sub", texts(doc, "//organiseList/*/organiseName"));
		assertEquals("1", texts(doc, "//organiseList/*/hasChild"));
		assertEquals("i4bob", texts(ask(1107, "userId", "i4carol"), "//userList/*/userId"));
		assertEquals("i4root", texts(ask(1108, "userId", "i4carol"), "//userList/*/userId"));
		doc = ask(1108, "userId", "i4alice");
		assertEquals("OK", texts(doc, "/*/returnMessage"));
		assertEquals("", texts(doc, "//userList/*/userId"));
	}
}
