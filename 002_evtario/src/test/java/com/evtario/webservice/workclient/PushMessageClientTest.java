package com.evtario.webservice.workclient;

import static org.junit.Assert.assertEquals;

import com.evtario.test.StandIns;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import standin.OaServer;

/**
 * Checks that PushMessageClient.pushMessage1 sends its map to the OA server at the
 * mesgwebservice_url address, as a GET on /oa/message with the fields in the query.
 */
public class PushMessageClientTest {

	@Test
	public void theMessageReachesTheOaAddressAsAGet() throws Exception {
		OaServer oa = StandIns.oa();
		// Cleared first, so the poll below sees only this push.
		oa.received.clear();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userName", "carl");
		map.put("title", "请假 申请");
		map.put("infoId", "FS-1");
		map.put("appDispose", "null");
		new PushMessageClient().pushMessage1(map);
		// poll waits up to 10 s and returns null if nothing arrived; got.method would then throw
		// NullPointerException.
		OaServer.Received got = oa.received.poll(10, TimeUnit.SECONDS);
		assertEquals("GET", got.method);
		assertEquals("/oa/message", got.path);
		// The title is expected to be URL-encoded twice. appDispose, whose value is the text
		// "null", must not appear in the query.
		assertEquals("systemType=oa&modeType=dlp&userName=carl&title="
				+ URLEncoder.encode(URLEncoder.encode("请假 申请", "UTF-8"), "UTF-8") + "&infoId=FS-1", got.query);
	}
}
