/*
 * Calls ServiceCenterService against the ServiceCentre test server. It covers logging in for a
 * token, fetching the cron expression, reporting, reading and acknowledging notices, and
 * downloading patches directly and from the file server. It also checks and records patches and
 * runs the report task's clean-up. setUp starts the centre and logs in before each test, so every
 * body built by req carries a fresh token; the centre keeps what it receives in fields the asserts
 * read.
 */
package com.evtario.ta.server.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.ta.server.entity.ServerPatchRecord;
import com.evtario.ta.server.service.ServerPatchRecordService;
import com.evtario.ta.server.service.ServiceCenterService;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.ServiceCentre;
import com.evtario.test.TestServer;
import com.evtario.util.CDGUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import servicecenter.ServiceCenterServer;

public class ServiceCenterServiceImplTest {
	private ServiceCenterServer centre;
	private ServiceCenterService service;
	private String token;

	@Before
	public void setUp() throws Exception {
		centre = ServiceCentre.start();
		service = SpringContextUtil.getBean(ServiceCenterService.class);
		token = service.getToken(ServiceCentre.url("/jwt/login?est_username=admin@example.test&est_password=pw1"));
	}

	/**
	 * Builds a request body from the token plus key/value pairs taken two at a time. An odd number
	 * of arguments would read past the array's end.
	 */
	private JSONObject req(String... kv) {
		JSONObject o = new JSONObject();
		o.put("token", token);
		for (int i = 0; i < kv.length; i += 2) {
			o.put(kv[i], kv[i + 1]);
		}
		return o;
	}

	@Test
	public void eachCallGetsItsAnswer() throws Exception {
		assertTrue(token.length() > 0);
		// The no-retry login returns an empty string when the password is refused.
		assertEquals("", service.getTokenNoRetry(ServiceCentre.url("/jwt/login?est_username=admin@example.test&est_password=bad")));
		// The cron expression is set on the centre first and must come back unchanged.
		centre.cronExpress = "0 15 5 * * ?";
		assertEquals("0 15 5 * * ?", JSON.parseObject(service.obtainExpress(ServiceCentre.url("/api/customerService/obtainCron"),
				req("projectName", "x").toJSONString())).getString("cronExpress"));
		assertEquals("0", JSON.parseObject(service.report(ServiceCentre.url("/api/customerService/report"),
				req("projectVersion", "V100").toJSONString())).getString("code"));
		assertEquals("V100", centre.lastReport.getString("projectVersion"));
		centre.addNotice("n1", "Notice", "1", "text");
		JSONObject notices = JSON.parseObject(service.getPatchMessage(ServiceCentre.url("/api/customerService/queryNotice"),
				req("machineCode", CDGUtil.getESN_EX_INFO()).toJSONString()));
		assertEquals("n1", notices.getJSONArray("data").getJSONObject(0).getString("noticeId"));
		service.uploadMessage(ServiceCentre.url("/api/customerService/uploadReadMsg"), req("noticeId", "n1", "createBy", "admin").toJSONString());
		assertEquals("admin", centre.readBy.get("n1"));
		service.queryuploadPatchReadMsg(ServiceCentre.url("/api/customerService/uploadPatchReadMsg"), req("patchId", "p9", "status", "0").toJSONString());
		assertEquals("0", centre.patchStatus.get("p9").get(0));
		// A request with a forged token answers code "401".
		assertEquals("401", JSON.parseObject(service.report(ServiceCentre.url("/api/customerService/report"), "{\"token\":\"forged\"}")).getString("code"));

		// The zip is created in the folder of the centre's trust store. Both download calls must
		// save it under patchDir, as a.zip and b.zip, and the source is deleted afterwards.
		File held = ServiceCentre.zip(centre.getTrustStore().getParentFile(), "Direct_V1.zip");
		service.getPatch(ServiceCentre.url("/api/customerService/downloadPatch"), "Direct_V1.zip", "a.zip", "p", "1", "V100", token);
		service.getPatchNoRetry(ServiceCentre.url("/api/customerService/downloadPatch"), "Direct_V1.zip", "b.zip", "p", "1", "V100", token);
		assertTrue(new File(ServiceCentre.patchDir, "a.zip").isFile() && new File(ServiceCentre.patchDir, "b.zip").isFile());
		held.delete();
	}

