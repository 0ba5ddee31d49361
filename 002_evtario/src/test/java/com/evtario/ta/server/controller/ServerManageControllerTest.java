/*
 * Drives ServerManageController over HTTP with a logged-in root session. It checks the patch grid,
 * the online obtain step, upgrade, rollback and delete of a server patch, saving file server
 * settings, and message reminder times. setUp starts the ServiceCentre test server and loads users
 * before each test. Results are checked in the JSON answers and directly in tables and install
 * folders.
 */
package com.evtario.ta.server.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.dao.client.MessageCenterDao;
import com.evtario.database.DbConnectionManager;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.ServiceCentre;
import com.evtario.test.TestServer;
import com.evtario.test.UserData;

import java.io.File;
import java.net.HttpURLConnection;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;

import servicecenter.ServiceCenterServer;

public class ServerManageControllerTest {
	private ServiceCenterServer centre;
	/**
	 * Static so the static call helper can send it; it is set anew before every test.
	 */
	private static String cookie;

	@Before
	public void setUp() throws Exception {
		centre = ServiceCentre.start();
		UserData.load();
		cookie = TestServer.login("i4root");
	}

	/**
	 * Posts to a /serverManage path with the session cookie, fails unless the status is 200, and
	 * returns the whole body. The \A delimiter matches only at the start of input, so next() reads
	 * everything.
	 */
	private static String call(String path) throws Exception {
		HttpURLConnection conn = TestServer.get("/serverManage/" + path, cookie);
		// The method must be set before getResponseCode opens the connection.
		conn.setRequestMethod("POST");
		assertEquals(200, conn.getResponseCode());
		try (Scanner s = new Scanner(conn.getInputStream(), "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/**
	 * Returns the first column of the first row, or null when the query has no rows.
	 */
	private static String value(String sql) throws Exception {
		try (Connection c = DbConnectionManager.getConnection(); ResultSet rs = c.createStatement().executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	@Test
	public void pageAndGrid() throws Exception {
		assertEquals(200, TestServer.get("/serverManage/index.do", cookie).getResponseCode());
		TestServer.sql("insert into ServerPatchRecord(id, patchName, createTime, patchStatus) values ('g1', 'Grid_V1.zip', now(), '1')");
		JSONObject grid = JSON.parseObject(call("dataGrid.do?page=1&rows=10"));
		// The total is only checked to be at least one, since other rows may exist in the shared
		// table.
		assertTrue(grid.getIntValue("total") >= 1);
		assertTrue(grid.getJSONArray("rows").toJSONString().contains("Grid_V1.zip"));
		TestServer.sql("delete from ServerPatchRecord where id='g1'");
	}

	@Test
	public void onlineObtainStopsAtTheLicenceCheck() throws Exception {
		centre.calls.clear();
		// Without a licence the call answers code 0 with the fixed message, and the service centre
		// receives no request.
		JSONObject res = JSON.parseObject(call("onlineObtain"));
		assertEquals(0, res.getIntValue("code"));
		assertEquals("无授权信息，请先导入授权！", res.getString("msg"));
		assertTrue(centre.calls.isEmpty());
	}

	@Test
	public void upgradeRollBackAndDelete() throws Exception {
		ServiceCentre.zip(ServiceCentre.patchDir, "Up_V3.zip");
		TestServer.sql("insert into ServerPatchRecord(id, patchId, patchName, createTime, patchStatus) values ('u1', 'pu1', 'Up_V3.zip', now(), '1')");
		// Upgrading u1 marks it "2", records its id in extend1 of server.current.version, and
		// unpacks the zip into a folder named after it under installDir.
		assertEquals(1, JSON.parseObject(call("upgrade?id=u1")).getIntValue("code"));
		assertEquals("2", value("select patchStatus from ServerPatchRecord where id='u1'"));
		assertEquals("u1", value("select extend1 from est_property where p_key='server.current.version'"));
		File unpacked = new File(ServiceCentre.installDir, "Up_V3/WEB-INF/lib/readme.txt");
		assertTrue(unpacked.isFile());

		// Rolling back returns the status to "1" and removes the unpacked files.
		assertEquals(1, JSON.parseObject(call("back?id=u1")).getIntValue("code"));
		assertEquals("1", value("select patchStatus from ServerPatchRecord where id='u1'"));
		assertFalse(unpacked.exists());

		new File(ServiceCentre.patchDir, "Up_V3.zip").delete();
		// With the zip gone, the patch fails its check: the answer is code 0 and the status stays
		// "1".
		JSONObject res = JSON.parseObject(call("upgrade?id=u1"));
		assertEquals("a patch that fails its check is not upgraded", 0, res.getIntValue("code"));
		assertEquals("1", value("select patchStatus from ServerPatchRecord where id='u1'"));

		// u2 has no patch name, so upgrade answers with the check-failure message and leaves the
		// current version at u1.
		TestServer.sql("insert into ServerPatchRecord(id, patchId, createTime, patchStatus) values ('u2', 'pu2', now(), '1')");
		assertEquals("补丁校验失败，请删除后重新获取", JSON.parseObject(call("upgrade?id=u2")).getString("msg"));
		assertEquals("no upgrade task for a patch that was not checked", "u1",
				value("select extend1 from est_property where p_key='server.current.version'"));

		File installed = new File(ServiceCentre.installDir, "Up_V3.zip");
		// An installed zip and a folder of the same name are created so the delete can be seen
		// removing them along with the record.
		assertTrue(installed.createNewFile() && new File(ServiceCentre.installDir, "Up_V3").mkdir());
		assertEquals(1, JSON.parseObject(call("deleteById.do?id=u1")).getIntValue("code"));
		assertEquals(null, value("select id from ServerPatchRecord where id='u1'"));
		assertFalse("the installed zip and its folder go too", installed.exists() || new File(ServiceCentre.installDir, "Up_V3").exists());
	}

	@Test
	public void fileServerInfoIsSavedTheFirstTime() throws Exception {
		// Clears earlier file server keys so this save is the first one. createBean builds a fresh
		// controller with its dependencies autowired, so the method can be called directly without
		// a request.
		TestServer.sql("delete from est_property where p_key like 'fileServer%'");
		((ServerManageController) SpringContextUtil.getApplicationContext().getAutowireCapableBeanFactory()
				.createBean(ServerManageController.class)).saveFileServerInfo("files", "c2VjcmV0", "10.0.0.7", "8443");
		// The user name and the port land in est_property, each under its own key.
		assertEquals("files", value("select p_value from est_property where p_key='fileServerUserName'"));
		assertEquals("8443", value("select p_value from est_property where p_key='fileServerPort'"));
		TestServer.sql("delete from est_property where p_key like 'fileServer%'");
	}

	@Test
	public void reminderTime() throws Exception {
		TestServer.sql("insert into MessageCenter(id, title, message_type) values ('m1', 'Patch', '0')");
		// nextDay=-1 sets the fixed far-future reminder time asserted below, while "10m" gives a
		// current timestamp; an unknown message id answers "fail".
		assertEquals("success", call("setReminderTime?id=m1&nextDay=-1"));
		assertEquals("2999-12-29 23:59:59", new MessageCenterDao().getMessageCenterById("m1").getNextReminderTime());
		assertEquals("success", call("setReminderTime?id=m1&nextDay=10m"));
		assertTrue(new MessageCenterDao().getMessageCenterById("m1").getNextReminderTime().startsWith("20"));
		assertEquals("fail", call("setReminderTime?id=none&nextDay=1"));
	}
}
