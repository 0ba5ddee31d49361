/*
 * Covers listing and searching a user's own and received documents, and the offline-permission XML
 * an agent caches. It also covers changes to a folder tree: renaming, freezing, life cycle,
 * selection state, archiving, deleting and withdrawing a protected copy. DocInfoModelTest's
 * helpers (data, file, folder, protect, request, value) are reused, so both classes share one set
 * of users and one storage folder. Ids use the i5l and i5t prefixes to keep these rows apart.
 */
package com.evtario.model.document;

import static com.evtario.model.document.DocInfoModelTest.*;
import static org.junit.Assert.*;

import com.common.tools.Constant;
import com.evtario.test.TestServer;
import com.evtario.vo.document.DocVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Listing, searching and changing the document tree, and the agents' permission cache. */
public class DocInfoTreeTest {
	private final DocInfoModel model = new DocInfoModel();

	@BeforeClass
	public static void load() throws Exception {
		// data loads the shared rows only once, however many classes call it.
		data();
	}

	/**
	 * The listings return DocVo or DocInfoInfo records. Both are reduced to ids so results compare
	 * as plain lists; any other record type fails the cast.
	 */
	private static List<String> ids(List records) {
		List<String> ids = new ArrayList<String>();
		for (Object o : records) {
			ids.add(o instanceof DocVo ? ((DocVo) o).getDocId() : ((com.evtario.beans.document.DocInfoInfo) o).getDocInfoId());
		}
		return ids;
	}

	@Test
	public void listsOwnAndReceivedDocumentsAndTheOfflineCache() throws Exception {
		file("i5l1", "notes.txt", "1");
		file("i5l2", "other.doc", "1");
		protect("i5l1", 1, 1);
		// Type arguments 1 list plain files and 3 protected copies, so notes finds i5l1 here and
		// cdg-i5l1 further down.
		assertEquals(java.util.Arrays.asList("i5l1"), ids(model.getDocInfoes("i5ann", "i5ann", "notes", "", "1", "1", 1).getRecords()));
		assertEquals(java.util.Arrays.asList("i5l1"), ids(model.getUserDocList(null, "notes", "", "1", "1", "i5ann")));
		assertTrue(ids(model.getUserDocList(null, "", "", "1", "1", "i5ann")).containsAll(java.util.Arrays.asList("i5l1", "i5l2")));
		// a name with an apostrophe is searched as it is
		file("i5l3", "O'Brien.txt", "1");
		// The apostrophe in O'Brien must not break the search, in both the paged and the full
		// listing.
		assertEquals(java.util.Arrays.asList("i5l3"), ids(model.getDocInfoes("i5ann", "i5ann", "O'Brien", "", "1", "1", 1).getRecords()));
		assertEquals(java.util.Arrays.asList("i5l3"), ids(model.getAllDocInfoes("i5ann", "i5ann", "O'Brien", "", "1", "1")));
		assertEquals(java.util.Arrays.asList("cdg-i5l1"), ids(model.getDocInfoes("i5ann", "i5ann", "notes", "", "3", "3", 1).getRecords()));

		// i5ben receives the file through his department
		assertFalse(ids(model.getDocInfoes("i5ben", "", "", "", "2", "", 1).getRecords()).contains("cdg-i5l1"));
		// A permission row for unit i5d1 of type 2, the department i5ben belongs to, shares the
		// copy with him. Its time window covers the present, and Field04 allows 5 reads.
		TestServer.sql("insert into CDGPermissions (PermissionId, FileId, UnitName, UnitType, Permission, Field02, Field03, Field04, Field09)"
				+ " values ('i5p1','cdg-i5l1','i5d1',2,'100100100100','1999-12-12 00:00','3000-12-12 00:00','5','1')");
		assertEquals(java.util.Arrays.asList("cdg-i5l1"), ids(model.getDocInfoes("i5ben", "", "", "", "2", "", 1).getRecords()));
		assertEquals(java.util.Arrays.asList("cdg-i5l1"), ids(DocInfoModel.getReceiveCDGDocList(null, "notes", "", "", "", "i5ben")));
		// The XML is gb2312. limitedTime and fileOpenTimes echo the arguments, while readTimes 5
		// comes from the permission row's Field04.
		String xml = DocInfoModel.getAllUserDocPermissions("i5ben", "2026-12-31 00:00", "unify", "3");
		assertTrue(xml, xml.startsWith("<?xml version='1.0' encoding=\"gb2312\"?>\n<OfflineCDGFile>"));
		assertTrue(xml, xml.contains("<fileId>cdg-i5l1</fileId>") && xml.contains("<permission>100100100100</permission>")
				&& xml.contains("<readTimes>5</readTimes>") && xml.contains("<limitedTime>2026-12-31 00:00</limitedTime>")
				&& xml.contains("<fileOpenTimes>3</fileOpenTimes>"));
	}

