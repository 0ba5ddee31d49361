/*
 * Runs the document DAOs on the test server, which is started once for the class.
 * CDGImpressApplicationDao is tested on its listings and counts by status, IP, machine and
 * examiner. RestrictCDGDao, RestoreFilesDao and SecretLevelDao are tested with map conditions.
 * UploadFileListDao and UploadFileManagerDao are tested by group, name and day, including a failed
 * update that must reach the caller.
 */
package com.evtario.dao.document;

import static org.junit.Assert.*;

import com.evtario.beans.document.CDGImpressApplicationInfo;
import com.evtario.beans.document.RestrictCDGInfo;
import com.evtario.beans.document.SecretLevelInfo;
import com.evtario.beans.document.UploadFileManagerInfo;
import com.evtario.test.TestServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The document DAOs as their callers use them, on rows of examiner i5exam and users i5up*. */
public class DocumentDaosTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Keys and values alternate; an odd count runs past the end, and a key that isn't a String
		// fails the cast.
		for (int i = 0; i < kv.length; i += 2) {
			map.put((String) kv[i], kv[i + 1]);
		}
		return map;
	}

	private static void application(CDGImpressApplicationDao dao, String file, String status, String ip, String machine) throws Exception {
		CDGImpressApplicationInfo info = new CDGImpressApplicationInfo();
		info.setFileId(file);
		info.setApplicationStatus(status);
		info.setApplicationIP(ip);
		info.setApplicationMachineName(machine);
		// The day comes from the id's last digit, so each application gets its own day.
		info.setApplicationTime("2026-12-0" + file.charAt(file.length() - 1) + " 10:00:00");
		// Each listing and count below passes this examiner.
		info.setExamUserId("i5exam");
		dao.add(info);
	}

	@Test
	public void listsCheckedUncheckedAndDeletedApplicationsByIpMachineAndUser() throws Exception {
		CDGImpressApplicationDao dao = new CDGImpressApplicationDao();
		application(dao, "i5a1", "U", "10.0.0.1", "pc1");
		application(dao, "i5a2", "U", "10.0.0.2", "pc2");
		application(dao, "i5a3", "P", "10.0.0.1", "pc1");
		application(dao, "i5a4", "V", "10.0.0.1", "pc1");
		CDGImpressApplicationInfo deleted = dao.findByFileId("i5a4");
		// add is expected to set Field01 to "A"; setting it to "D" puts i5a4 on the deleted list.
		assertEquals("A", deleted.getField01());
		deleted.setField01("D");
		dao.update(deleted);

		// Two applications are unchecked ("U"), i5a1 and i5a2; an empty IP and machine filter
		// nothing.
		assertEquals(2, dao.getUnCkdImpressApplicationList(1, "", "", "i5exam").getRecords().size());
		List unchecked = dao.getUnCkdImpressApplicationList(1, "10.0.0.2", "pc2", "i5exam").getRecords();
		assertEquals("i5a2", ((CDGImpressApplicationInfo) unchecked.get(0)).getFileId());
		assertEquals(1, unchecked.size());
		// Of the three applications at the first IP and pc1, only i5a3 is listed as checked.
		List checked = dao.getHasCkdImpressApplicationList(1, "10.0.0.1", "pc1", "i5exam").getRecords();
		assertEquals("i5a3", ((CDGImpressApplicationInfo) checked.get(0)).getFileId());
		assertEquals(1, checked.size());
		// An empty machine name doesn't narrow the search.
		List del = dao.getDelImpressApplicationList(1, "10.0.0.1", "", "i5exam").getRecords();
		assertEquals("i5a4", ((CDGImpressApplicationInfo) del.get(0)).getFileId());
		// getNum's first argument picks the list, as the counts show. List 1 (unchecked) has two;
		// list 2 (checked at the first IP and pc1) has one; list 3 (deleted at the second IP) has
		// none, since i5a4 is at the first.
		assertEquals(2, dao.getNum(1, "", "", "i5exam"));
		assertEquals(1, dao.getNum(2, "10.0.0.1", "pc1", "i5exam"));
		assertEquals(0, dao.getNum(3, "10.0.0.2", "", "i5exam"));
		// A missing file id gives null, not an exception.
		assertNull(dao.findByFileId("i5none"));
	}

	@Test
	public void keepsRestrictionsRestoresAndSecretLevels() throws Exception {
		RestrictCDGDao restrict = new RestrictCDGDao();
		RestrictCDGInfo info = new RestrictCDGInfo();
		info.setDocId("cdg-i5x");
		info.setUserName("i5ben");
		info.setField07(1);
		restrict.addRestrictCDG(info);
		List found = restrict.findByPrecise(map("DocId", "cdg-i5x"));
		assertEquals("i5ben", ((RestrictCDGInfo) found.get(0)).getUserName());
		// update takes the columns to set and the where condition as two maps.
		restrict.update(map("UserName", "i5cat"), map("DocId", "cdg-i5x"));
		assertEquals("i5cat", restrict.findById(((RestrictCDGInfo) found.get(0)).getRestrictCDGId()).getUserName());
		restrict.delRestrictCDG(map("DocId", "cdg-i5x"), true);
		assertTrue(restrict.findByPrecise(map("DocId", "cdg-i5x")).isEmpty());

		// The RestoreFiles row is inserted with SQL directly, so only the listing is under test.
		TestServer.sql("insert into RestoreFiles (RestoreFilesId, FileId, OpUser, DirOrFile, FileName) values ('i5rf','cdg-i5y','i5ann',0,'y.txt')");
		List restored = new RestoreFilesDao().getRestoreFilesList(map("OpUser", "i5ann", "FileId", "cdg-i5y"), 1, false).getRecords();
		assertEquals("y.txt", ((com.evtario.beans.document.RestoreFilesInfo) restored.get(0)).getFileName());

		SecretLevelDao levels = new SecretLevelDao();
		SecretLevelInfo level = new SecretLevelInfo();
		level.setSecretLevelId("i5lv");
		level.setSecretLevelName("i5Secret");
		level.setSecretLevelOrder(7);
		levels.addSecretLevel(level);
		assertTrue(levels.hasSecretLevelName("i5Secret"));
		assertEquals("i5Secret|7", levels.findById("i5lv").getSecretLevelName() + "|" + levels.findById("i5lv").getSecretLevelOrder());
		level.setSecretLevelId("i5lv2");
		level.setSecretLevelName("i5Secret2");
		levels.addSecretLevel(level);
		// Deleting by exact name must keep i5Secret2, whose name starts the same.
		levels.delLoginRegister(map("SecretLevelName", "i5Secret"), true);
		assertFalse(levels.hasSecretLevelName("i5Secret"));
		assertTrue(levels.hasSecretLevelName("i5Secret2"));
		levels.delSecretLevel("i5lv2");
		assertFalse(levels.hasSecretLevelName("i5Secret2"));
	}

	@Test
	public void listsAndDeletesUploadedFiles() throws Exception {
		// The Re_User_Organise row puts i5up1 in group i5grp; i5up2 has no such row, so only a.doc
		// is in the group.
		TestServer.sql("insert into Re_User_Organise (Id, UserEnterID, UserName, OrganiseID) values ('i5ru','i5up1','Up','i5grp')",
				"insert into uploadFileList (uploadFileId, fileName, uploadTime, operationUser, fileSize, field01, Field09) values"
						+ " ('i5u1','a.doc','2026-12-01 10:00:00','i5up1',10,'x',2), ('i5u2','b.doc','2026-12-02 10:00:00','i5up2',20,'y',3)");
		UploadFileListDao list = new UploadFileListDao();
		List inGroup = list.getListInGroup("i5grp", 1).getRecords();
		assertEquals(1, inGroup.size());
		// The name part "a." and the user part "i5up" both match a.doc.
		assertEquals(1, list.getFileListByFileNameAndUserInGroup("i5grp", "a.", "i5up", 1).getRecords().size());
		assertEquals("a.doc|10|x|2", ((com.evtario.beans.document.UploadFileListInfo) inGroup.get(0)).getFileName() + "|"
				+ ((com.evtario.beans.document.UploadFileListInfo) inGroup.get(0)).getFileSize() + "|"
				+ ((com.evtario.beans.document.UploadFileListInfo) inGroup.get(0)).getField01() + "|"
				+ ((com.evtario.beans.document.UploadFileListInfo) inGroup.get(0)).getField09());
		// deleteList removes both ids given in one call.
		list.deleteList(new String[] { "i5u1", "i5u2" });
		assertEquals("0", TestServer.sqlValue("select count(*) from uploadFileList where uploadFileId like 'i5u%'"));

		UploadFileManagerDao manager = new UploadFileManagerDao();
		UploadFileManagerInfo file = new UploadFileManagerInfo();
		file.setUploadUser("i5up1");
		file.setFileName("report.doc");
		file.setOperateType("4");
		file.setApproveStatus("0");
		file.setUploadTime("2026-12-03 09:00:00");
		file.setCDGRenewApplicationId("i5renew");
		manager.addUploadFile(file);
		// Start and end are the same day, yet the morning upload must still be found, so the end
		// day counts whole.
		List files = manager.getUploadFileList(map("organiseId", "i5grp", "fileName", "report", "startTime", "2026-12-03", "endTime", "2026-12-03"), 1)
				.getRecords();
		assertEquals("report.doc", ((UploadFileManagerInfo) files.get(0)).getFileName());
		assertEquals(1, files.size());
		// The row is found by its renewal application id, and its approveStatus becomes "1".
		manager.updateApproveStatus("i5renew");
		assertEquals("1", TestServer.sqlValue("select approveStatus from UploadFileManager where CDGRenewApplicationId='i5renew'"));
		// a failed update reaches the caller
		TestServer.sql("rename table UploadFileManager to i5gone");
		try {
			manager.updateApproveStatus("i5renew");
			// fail() throws an AssertionError, which is an Error, so the catch of Exception
			// doesn't swallow it.
			fail();
		} catch (Exception e) {
		} finally {
			TestServer.sql("rename table i5gone to UploadFileManager");
		}
	}
}
