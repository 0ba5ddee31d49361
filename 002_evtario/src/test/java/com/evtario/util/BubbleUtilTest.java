package com.evtario.util;

import static com.evtario.test.TestAgent.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.test.TestAgent;
import com.evtario.test.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;

public class BubbleUtilTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestAgent.get();
		TestServer.start();
		// bea has OpenWhich 1 and ned has 0; the first test relies on that difference.
		TestServer.sql("insert into WF_USER(USER_ID,user_name,UserType,OpenWhich) values ('u-bea','bea','1','1'), ('u-ned','ned','1','0')",
				"insert into Client(ClientId,ClientIp,UserId,Field02) values ('PC-BEA','127.0.0.1','bea','zh_CN'), ('PC-NED','127.0.0.1','ned','zh_CN')");
	}

	@Test
	public void sendMsg2SendsOnceAndBubblesOnlyToWhoTakesThem() throws Exception {
		BubbleUtil.sendMsg2("bea", "hello", (short) 6);
		BubbleUtil.sendMsg2("ned", "hello", (short) 6);
		BubbleUtil.sendMsg2("ned", "YES;ned;", (short) 3);
		// Asking for 2 frames makes frames wait the full 3 s. A count of 1 therefore shows that
		// bea's single send gave no duplicate, and that ned received only the type-3 text, not the
		// type-6 bubble.
		assertEquals(1, frames("PC-BEA", 2).size());
		assertEquals("YES;ned;", frames("PC-NED", 2).get(0).text);
		assertEquals(1, frames("PC-NED", 2).size());
	}

	@Test
	public void aPendingOutsendRequestLeadsTheApproverToItsPage() throws Exception {
		for (String xml : new String[] { BubbleUtil.getMsg(BubbleUtil.OUTSEND_APPLICATION_TO_APPROVE, "zh_CN"),
				BubbleUtil.getMsg2(BubbleUtil.OUTSEND_APPLICATION_TO_APPROVE, "zh_CN", "bea") }) {
			// Both the plain and the per-user form must carry type 4 and the URL-encoded page
			// path.
			assertTrue(xml, xml.contains("<type content=\"4\" />") && xml.contains(CDGUtil.encode("/client/unCkdOutsendApp.jsp")));
		}
	}
}
