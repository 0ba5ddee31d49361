/*
 * Drives the OfflineSmartSecService servlet over HTTP against TestServer and checks three things
 * after each command: the answer page, the OfflineSmartSec row, and the frames the server sent to
 * a client, read back with frames(clientId, n). setUp seeds two users with their Client rows and
 * one pending offline application each. The tests then approve and reject those applications,
 * delete and export rows, make and remove a delay file, and relay a chat message. The seeded rows
 * are inserted once for the class, so a row's state carries over from one step to the next.
 */
package com.evtario.servlet.client;

import static com.evtario.test.TestAgent.body;
import static com.evtario.test.TestAgent.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.beans.client.OfflineSmartSecInfo;
import com.evtario.model.client.OfflineSmartSecModel;
import com.evtario.stub.StandInAgent;
import com.evtario.test.TestAgent;
import com.evtario.test.TestServer;
import com.evtario.util.CDGUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class OfflineSmartSecServiceTest {
	/**
	 * Base address of every exam call: fromurl names the page the servlet forwards to, and command
	 * comes last so callers only append the command name and its own parameters.
	 */
	private static final String URL = "/OfflineSmartSecService?fromurl=/client/UnExamination.jsp&command=";

	/**
	 * Runs once per class, so o1 stays approved after the first test has approved it.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		TestAgent.get();
		TestServer.start();
		TestServer.sql("insert into WF_USER(USER_ID,user_name,OpenWhich) values ('u-oann','oann','1'), ('u-oben','oben','1')",
				"insert into Client(ClientId,ClientIp,UserId,Field02) values ('PC-OANN','127.0.0.1','oann','zh_CN'), ('PC-OBEN','127.0.0.1','oben','zh_CN')",
				"insert into OfflineSmartSec(Uniqueid,UserName,MachineId,MachineName,HasExam,HasDeleted,ApplicateTime) values"
						+ " ('o1','oann','PC-OANN','pc-oann','0','0','2026-01-01 10:00:00'), ('o2','oben','PC-OBEN','pc-oben','0','0','2026-01-01 11:00:00')");
	}

	/**
	 * The clientId is PC- plus the user in upper case ("oann" gives PC-OANN), which matches a
	 * seeded Client row; startTime is fixed at 8, which reappears in the verdict frame as
	 * "YES;8;oann;".
	 */
	private static String exam(String command, String id, String user) throws Exception {
		return body(TestServer.get(URL + command + "&id=" + id + "&startTime=8&clientId=PC-" + user.toUpperCase() + "&userName=" + user, null));
	}

	@Test
	public void approvingAndRejectingChangeTheRowAndTellTheAgentAndTheUser() throws Exception {
		// A first approval answers with the success text and marks the row examined and approved
		// (HasExam 1, IsApproval 1). PC-OANN then gets two frames: cmd 3 with verdict, hours and
		// user, and cmd 6 with a type-20 message to the user.
		assertTrue(exam("PassOfflineApplication", "o1", "oann").contains("审批成功"));
		OfflineSmartSecInfo info = new OfflineSmartSecModel().getInfo("o1");
		assertEquals("1", info.getHasExam());
		assertEquals("1", info.getIsApproval());
		List<StandInAgent.Frame> f = frames("PC-OANN", 2);
		assertEquals(3, f.get(0).cmd);
		assertEquals("YES;8;oann;", f.get(0).text);
		assertEquals(6, f.get(1).cmd);
		assertTrue(f.get(1).text.contains("<type content=\"20\" />") && f.get(1).text.contains("您的离线申请已经通过"));

		// Approving the same row again is answered with the already-approved text instead of the
		// success text.
		assertTrue(exam("PassOfflineApplication", "o1", "oann").contains("该申请已经被【】通过!"));
		assertEquals(2, frames("PC-OANN", 2).size());

		// A rejection sets IsApproval to 0 and sends "NO;8;oben;" plus a type-21 message;
		// approving the rejected row afterwards gets the already-rejected text.
		assertTrue(exam("OpposeOfflineApplication", "o2", "oben").contains("审批成功"));
		assertEquals("0", new OfflineSmartSecModel().getInfo("o2").getIsApproval());
		f = frames("PC-OBEN", 2);
		assertEquals("NO;8;oben;", f.get(0).text);
		assertTrue(f.get(1).text.contains("<type content=\"21\" />"));
		assertTrue(exam("PassOfflineApplication", "o2", "oben").contains("该申请已经被【】否决!"));
	}

	@Test
	public void deleteAndExport() throws Exception {
		// The rows belong to a separate user, dan on PC-D, and have no ApplicateTime.
		TestServer.sql("insert into OfflineSmartSec(Uniqueid,UserName,MachineId,MachineName,HasExam,HasDeleted) values"
				+ " ('d1','dan','PC-D','pc-d','0','0'), ('d2','dan','PC-D','pc-d','0','0'), ('d3','dan','PC-D','pc-d','0','0')");
		// A single delete takes id; a bulk delete takes repeated allCheckbox parameters.
		assertEquals(200, TestServer.get(URL + "DelOfflineSmartSec&id=d1", null).getResponseCode());
		assertEquals(200, TestServer.get(URL + "DelAllOfflineSmartSec&allCheckbox=d2&allCheckbox=d3", null).getResponseCode());
		// A fromurl inside WEB-INF is not forwarded to; the no-right page is answered instead.
		assertTrue(body(TestServer.get("/OfflineSmartSecService?fromurl=/WEB-INF/web.xml&command=ToPage", null)).contains("no right to open"));
		// Deleting marks the row with HasDeleted 1 and fills Field02; the row is not removed.
		OfflineSmartSecInfo info = new OfflineSmartSecModel().getInfo("d3");
		assertEquals("1", info.getHasDeleted());
		assertTrue(info.getField02().length() > 0);

		// The export selects deleted, unexamined rows of machine pc-d and answers a GB2312 CSV
		// named log.csv. It has a header line plus one line per row, so d1–d3 give four lines.
		HttpURLConnection conn = TestServer.get("/OfflineSmartSecService?command=DownLoadOfflineApplicationLogs&isdeled=1&isExam=0&machineName=pc-d", null);
		String csv = new String(conn.getInputStream().readAllBytes(), Charset.forName("GB2312"));
		assertTrue(conn.getHeaderField("Content-Disposition").contains("log.csv"));
		assertTrue(csv.startsWith("客户端,申请人,类型,审批人,审批日期,备注,申请时间"));
		assertEquals(4, csv.trim().split("\n").length);
		assertTrue(csv.contains("PC-D[pc-d],dan,已删除离线申请"));
	}

	@Test
	public void delayFileIsMadeDownloadedAndDeleted() throws Exception {
		String delay = "/OfflineSmartSecService?command=";
		// OfflineDelay writes a delay file granting oann 24 hours on PC-OANN; this fromurl carries
		// its own query string.
		body(TestServer.get(delay + "OfflineDelay&fromurl=/client/UnExamination.jsp?a=1&fromPage=x&currPage=2&machineId=PC-OANN&startTime=24&clientUserId=oann", null));
		HttpURLConnection conn = TestServer.get(delay + "DownLoadDelayFile&machineId=PC-OANN", null);
		String text = CDGUtil.decode(body(conn));
		// The decoded file is an upper-case 32-hex digest in angle brackets, then
		// "[oann]PC-OANN;24;" and a lower-case 32-hex value. The digest is the MD5 of everything
		// after its first 34 characters (32 digits plus two brackets).
		assertTrue(text.matches("<[0-9A-F]{32}>\\[oann\\]PC-OANN;24;[0-9a-f]{32};"));
		assertTrue(text.startsWith("<" + new com.common.tools.Md5Encrypt().getMD5ofStr(text.substring(34)) + ">"));

		// A machine id containing ../ is answered 400 rather than used as a path.
		assertEquals(400, TestServer.get(delay + "DownLoadDelayFile&machineId=..%2F..%2Fx", null).getResponseCode());
		body(TestServer.get(delay + "DelDelayFile&fromurl=/client/UnExamination.jsp&machineId=PC-OANN", null));
		assertTrue(!new File(System.getProperty("OFFLINE_DELAYFILE_PATH"), "PC-OANN.txt").exists());
		// Once DelDelayFile has removed the file, downloading it answers 405.
		assertEquals(405, TestServer.get(delay + "DownLoadDelayFile&machineId=PC-OANN", null).getResponseCode());
		Thread.sleep(200); // the download's log row is written after the answer
		// One log row records making the file; the download's own log row carries the action name
		// checked next.
		assertEquals("1", TestServer.sqlValue("select count(*) from SystemLog2 where description like '%生成客户端:PC-OANN的%'"));
		assertEquals("终端补时", TestServer.sqlValue("select active from SystemLog2 where description like '%下载客户端:PC-OANN的%' limit 1"));
	}

	@Test
	public void chatMessageReachesTheAgentAndKeepsTheClientRow() throws Exception {
		TestServer.sql("insert into Client(ClientId,ClientIp,UserId,MachineId) values ('PC-CAT','127.0.0.1','cat','m-cat')");
		// The message a<b is sent URL-encoded. PC-CAT gets one cmd 6 frame with the text escaped
		// inside clientMsg, and the Client row's MachineId is left as m-cat.
		assertEquals(200, TestServer.get(URL + "ClientSession&machineId=PC-CAT&message=a%3Cb", null).getResponseCode());
		List<StandInAgent.Frame> f = frames("PC-CAT", 1);
		assertEquals(6, f.get(0).cmd);
		assertEquals("<clientMsg>a&lt;b</clientMsg>", f.get(0).text);
		assertEquals("m-cat", TestServer.sqlValue("select MachineId from Client where ClientId='PC-CAT'"));
	}
}
