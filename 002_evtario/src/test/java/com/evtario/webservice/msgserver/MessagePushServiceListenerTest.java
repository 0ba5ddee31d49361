/*
 * Runs MsgClient.main against the server's message push service with System.out captured. It then
 * checks the printed return flag and the IndividualMessage row the call stored. A push built from
 * an empty SecRequest gets flag 0.
 */
package com.evtario.webservice.msgserver;

import static org.junit.Assert.assertEquals;

import com.common.dao.BaseDAO;
import com.evtario.test.TestServer;
import com.evtario.webservice.test.MsgClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Test;

public class MessagePushServiceListenerTest {

	@Test
	public void msgClientGetsTheFlagOfThePublishedService() throws Exception {
		TestServer.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is restored in a finally block, so a failure in main does not leave output
		// captured for later tests.
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			MsgClient.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		try {
			// Only the first printed line is compared; \R splits on any line break.
			assertEquals("1", out.toString("UTF-8").split("\\R")[0]);
			HashMap row = new BaseDAO().getCommonResult("select * from IndividualMessage where Filed01='1231315646464979879'");
			assertEquals("zhangsan", row.get("reAccessPersonID"));
			assertEquals("a.local", row.get("sendPerson"));
			assertEquals("请解密文件", row.get("messageContent"));
			// a message about no flow is refused
			assertEquals("0", new MessagePushImpl().messagePush(new SecRequest()).returnFlag);
		} finally {
			// Removes only the row this call stored, matched by its Filed01 value.
			TestServer.sql("delete from IndividualMessage where Filed01='1231315646464979879'");
		}
	}
}
