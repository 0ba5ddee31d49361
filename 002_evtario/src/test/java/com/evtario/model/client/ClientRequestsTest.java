/*
 * Exercises the models behind client requests, offline-use and uninstall applications, against the
 * test server's database. A recording agent keeps the frames sent to each client. The rows in
 * setUp define the users, the departments each examiner covers, and one client per user with its
 * language in Field02. Each test then lists, counts, approves or deletes applications. It checks
 * the rows, the agent frames and, for a new request, the bubble and the mail sent to examiners.
 * System properties that change model behaviour are set inside try blocks and cleared in finally,
 * so later tests run without them.
 */
package com.evtario.model.client;

import static com.evtario.test.TestAgent.frames;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.tools.pageutil.PageUtil;
import com.evtario.beans.client.OfflineSmartSecInfo;
import com.evtario.beans.client.UnInstallApplicationInfo;
import com.evtario.stub.StandInAgent;
import com.evtario.test.Fakes;
import com.evtario.test.TestAgent;
import com.evtario.test.TestServer;
import com.evtario.util.BubbleUtil;
import com.evtario.util.CDGUtil;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClientRequestsTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestAgent.get();
		TestServer.start();
		// carl (UserType 1) examines eve's department d-eve under kind 3 and gus's d-gus under
		// kind 2. hal also examines d-eve, and root is of UserType 0. carl and hal are the only
		// users with an Email. Each Client row ties a machine to its user and, in Field02, to the
		// language of its messages.
		TestServer.sql("insert into WF_USER(USER_ID,user_name,UserType,OpenWhich,Email) values ('u-carl','carl','1','1','carl@localhost'),"
				+ " ('u-root','root','0','1',null), ('u-gus','gus','1','1',null), ('u-hal','hal','1','0','hal@localhost')",
				"insert into Re_User_Organise(Id,UserEnterID,OrganiseID) values ('r-eve','eve','d-eve'), ('r-gus','gus','d-gus')",
				"insert into ExaminationPerson values ('x1','d-eve','carl','3'), ('x2','d-eve','hal','3'), ('x3','d-gus','carl','2')",
				"insert into UserOrgRelation values ('o-root','u-root','0'), ('o-carl','u-carl','d-eve'), ('o-carl2','u-carl','d-gus')",
				"insert into Client(ClientId,ClientIp,UserId,Field02) values ('PC-CARL','127.0.0.1','carl','zh_CN'),"
						+ " ('PC-HAL','127.0.0.1','hal','zh_CN'), ('PC-GUS','127.0.0.1','gus','en')");
	}

	/**
	 * Builds a map from alternating keys and values. The arguments must come in pairs, since an
	 * odd count reads past the end of the array.
	 */
	private static Map<String, String> map(String... kv) {
		Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void offlineListsAndCountsKeepToTheCensorsApplicants() throws Exception {
		TestServer.sql("insert into OfflineSmartSec(Uniqueid,UserName,Ip,HasExam,HasDeleted,ExamTime) values"
				+ " ('l1','eve','10.9.9.1','1','0','2026-01-02'), ('l2','eve','10.9.9.1','1','0','2026-01-03'), ('l3','eve','10.9.9.2','0','0',null),"
				+ " ('l4','fay','10.9.9.3','0','0',null), ('l5','fay','10.9.9.3','1','0','2026-01-01')");
		OfflineSmartSecModel model = new OfflineSmartSecModel();
		// l2 is marked deleted rather than removed, as getDeleted still returns it below.
		model.delOfflineSmartSec("l2");
		// Of the five rows under 10.9.9, carl sees only eve's: l1 checked (l2 being deleted) and
		// l3 unchecked. fay's rows fall outside the departments carl examines.
		PageUtil page = model.getChecked(1, "10.9.9", "", "", "carl");
		assertEquals(1, page.getRecordNum());
		assertEquals("l1", ((OfflineSmartSecInfo) page.getRecords().get(0)).getUniqueid());
		assertEquals("l3", ((OfflineSmartSecInfo) model.getUnChecked(1, "10.9.9", "", "", "carl").getRecords().get(0)).getUniqueid());
		assertEquals("l2", ((OfflineSmartSecInfo) model.getDeleted(1, "10.9.9", "", "", "carl").getRecords().get(0)).getUniqueid());
		// root, of UserType 0, is not held to departments, so both unchecked rows, l3 and l4, are
		// counted.
		assertEquals(2, model.getUnChecked(1, "10.9.9", "", "", "root").getRecordNum());
		String where = model.getwhereCondition("10.9.9", "", "carl");
		// One row each of l1, l3 and l2 matches carl's where clause, giving three counts of one
		// and an empty last entry.
		assertArrayEquals(new String[] { "1", "1", "1", "" }, model.getNms("carl", where));
		assertEquals(1, model.getNum1("carl"));
		// With usernewarea set, the unchecked page for carl must still hold l3 alone. The property
		// is cleared in finally.
		System.setProperty("usernewarea", "1");
		try {
			page = model.getUnChecked(1, "10.9.9", "", "", "carl");
			assertEquals("l3", ((OfflineSmartSecInfo) page.getRecords().get(0)).getUniqueid());
			assertEquals(1, page.getRecordNum());
		} finally {
			System.clearProperty("usernewarea");
		}
		// what carl examined in a flow, of the kind (102 offline) that its application carries
		TestServer.sql("insert into OfflineSmartSec(Uniqueid,UserName,Ip,HasExam,HasDeleted) values ('9101','eve','10.7.7.1','1','0'), ('9102','eve','10.7.7.1','1','0')",
				"insert into work_flow_apply_list(apply_no,relationship_type) values (9101,'102'), (9102,'101')",
				"insert into work_flow_real_time(apply_no,flow_id,processor,status) values (9101,1,'carl','1'), (9102,1,'carl','4')");
		// Only 9101 counts. Its application is of kind 102 and carl's step has status 1, while
		// 9102 is of kind 101 with status 4.
		assertEquals(1, model.getSelfCheckedNum("carl"));
		assertEquals("9101", ((OfflineSmartSecInfo) model.getSelfChecked(1, "", "", "carl").getRecords().get(0)).getUniqueid());
		// An IP filter that matches none of carl's examined rows gives an empty page.
		assertEquals(0, model.getSelfChecked(1, "10.7.7.2", "", "carl").getRecordNum());
	}

	@Test
	public void uninstallApprovalMarksTheClientAndTellsItsAgent() throws Exception {
		TestServer.sql("insert into UnInstallApplication(Uniqueid,UserName,MachineId,MachineName,Ip,HasExam,HasDeleted,ApplicateTime)"
				+ " values ('n1','gus','PC-GUS','pc-gus','10.8.8.1','0','0','2026-01-01 10:00:00')");
		UnInstallApplicationModel model = new UnInstallApplicationModel();
		// Fakes.request answers getParameter from this map, naming the client to notify and the
		// applicant.
		HttpServletRequest req = Fakes.request(map("clientId", "PC-GUS", "userName", "gus"));
		// The socket step tells the agent and the database step marks row n1. PC-GUS must then
		// hold two frames: command 4 with YES;gus;, and a notice.
		model.examApplication_1_Socket(req, 1);
		model.examApplication_2_Db(req, "n1", 1);
		List<StandInAgent.Frame> f = frames("PC-GUS", 2);
		assertEquals(4, f.get(0).cmd);
		assertEquals("YES;gus;", f.get(0).text);
		// gus's agent speaks English
		assertTrue(f.get(1).text, f.get(1).text.contains("<type content=\"22\" /><title content=\"Notice\" />")
				&& f.get(1).text.contains("<content content=\"Your uninstall request has been approved\" />"));
		UnInstallApplicationInfo info = model.getInfo("n1");
		// Examined, approved and answered each read as 1, so the three flags concatenate to 111.
		assertEquals("111", info.getHasExam() + info.getIsApproval() + info.getHasResponse());
		// The Client row of the approved machine gets cdgState U. A count over 10.8.8 for any
		// examiner then finds the one examined row.
		assertEquals("U", TestServer.sqlValue("select cdgState from Client where ClientId='PC-GUS'"));
		assertEquals("1", model.getNms("", model.getwhereCondition("10.8.8", "", ""))[0]);

		model.uninstallIt("PC-GUS");
		// uninstallIt sends the same YES;gus; text again, as the third frame for PC-GUS.
		assertEquals("YES;gus;", frames("PC-GUS", 3).get(2).text);

		model.delUnInstallApplication("n1");
		StringWriter csv = new StringWriter();
		// Once the row is deleted, the log export filtered on machineName pc-gus writes a CSV line
		// with machine id and name, the user and the deleted state.
		model.downLoadLogs("1", "1", Fakes.request(map("machineName", "pc-gus")), Fakes.response(csv), "卸载申请");
		assertTrue(csv.toString().contains("PC-GUS[pc-gus],gus,已删除卸载申请,"));
		// what carl examined in a flow, of the uninstall kind (101), searched by machine name
		TestServer.sql("insert into UnInstallApplication(Uniqueid,UserName,MachineName,HasExam,HasDeleted) values ('9201','eve','pc-eve','1','0'), ('9202','eve','pc-fay','1','0')",
				"insert into work_flow_apply_list(apply_no,relationship_type) values (9201,'101'), (9202,'101')",
				"insert into work_flow_real_time(apply_no,flow_id,processor,status) values (9201,1,'carl','1'), (9202,1,'carl','1')");
		// Both 9201 and 9202 are uninstall applications carl passed, so only the machine-name
		// filter pc-eve tells them apart.
		PageUtil page = model.getSelfChecked(1, "", "pc-eve", "carl");
		assertEquals(1, page.getRecordNum());
		assertEquals("9201", ((UnInstallApplicationInfo) page.getRecords().get(0)).getUniqueid());
	}

	@Test
	public void newRequestBubblesAndMailsTheCensorsWhoTakeThem() throws Exception {
		// GreenMail listens on a free port, and mail.smtp.port below points the model's mail at
		// it.
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		mail.start();
		try {
			// sendMail is set to 1 only for this test and is cleared in finally.
			System.setProperty("sendMail", "1");
			System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
			new OfflineSmartSecModel().bubbleOffline("eve", "出差");
			String xml = frames("PC-CARL", 1).get(0).text;
			assertTrue(xml.contains("<type content=\"1\" />") && xml.contains("有离线申请待审批"));
			// The link attribute is cut from just after link=" (six characters) up to the next "
			// />.
			String link = xml.substring(xml.indexOf("link=\"") + 6, xml.indexOf("\" />", xml.indexOf("link=\"")));
			assertTrue(link.startsWith("http://ip/CDGServer3/LinkFilterService?lang="));
			assertTrue(link.contains("&path=" + CDGUtil.encode("/client/UnExamination.jsp")));
			// hal also examines d-eve but has OpenWhich 0, and PC-HAL receives no frame.
			assertEquals(0, frames("PC-HAL", 0).size());
			// Two messages are awaited for up to 5000 ms; carl and hal are the examiners of d-eve
			// with an Email.
			assertTrue(mail.waitForIncomingEmail(5000, 2));
			MimeMessage[] sent = mail.getReceivedMessages();
			assertEquals("离线申请", sent[0].getSubject());
			assertTrue(GreenMailUtil.getBody(sent[0]).length() > 0);
			// BubbleUtil has no text for type 99 in zh_CN, so it returns an empty string.
			assertEquals(0, BubbleUtil.getMsg(99, "zh_CN").length());
		} finally {
			System.clearProperty("sendMail");
			mail.stop();
		}
	}
}
