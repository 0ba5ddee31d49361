package com.evtario.es.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.StandIns;
import com.evtario.test.TestServer;
import com.evtario.workflow.po.Flow;
import com.evtario.workflow.vo.File1;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import standin.OaServer;

public class FlowPushZTTTest {

	@Test
	public void aFlowIsPushedWithTheApplicantsSfAndItsAttachments() throws Exception {
		TestServer.start();
		OaServer oa = StandIns.oa();
		// Clearing the queue makes sure the poll below sees this push and not one from an earlier
		// test.
		oa.received.clear();
		// The attachment's file id comes from its path "/ab/12" with the slashes removed, so the
		// file must exist as "ab12".
		Files.write(new File(StandIns.ftp(), "ab12").toPath(), "plan".getBytes());
		oa.keys.put("ak2", "sk2");
		oa.users.put("SH158\\carl", "SF0001");

		FlowPushZTT push = new FlowPushZTT();
		push.insertKey("ztMasterKey", "ak1");
		push.insertKey("ztSecertKey", "sk1");
		assertEquals("ak1", push.getKey().get("ztMasterKey"));
		push.updateKey("ztMasterKey", "ak2");
		push.updateKey("ztSecertKey", "sk2");
		assertEquals("sk2", push.getKey().get("ztSecertKey"));

		Flow flow = new Flow();
		flow.setSerial("Y1");
		flow.setAppUser("carl");
		flow.setAppReason("to a supplier");
		File1 file = new File1();
		// Only the last part of the Windows path is kept: "plan.docx".
		file.setFileName("C:\\docs\\plan.docx");
		file.setFilePath("/ab/12");
		assertEquals("true", push.pushMessage(flow, null, Collections.singletonList(file)));

		OaServer.Received got = oa.received.poll(5, TimeUnit.SECONDS);
		assertEquals("/oa/pushYst", got.path);
		assertTrue(got.contentType.startsWith("multipart/form-data"));
		String body = got.body();
		// Each part states its byte length. "to a supplier" has 13 characters.
		assertTrue(body, body.contains("name=\"reason\"\r\nContent-Length: 13\r\n\r\nto a supplier"));
		assertTrue(body, body.contains("name=\"ystId\"\r\nContent-Length: 2\r\n\r\nY1"));
		assertTrue(body, body.contains("name=\"sf\"\r\nContent-Length: 6\r\n\r\nSF0001"));
		// The fileInfo JSON array runs from the first '[' after the fileInfo part name to the last
		// ']' in the body.
		JSONObject info = JSON.parseArray(body.substring(body.indexOf('[', body.indexOf("name=\"fileInfo\"")), body.lastIndexOf(']') + 1)).getJSONObject(0);
		assertEquals("carl", info.get("appUserName"));
		assertEquals("Y1", info.get("flowId"));
		assertEquals("plan.docx", info.get("fileName"));
		assertEquals("ab12", info.get("fileId"));

		// keys the data center does not know: no sf
		push.updateKey("ztSecertKey", "wrong");
		assertEquals("", push.getSfnByUserName("carl", "Y1"));
	}

	@Test
	public void theKeysAreSeededWhenTheBeanStarts() throws Exception {
		TestServer.start();
		// The rows are deleted first, so the two keys counted below can only come from the bean's
		// own start-up.
		TestServer.sql("delete from est_property where name in ('ztMasterKey', 'ztSecertKey')");
		System.setProperty("mesgpushflag", "17");
		try {
			// createBean runs the bean's initialisation, which stores the keys when the flag is
			// set.
			FlowPushZTT push = SpringContextUtil.getApplicationContext().getAutowireCapableBeanFactory().createBean(FlowPushZTT.class);
			assertEquals(2, push.getKey().size());
		} finally {
			// The flag and the seeded keys are removed so that other tests start without them.
			System.clearProperty("mesgpushflag");
			TestServer.sql("delete from est_property where name in ('ztMasterKey', 'ztSecertKey')");
		}
	}
}