	@Test
	public void aPatchIsQueriedDownloadedCheckedRecordedAndDeleted() throws Exception {
		File held = ServiceCentre.zip(centre.getTrustStore().getParentFile(), "Server_Patch_V2.zip");
		try {
			// The data object of the query answer gives the patch id and name, plus the file
			// server's host, port, user name and encoded password.
			JSONObject data = JSON.parseObject(service.queryPatch(ServiceCentre.url("/api/customerService/queryPatch"),
					req("projectType", "820", "projectVersion", "V100", "dbType", "mysql").toJSONString())).getJSONObject("data");
			String patchName = data.getString("patchName");
			// The saved file name is the URL-decoded patch name with ".zip" turned into "_zx.zip";
			// for example, Server_Patch_V2.zip becomes Server_Patch_V2_zx.zip.
			String fileName = URLDecoder.decode(patchName, "UTF-8").replace(".zip", "_zx.zip");
			String url = "https://" + data.getString("fileIp") + ":" + data.getString("filePort") + "/file/downloadFile";
			try {
				// A sign built from the wrong secret makes the download throw. The empty catch
				// accepts that, and fail() runs only if nothing is thrown.
				service.getFileServerPatchByHttps(url, CDGUtil.encodeContent("patchfiles||||wrong"), CDGUtil.encode(fileName), fileName, data.getString("id"));
				fail("a wrong sign downloads nothing");
			} catch (Exception expected) {
			}
			// The accepted sign joins the user name and the decoded password with "||||" and
			// encodes the result.
			String sign = CDGUtil.encodeContent(data.getString("fileUserName") + "||||" + CDGUtil.decode(data.getString("filePassword")));
			service.getFileServerPatchByHttps(url, sign, CDGUtil.encode(fileName), fileName, data.getString("id"));
			ServerPatchRecordService records = SpringContextUtil.getBean(ServerPatchRecordService.class);
			// checkZipDecode is given the patch name and expects the downloaded file to pass.
			assertTrue(records.checkZipDecode(patchName));

			ServerPatchRecord record = new ServerPatchRecord();
			record.setId(CDGUtil.getUuid());
			record.setPatchId(data.getString("id"));
			record.setPatchName(patchName);
			record.setCreateTime(new Date());
			record.setPatchStatus("1");
			// A record with a new id and status "1" is inserted, found by patch id and by id, then
			// deleted, after which both lookups report it gone.
			records.insertServerPatchRecord(record);
			assertTrue(records.isExistByPatchId(data.getString("id")));
			assertEquals(patchName, records.getById(record.getId()).getPatchName());
			records.deleteServerPatchRecord(record.getId());
			assertNull(records.getById(record.getId()));
			assertFalse(records.isExistByPatchId(data.getString("id")));

			// The form-style body carries the URL-encoded sign and the patch id. Cutting the last
			// ten bytes off the saved file makes it fail the check, as does a file that does not
			// exist.
			service.getFileServerPatch(url, "sign=" + URLEncoder.encode(sign, "UTF-8") + "&patchId=" + data.getString("id"), "again.zip");
			try (RandomAccessFile f = new RandomAccessFile(new File(ServiceCentre.patchDir, "again.zip"), "rw")) {
				f.setLength(f.length() - 10);
			}
			assertFalse("a cut download fails the check", records.checkZipDecode("again.zip"));
			assertFalse(records.checkZipDecode("missing.zip"));
		} finally {
			// The served zip is removed even when an assert fails.
			held.delete();
		}
	}

	@Test
	public void theReportCleansUpAfterAVersionChangeThenStopsAtTheLicenceCheck() throws Exception {
		// The current version row names V050 and points through extend1 to record r1. r1 is an
		// upgraded patch (status "2") whose zip and folder exist under installDir.
		TestServer.sql("delete from est_property where p_key='server.current.version'",
				"insert into ServerPatchRecord(id, patchName, createTime, patchStatus) values ('r1', 'Old_V1.zip', now(), '2')",
				"insert into est_property(id, p_key, p_value, extend1) values ('v1', 'server.current.version', 'V050', 'r1')");
		File installed = new File(ServiceCentre.installDir, "Old_V1/readme.txt");
		installed.getParentFile().mkdirs();
		assertTrue(installed.createNewFile() && new File(ServiceCentre.installDir, "Old_V1.zip").createNewFile());
		centre.calls.clear();
		// reportCdg sends nothing to the centre, yet it removes record r1 together with its
		// installed zip and folder.
		service.reportCdg();
		assertTrue(centre.calls.isEmpty());
		ServerPatchRecordService records = SpringContextUtil.getBean(ServerPatchRecordService.class);
		assertNull("the upgraded patch of an older version goes", records.getById("r1"));
		assertFalse("with its installed zip and folder", installed.getParentFile().exists() || new File(ServiceCentre.installDir, "Old_V1.zip").exists());
		// The version row is deleted so other tests start without it.
		TestServer.sql("delete from est_property where id='v1'");
	}
}
