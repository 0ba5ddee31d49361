package com.evtario.servlet.service.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.tools.Constant;
import com.evtario.dao.device.SecureUsbLogDao;
import com.evtario.test.TestServer;
import com.evtario.util.ByteUtil;
import com.evtario.util.CDGUtil;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class SecureUsbConnectionTest {

	@BeforeClass
	public static void drives() throws Exception {
		TestServer.start();
		String now = CDGUtil.getCurrentTime();
		TestServer.sql("insert into WF_USER (USER_ID, USER_NAME, PolicyId) values ('su1', 'usbalice', 'usbpol')",
				"insert into SecureUsbPolicy (PolicyId, ExpireDate, Field06) values ('sp1', '30', 'usbpol')",
				"insert into SecureUsb (UsbId, UsbPass, ResetPass, LastUpdatePwdTime) values ('drive1', 'pw1', '0', '" + now + "')",
				"insert into SecureUsb (UsbId, UsbPass, ResetPass, LastUpdatePwdTime) values ('drive2', 'pw2', '1', '" + now + "')",
				"insert into SecureUsb (UsbId, UsbPass, ResetPass, LastUpdatePwdTime) values ('drive3', 'pw3', '0', '2000-01-01 00:00:00')");
	}

	private static String post(String user, String machineId, String usbId, String op, String password) throws Exception {
		String xml = "<com.evtario.servlet.service.devices.SecureUsb1><userName>" + user + "</userName><machineName>pc-7</machineName>"
				+ "<machineId>" + machineId + "</machineId><secureUsbId>" + usbId + "</secureUsbId><operation>" + op
				+ "</operation><password>" + password + "</password></com.evtario.servlet.service.devices.SecureUsb1>";
		HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.start() + "/SecureUsbConnection").openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		conn.getOutputStream().write(xml.getBytes(StandardCharsets.UTF_8));
		assertEquals(200, conn.getResponseCode());
		return new String(ByteUtil.input2byte(conn.getInputStream()), StandardCharsets.UTF_8);
	}

	private static HashMap[] logs(String usbId) throws Exception {
		return new SecureUsbLogDao().getCommonResults("select * from SecureUsbLog where UsbId=? order by LogTime, Operation", new Object[] { usbId });
	}

	private static HashMap drive(String usbId) throws Exception {
		return new SecureUsbLogDao().getCommonResult("select * from SecureUsb where UsbId=?", new Object[] { usbId });
	}

	@Test
	public void loginChangeHeartbeatAndLogoutOfADrive() throws Exception {
		// the server does not check the password of a login: it answers the drive's stored
		// second-level password, and the drive's software compares it with what was typed
		for (String typed : new String[] { "pw1", "wrong" }) {
			String reply = post("usbalice", "m-1", "drive1", "1", typed);
			assertTrue(reply, reply.contains("<returnMessage>OK</returnMessage>"));
			assertTrue(reply, reply.contains("<userPass>pw1</userPass>"));
			assertTrue(reply, reply.contains("<isChangePass>0</isChangePass>"));
			assertFalse(reply, reply.contains("<initPass>"));
		}
		HashMap[] logs = logs("drive1");
		assertEquals(2, logs.length);
		assertEquals("I", logs[0].get("Operation"));
		assertEquals("usbalice", logs[0].get("CDGUser"));
		assertEquals("m-1", logs[0].get("Field01"));
		assertEquals("127.0.0.1", logs[0].get("Field02"));
		assertEquals("1", drive("drive1").get("LoginState"));
		assertEquals("usbalice", drive("drive1").get("UserName"));
		assertEquals("m-1|pc-7", drive("drive1").get("MachineId") + "|" + drive("drive1").get("MachineName"));

		// only the user logged in with the drive on that machine changes its password
		assertTrue(post("usbalice", "m-9", "drive1", "3", "pw1-x").contains("<returnMessage>error099</returnMessage>"));
		assertTrue(post("usbalice", "m-1", "drive3", "3", "pw3-x").contains("<returnMessage>error099</returnMessage>"));
		assertEquals("pw3", drive("drive3").get("UsbPass"));
		String reply = post("usbalice", "m-1", "drive1", "3", "pw1-new");
		assertTrue(reply, reply.contains("<returnMessage>OK</returnMessage>") && reply.contains("<userPass>pw1-new</userPass>")
				&& reply.contains("<isResetPass>0</isResetPass>"));
		assertEquals("pw1-new", drive("drive1").get("UsbPass"));

		reply = post("usbalice", "m-1", "drive1", "4", "");
		assertTrue(reply, reply.contains("<returnMessage>OK</returnMessage>") && reply.contains("<isResetPass>0</isResetPass>"));
		// a heartbeat's answer carries no password left over from an earlier request
		assertFalse(reply, reply.contains("<userPass>"));
		assertTrue(drive("drive1").get("HeartbeatTime") != null);
		assertEquals(2, logs("drive1").length);

		assertTrue(post("usbalice", "m-1", "drive1", "2", "").contains("<returnMessage>OK</returnMessage>"));
		assertEquals("O", logs("drive1")[2].get("Operation"));
		assertEquals("0", drive("drive1").get("LoginState"));
	}

	@Test
	public void forcedResetExpiryAndRefusals() throws Exception {
		String reply = post("usbalice", "m-2", "drive2", "1", "pw2");
		assertTrue(reply, reply.contains("<isResetPass>1</isResetPass>")
				&& reply.contains("<initPass>" + Constant.instance.SECURE_USB_PASS + "</initPass>"));
		reply = post("usbalice", "m-3", "drive3", "1", "pw3");
		assertTrue(reply, reply.contains("<isChangePass>1</isChangePass>") && reply.contains("<returnMessage>OK</returnMessage>"));

		assertTrue(post("usbalice", "m-4", "nodrive", "1", "x").contains("<returnMessage>error022</returnMessage>"));
		assertTrue(post("nobody", "m-4", "drive3", "1", "x").contains("<returnMessage>error007</returnMessage>"));
		assertTrue(post("usbalice", "", "drive3", "1", "x").contains("<returnMessage>error016</returnMessage>"));
		assertEquals(0, logs("nodrive").length);
		assertEquals(1, logs("drive3").length);
	}

	@Test
	public void drivesLoggingInTogetherEachGetTheirOwnPassword() throws Exception {
		TestServer.sql("insert into SecureUsb (UsbId, UsbPass, ResetPass) values ('drive4', 'pw4', '1'), ('drive5', 'pw5', '1')");
		java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newFixedThreadPool(2);
		java.util.List<java.util.concurrent.Future<String>> replies = new java.util.ArrayList<>();
		for (int i = 0; i < 40; i++) {
			String n = String.valueOf(4 + i % 2);
			replies.add(pool.submit(() -> n + post("usbalice", "m-" + n, "drive" + n, "1", "pw" + n)));
		}
		for (java.util.concurrent.Future<String> reply : replies) {
			String r = reply.get();
			assertTrue(r, r.contains("<userPass>pw" + r.charAt(0) + "</userPass>") && r.contains("<returnMessage>OK</returnMessage>"));
		}
		pool.shutdown();
	}
}
