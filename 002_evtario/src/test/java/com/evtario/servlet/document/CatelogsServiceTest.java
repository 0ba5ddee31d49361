/*
 * Checks CatelogsService over HTTP: GoTo forwards to the fromurl page, and DelCatelogs removes
 * only the named filed-document row before forwarding.
 */
package com.evtario.servlet.document;

import static org.junit.Assert.*;

import com.evtario.test.TestServer;

import java.net.HttpURLConnection;
import java.util.Scanner;

import org.junit.Test;

/** CatelogsService over HTTP: go to a page, and delete a filed document then go to the page. */
public class CatelogsServiceTest {

	/**
	 * Requires status 200 and reads the whole body as one token.
	 */
	private static String body(HttpURLConnection conn) throws Exception {
		assertEquals(200, conn.getResponseCode());
		try (Scanner s = new Scanner(conn.getInputStream(), "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	@Test
	public void goesToThePageAndDeletesAFiledDocument() throws Exception {
		TestServer.start();
		assertTrue(body(TestServer.get("/CatelogsService?command=GoTo&fromurl=/nopermissions.jsp", null)).contains("no permission to see"));

		TestServer.sql("insert into Catelogs (CatelogsId, CatelogsName, DocInfoId, UserName) values ('i5c1','1','i5doc','i5ann'), ('i5c2','1','i5doc2','i5ann')");
		assertTrue(body(TestServer.get("/CatelogsService?command=DelCatelogs&id=i5c1&fromurl=/nopermissions.jsp", null)).contains("no permission to see"));
		// Only i5c1 is removed; i5c2 is left.
		assertEquals("i5c2", TestServer.sqlValue("select group_concat(CatelogsId) from Catelogs where CatelogsId like 'i5c%'"));
	}
}
