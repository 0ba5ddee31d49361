/*
 * Exercises LocalWarningDao against the test server's database. Alert rows are added, searched,
 * updated, switched on and off, and deleted. Target groups of an alert are stored, filtered and
 * removed. Warning details and logs are written and read back by raw SQL, and two counters are
 * checked for everyone, one user and one department. The DAO is looked up once from the Spring
 * context after TestServer.start, so all tests share one DAO and one database, and each test
 * inserts the rows it later counts.
 */
package com.evtario.ta.localWarning.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.localWarning.entity.EarlyWarningDetail;
import com.evtario.ta.localWarning.entity.EarlyWarningLog;
import com.evtario.ta.localWarning.entity.EstAlertObjDetail;
import com.evtario.ta.localWarning.entity.LocalWarning;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.TestServer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class LocalWarningDaoTest {
	private static LocalWarningDao dao;

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
		dao = SpringContextUtil.getBean(LocalWarningDao.class);
	}

	/**
	 * Builds an alert whose status and print status start at "0". The third argument is alertObj,
	 * which the count test sets to "0" with no target, "1" with a user id and "2" with a
	 * department id.
	 */
	private static LocalWarning alert(String id, String name, String obj) {
		LocalWarning w = new LocalWarning();
		w.setId(id);
		w.setAlertName(name);
		w.setAlertObj(obj);
		w.setAlertStatus("0");
		w.setPrintStatus("0");
		w.setCreatetime("2026-12-01 10:00:00");
		return w;
	}

	@Test
	public void alertsAreAddedSearchedUpdatedSwitchedAndDeleted() throws Exception {
		assertTrue(dao.addLocalWaring(alert("la1", "Night decryptions", "0")));
		assertTrue(dao.addLocalWaring(alert("la2", "Weekly report", "1")));
		// the name check callers make before adding, and an id that is taken: refused, no exception
		assertTrue(dao.getLocalByName("Night decryptions"));
		assertFalse(dao.getLocalByName("Nobody"));
		assertNull(dao.getLocal("Nobody"));
		// A second add with the taken id la1 returns false rather than throwing.
		assertFalse(dao.addLocalWaring(alert("la1", "Other", "0")));

		PageInfo page = new PageInfo();
		page.setRows(1);
		// Both names contain an "e", so the raw where clause matches two rows. With one row per
		// page, the total still counts both while only la2 is returned.
		List<LocalWarning> found = dao.search(null, page, " alertName like '%e%'", "*", "EstAlertLocal");
		assertEquals(2, page.getTotal());
		assertEquals("la2", found.get(0).getId());

		LocalWarning w = dao.getLocalById("la1");
		w.setAlertDay("3");
		assertTrue(dao.updateLocal(w));
		// la1 and la2 are switched on, then only la2 off, so la1 ends with alertStatus "1" and la2
		// with "0". upadteLocalPrintEnable then writes printStatus from the passed object.
		dao.upadteLocalEnableOn(Arrays.asList("la1", "la2"));
		dao.upadteLocalEnableOff(Arrays.asList("la2"));
		w.setPrintStatus("1");
		dao.upadteLocalPrintEnable(w);
		// The name lookup returns a list here. For a name with no row it returns null rather than
		// an empty list, as the asserts after the delete show.
		w = dao.getLocal("Night decryptions").get(0);
		assertEquals("3", w.getAlertDay());
		assertEquals("1", w.getAlertStatus());
		assertEquals("1", w.getPrintStatus());
		assertEquals("0", dao.getLocalById("la2").getAlertStatus());

		dao.deletePackage(Arrays.asList("la1", "la2"));
		assertNull(dao.getLocalById("la1"));
		assertNull(dao.getLocal("Weekly report"));
	}

	@Test
	public void targetGroupsAreStoredListedAndRemoved() throws Exception {
		// o1 is the root row, marked with directoryFlag "0"; the other two carry "1".
		TestServer.sql("insert into OrganiseStruct (OrganiseId, organiseName, directoryFlag) values"
				+ " ('o1','zzry.zzjg','0'), ('o2','Sales','1'), ('o3','Legal','1')");
		// Each array is one group row: row id, alert id, a type, object id and object name. a1
		// gets two type "2" organisations and one type "1" entry, and a2 one organisation.
		dao.insertAlertGroupTreeList(Arrays.asList(new Object[] { "g1", "a1", "2", "o1", "Root" },
				new Object[] { "g2", "a1", "2", "o2", "Sales" }, new Object[] { "g3", "a1", "1", "u1", "alice" },
				new Object[] { "g4", "a2", "2", "o3", "Legal" }));

		PageInfo page = new PageInfo();
		// Only a1's type "2" rows are listed, so the type "1" entry is left out and the total is
		// 2, not 3.
		List<EstAlertObjDetail> groups = dao.getAlertGroupTreeList("a1", null, page);
		assertEquals(2, page.getTotal());
		assertEquals(2, groups.size());
		assertEquals("Sales", dao.getAlertGroupTreeList("a1", "Sal", page).get(0).getObjName());
		// a search text that is part of the root's name finds the root whatever its objName
		groups = dao.getAlertGroupTreeList("a1", "组织", page);
		assertEquals(1, groups.size());
		assertEquals("0", groups.get(0).getDirectoryFlag());
		// getAllSelectGroup holds a1's two organisations keyed by object id, so o2 is one of its
		// keys.
		assertEquals(2, dao.getAllSelectGroup("a1").size());
		assertTrue(dao.getAllSelectGroup("a1").containsKey("o2"));
		// Lookup by a comma-separated id list returns rows of any type, and lookup by alert id
		// returns all three of a1's rows.
		assertEquals(2, dao.getAlertDetailByIds("g2,g3").size());
		assertEquals(3, dao.getAlertDetailByAlertId("a1").size());

		// The trailing comma in the id list is tolerated: g1 and g2 go, and only g3 stays under
		// a1.
		dao.deleteAlertGroupTreeList("g1,g2,");
		assertEquals(1, dao.getAlertDetailByAlertId("a1").size());
		// Deleting by alert ids removes the rows of both alerts, g3 of a1 and g4 of a2.
		dao.deleteLocalDtetial(Arrays.asList("a1", "a2"));
		assertEquals(0, dao.getAlertDetailByIds("g3,g4").size());
	}

	@Test
	public void warningDetailsAndLogsAreWritten() throws Exception {
		EarlyWarningDetail d = new EarlyWarningDetail();
		d.setId("wd1");
		d.setAlertType("2");
		d.setUserName("bob");
		d.setOrgId("o9");
		d.setWarnCount(3);
		d.setWarnTime("2026-12-02 09:00:00");
		assertTrue(dao.addEarlyWarningDetail(d));
		// The same detail id a second time is refused with false.
		assertFalse(dao.addEarlyWarningDetail(d));
		EarlyWarningLog l = new EarlyWarningLog();
		l.setId("wl1");
		l.setAlertType("2");
		l.setAlertObj("bob");
		l.setAlertTime("2026-12-02 09:00:00");
		l.setAlertDesc("3 decryptions");
		assertTrue(dao.addEarlyWarningLog(l));
		// getCommonResults binds the array as statement parameters and returns each row as a map
		// keyed by column name.
		HashMap[] rows = dao.getCommonResults("select alertDesc from EarlyWarningLog where id=?", new Object[] { "wl1" });
		assertEquals("3 decryptions", rows[0].get("alertDesc"));
		// A statement that fails returns null instead of throwing.
		assertNull(dao.getCommonResults("select * from NoSuchTable"));
	}

	@Test
	public void countsCoverEveryoneOneUserAndOneDepartment() throws Exception {
		// getcount counts only flows with this form type.
		String form = "文档解密流程表单";
		TestServer.sql("insert into workflowFlow (id, apperName, state, formType) values"
				+ " ('f1','carol','1','" + form + "'), ('f2','carol','1','" + form + "'), ('f3','dave','1','" + form + "'),"
				+ " ('f4','dave','0','" + form + "'), ('f5','dave','1','Other'), ('f6','erin','1','" + form + "')",
				"insert into workflowDetail (flowID, appDate) values ('f1','2026-11-10 08:00:00'), ('f1','2026-11-11 08:00:00'),"
						+ " ('f2','2026-11-12 08:00:00'), ('f3','2026-11-13 08:00:00'), ('f4','2026-11-13 08:00:00'),"
						+ " ('f5','2026-11-13 08:00:00'), ('f6','2026-10-01 08:00:00')",
				"insert into Re_User_Organise (Id, userenterid, organiseID) values ('r-carol','carol','d1'), ('r-dave','dave','d2')",
				"insert into EarlyWarningDetail (id, alertType, userName, orgId, warnCount, warnTime) values"
						+ " ('c1','2','carol','d1',4,'2026-11-10 08:00:00'), ('c2','2','dave','d2',5,'2026-11-10 08:00:00'),"
						+ " ('c3','1','carol','d1',7,'2026-11-10 08:00:00'), ('c4','2','carol','d1',6,'2026-10-01 08:00:00')");
		// Worked example for getcount. Flows f1, f2, f3 and f6 have state "1" and the form, but
		// f6's detail falls before the range, so everyone gives 3. f1 has two details in range yet
		// is counted once, and f4 (state "0") and f5 (other form) never count. The user in d1 has
		// f1 and f2, giving 2; department d2 holds only f3, giving 1; d3 has no one, giving 0.
		String from = "2026-11-01 00:00:00", to = "2026-11-30 23:59:59";
		assertEquals(3.0, dao.getcount(from, to, null, alert("x", "x", "0")), 0);
		assertEquals(2.0, dao.getcount(from, to, "carol", alert("x", "x", "1")), 0);
		assertEquals(1.0, dao.getcount(from, to, "d2", alert("x", "x", "2")), 0);
		assertEquals(0.0, dao.getcount(from, to, "d3", alert("x", "x", "2")), 0);
		// getTqjmCount sums warnCount over alertType "2" rows in range: 4 + 5 = 9 for everyone. c3
		// is type "1" and c4 falls before the range, so the user in d1 sums to 4 and d2 to 5.
		assertEquals(9.0, dao.getTqjmCount(from, to, null, alert("x", "x", "0")), 0);
		assertEquals(4.0, dao.getTqjmCount(from, to, "carol", alert("x", "x", "1")), 0);
		assertEquals(5.0, dao.getTqjmCount(from, to, "d2", alert("x", "x", "2")), 0);
		assertEquals(0.0, dao.getTqjmCount(from, to, "nobody", alert("x", "x", "1")), 0);
	}
}