	@Test
	public void renamesFreezesLimitsArchivesAndDeletes() throws Exception {
		folder("i5t", "Tree");
		// a new folder's name is checked against the folders beside it
		assertTrue(model.isExistFileName("Tree", "1", "i5ann"));
		assertFalse(model.isExistFileName("Tree2", "1", "i5ann"));
		file("i5t1", "leaf.txt", "i5t");
		// Renaming a folder rewrites its children's LogicPath as well.
		model.changeName("Branch", "i5t");
		assertEquals("Branch", value("select FileName from DocInfo where DocInfoId='i5t'"));
		assertTrue(value("select LogicPath from DocInfo where DocInfoId='i5t1'").contains("Branch"));
		model.changeName("O'Brien.txt", "i5t1");
		assertEquals("O'Brien.txt", value("select FileName from DocInfo where DocInfoId='i5t1'"));

		// Freezing the folder freezes the file inside it. canOperate is checked through both its
		// id and its DocInfoInfo forms.
		model.congeal("1", request("i5ann"), "i5t");
		assertFalse(model.canOperate("i5t1"));
		model.uncongeal("1", request("i5ann"), "i5t");
		assertTrue(model.canOperate(DocInfoModel.findById("i5t1")));

		// The end time given for the folder governs its file: a far-off end leaves it unexpired, a
		// past end expires it.
		model.setLifeCycle("i5t", "1", "3000-01-01 00:00", "2000-01-01 00:00");
		assertFalse(model.isExpired("i5t1"));
		model.setLifeCycle("i5t", "1", "2001-01-01 00:00", "2000-01-01 00:00");
		assertTrue(model.isExpired("i5t1"));

		// The selection state set on the folder reaches its file's Field06.
		model.updateCDGFileSelectState(new String[] { "i5t" }, "2");
		assertEquals("2", value("select Field06 from DocInfo where DocInfoId='i5t1'"));

		// Archiving moves the folder under 5 and sets Field10 to 5 on the folder and on its file.
		model.archive("1", request("i5ann"), "i5t");
		assertEquals("5|5|", value("select concat(PDocId,'|',Field10,'|') from DocInfo where DocInfoId='i5t'"));
		assertEquals("5", value("select Field10 from DocInfo where DocInfoId='i5t1'"));

		// Deleting the folder removes both rows and the child's stored file.
		model.delFile(request("i5ann"), "i5t", "", 1);
		assertEquals("0", value("select count(*) from DocInfo where DocInfoId in ('i5t','i5t1')"));
		assertFalse(new File(Constant.instance.CDG_SAVEPATH + "DocFile\\i5u1/i5t1.txt").exists());

		file("i5t2", "gone.txt", "1");
		protect("i5t2", 1, 1);
		File cdg = new File(Constant.instance.CDG_SAVEPATH + "DocFile\\i5u1/cdg-i5t2.txt.cdg.r1");
		assertTrue(cdg.exists());
		// Withdrawing the protected copy removes its file, its DocInfo row and its permissions,
		// and resets the original's HasCreateCDG to 0.
		model.opposeFileApplication(request("i5ann"), "cdg-i5t2", "", 0);
		assertFalse(cdg.exists());
		assertEquals("0|0", value("select concat((select count(*) from DocInfo where DocInfoId='cdg-i5t2'),'|',"
				+ "(select count(*) from CDGPermissions where FileId='cdg-i5t2'))"));
		assertEquals("0", value("select HasCreateCDG from DocInfo where DocInfoId='i5t2'"));
	}
}
