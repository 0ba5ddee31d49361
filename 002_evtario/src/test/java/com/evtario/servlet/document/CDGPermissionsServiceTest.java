/*
 * Drives CDGPermissionsService over HTTP as the logged-in user i6amy and checks the database after
 * each command. It covers four commands: granting permission characters on files and folders,
 * listing the files in her view, transferring an author's files and rights to a new owner, and
 * merging one user's rights into another's. A Permission value is a 12-character string of 0s and
 * 1s, one character per right. data() seeds the users, two departments, documents (one folder with
 * a file inside), permission rows and pending transfers, then logs in once. post() sends form
 * parameters with that session cookie. Where a handler finishes in a thread, await() polls the
 * database until the expected value appears.
 */
package com.evtario.servlet.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.common.tools.Constant;
import com.evtario.model.document.PermissionTransferModel;
import com.evtario.test.TestServer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

public class CDGPermissionsServiceTest {
	/**
	 * Session cookie of i6amy, set once by data() and sent by every post.
	 */
	private static String amy;

	@BeforeClass
	public static void data() throws Exception {
		TestServer.start();
		String doc = "insert into DocInfo (DocInfoId, FileName, FileType, DocType, DirOrFile, PDocId, IdPaths, Author, Field05, Field06,"
				+ " Field10, CreateTime) values ";
		// Amy and Dan belong to department i6sd1, Bob and Cat to i6sd2. i6sf2 lies inside folder
		// i6sdir (IdPaths |3|i6sdir|). Cat wrote d.doc; Amy wrote every other document.
		TestServer.sql("insert into WF_USER (USER_ID, USER_NAME, SURNAME, OrganiseId) values ('i6s1', 'i6amy', 'Amy', 'i6sd1'),"
				+ " ('i6s2', 'i6bob', 'Bob', 'i6sd2'), ('i6s3', 'i6cat', 'Cat', 'i6sd2'), ('i6s4', 'i6dan', 'Dan', 'i6sd1')",
				"insert into OrganiseStruct (OrganiseId, OrganiseName, ParentId, DirectoryFlag) values"
						+ " ('i6sd1', 'S-Alpha', '0', '|0|i6sd1|'), ('i6sd2', 'S-Beta', '0', '|0|i6sd2|')",
				"insert into Re_User_Organise (Id, UserEnterID, OrganiseID) values ('i6sr1', 'i6amy', 'i6sd1'), ('i6sr2', 'i6bob', 'i6sd2'),"
						+ " ('i6sr3', 'i6cat', 'i6sd2'), ('i6sr4', 'i6dan', 'i6sd1')",
				doc + "('i6sf1', 'a.doc', 'doc', 2, 0, '3', '|3|', 'i6amy', 'CDGServer3', '0', 3, '2026-01-01 10:00:00'),"
						+ " ('i6sdir', 'folder', '', 2, 1, '3', '|3|', 'i6amy', 'CDGServer3', '0', 3, '2026-01-01 10:00:00'),"
						+ " ('i6sf2', 'b.doc', 'doc', 2, 0, 'i6sdir', '|3|i6sdir|', 'i6amy', 'CDGServer3', '0', 3, '2026-01-01 10:00:00'),"
						+ " ('i6sf3', 'c.doc', 'doc', 2, 0, '3', '|3|', 'i6amy', 'CDGServer3', '1', 3, '2026-01-01 10:00:00'),"
						+ " ('i6sf4', 'd.doc', 'doc', 2, 0, '2', '|2|', 'i6cat', 'CDGServer3', '2', 3, '2026-01-01 10:00:00'),"
						+ " ('i6sf5', 'e.doc', 'doc', 2, 0, '2', '|2|', 'i6amy', 'CDGServer3', '2', 3, '2026-01-01 10:00:00'),"
						+ " ('i6sf6', 'f.doc', 'doc', 2, 0, '2', '|2|', 'i6amy', 'CDGServer3', '2', 3, '2026-01-01 10:00:00')",
				"insert into CDGPermissions (PermissionId, FileId, UnitName, UnitType, Permission, Field09) values"
						+ " ('i6sp0', 'i6sf1', 'i6amy', 1, '111111111111', '1'), ('i6sp1', 'i6sf1', 'i6bob', 1, '100000000000', '1'),"
						+ " ('i6sp2', 'i6sdir', 'i6bob', 1, '100000000000', '1'), ('i6sp2s', 'i6sf2', 'i6bob', 1, '100000000000', '0'),"
						+ " ('i6sp3', 'i6sf3', 'i6amy', 1, '111111111111', '1'), ('i6sp4', 'i6sf3', 'i6bob', 1, '100000000000', '1'),"
						+ " ('i6sp5', 'i6sf4', 'i6bob', 1, '100000000000', '1'), ('i6sp6', 'i6sf4', 'i6cat', 1, '111111111111', '1'),"
						+ " ('i6sp7', 'i6sd2', 'i6sd2', 2, '001000000000', '1'), ('i6sp8', 'i6sf5', 'i6bob', 1, '100000000000', '1'),"
						+ " ('i6sp9', 'i6sf5', 'i6cat', 1, '000100000000', '1'), ('i6sp10', 'i6sf6', 'i6bob', 1, '100000000000', '1')",
				"insert into PermissionTransfer (PermissionTransferId, AuthorName, UnitName, UnitType, Permission, Field06, Field10) values"
						+ " ('i6st1', 'i6amy', 'i6bob', 1, '100000000000', '1', 0), ('i6st2', 'i6amy', 'i6dan', 1, '100000000000', '1', 0)");
		// The login comes after the seeding, because the user row has to exist first.
		amy = TestServer.login("i6amy");
	}

	/**
	 * Requires status 200 and returns the whole body, or "" when it is empty; the \A delimiter
	 * makes the Scanner read everything as one token.
	 */
	static String post(String params) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.start() + "/CDGPermissionsService").openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Cookie", amy);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(params.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, conn.getResponseCode());
		try (Scanner s = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	/**
	 * Returns null once the row is gone, which the merge test relies on.
	 */
	static String permission(String id) throws Exception {
		return TestServer.sqlValue("select Permission from CDGPermissions where PermissionId='" + id + "'");
	}

	/** The query's value once it is the expected one (the handler works in a thread), or the last one. */
	static String await(String expected, String query) throws Exception {
		// Polls at most 50 times, 100 ms apart (about 5 s), and stops as soon as the value equals
		// expected. Returning the last value lets the caller's assertEquals show what was actually
		// there.
		String value = null;
		for (int i = 0; i < 50 && !expected.equals(value = TestServer.sqlValue(query)); i++) {
			Thread.sleep(100);
		}
		return value;
	}

	@Test
	public void grantsSetTheCheckedCharactersButNotTheAuthorsOwnNorWithoutAUser() throws Exception {
		// Each percheck is permissionId|position|value. i6sp1|3|1 sets character 3 (0-based) and
		// i6sp1|0|0 clears character 0, so 100000000000 becomes 000100000000. i6sp0 is amy's own
		// row on her own file and keeps all ones.
		post("command=Authorize2&authorName=i6amy&cdgfileId=i6sf1&dirOrFile=0&percheck=i6sp1|3|1&percheck=i6sp1|0|0&percheck=i6sp0|0|0");
		assertEquals("000100000000", permission("i6sp1"));
		assertEquals("111111111111", permission("i6sp0"));
		// With no percheck at all, the row is left as it was.
		post("command=Authorize2&authorName=i6amy&cdgfileId=i6sf1&dirOrFile=0");
		assertEquals("000100000000", permission("i6sp1"));
		// Authorize finishes in a thread, so its result is awaited: setting character 6 gives
		// 000100100000.
		post("command=Authorize&fromurl=/index.jsp&authorName=i6amy&cdgfileId=i6sf1&percheck=i6sp1|6|1");
		assertEquals("000100100000", await("000100100000", "select Permission from CDGPermissions where PermissionId='i6sp1'"));
		// On a folder (dirOrFile 1) the grant also reaches the row of the file inside it, so both
		// rows become 100000000100.
		post("command=Authorize2&authorName=i6amy&cdgfileId=i6sdir&dirOrFile=1&percheck=i6sp2|9|1");
		assertEquals("100000000100", permission("i6sp2"));
		assertEquals("100000000100", permission("i6sp2s"));
	}

	@Test
	public void filesOfTheUsersInTheLoggedInUsersViewAreListed() throws Exception {
		// amy sees her department's files (amy's and dan's), not cat's
		String all = post("command=GetAllCDGFileByUser&fromurl=" + TestServer.PAGE_UTIL);
		// The full list has amy's a.doc and e.doc but not cat's d.doc, which is owned outside
		// amy's department.
		assertTrue(all, all.contains("a.doc;") && all.contains("e.doc;") && !all.contains("d.doc;"));
		// With flag=1 the list is narrowed to the given user and file name.
		assertEquals("b.doc;", post("command=GetAllCDGFileByUser&fromurl=" + TestServer.PAGE_UTIL + "&flag=1&userName=i6amy&filename=b.doc"));
		// A name containing a quote finds nothing and still answers 200.
		assertEquals("", post("command=GetAllCDGFileByUser&fromurl=" + TestServer.PAGE_UTIL + "&flag=1&userName=i6amy&filename=O'Brien"));
	}

	@Test
	public void transferHandsTheAuthorsFilesAndRightsToTheOwner() throws Exception {
		// A stored copy of c.doc is placed in amy's folder, which is named after her USER_ID i6s1.
		File from = new File(Constant.instance.CDG_SAVEPATH + "DocFile\\i6s1", "cdg-i6sf3.doc.cdg.r1");
		from.getParentFile().mkdirs();
		assertTrue(from.createNewFile());
		// The transfer hands amy's files to i6dan. percheck i6st1|3|1 sets character 3 of bob's
		// transfer right, so bob's right on c.doc ends up as 100100000000, while i6st2 is marked
		// done (Field10 1) with all ones.
		post("command=Transfer&fromurl=/index.jsp&authorName=i6amy&owner=i6dan&percheck=i6st1|3|1");
		assertEquals("i6dan", await("i6dan", "select Author from DocInfo where DocInfoId='i6sf3'"));
		assertEquals("1:111111111111", await("1:111111111111", "select concat(Field10, ':', Permission) from PermissionTransfer where PermissionTransferId='i6st2'"));
		assertEquals("111111111111", await("111111111111", "select Permission from CDGPermissions where FileId='i6sf3' and UnitName='i6dan'"));
		assertEquals("100100000000", await("100100000000", "select Permission from CDGPermissions where FileId='i6sf3' and UnitName='i6bob'"));
		// The file moves after the answer, so the test waits up to 5 s for the old copy to vanish,
		// then looks for it in dan's folder i6s4.
		for (int i = 0; i < 50 && from.exists(); i++) {
			Thread.sleep(100);
		}
		assertTrue(new File(Constant.instance.CDG_SAVEPATH + "DocFile\\i6s4", "cdg-i6sf3.doc.cdg.r1").exists());
	}

	@Test
	public void aTransferWhoseFilesCannotBeMovedFails() throws Exception {
		// Eve and Fay are inserted without a department.
		TestServer.sql("insert into WF_USER (USER_ID, USER_NAME, SURNAME) values ('i6s5', 'i6eve', 'Eve'), ('i6s6', 'i6fay', 'Fay')");
		File from = new File(Constant.instance.CDG_SAVEPATH + "DocFile\\i6s5", "cdg-i6sx.doc.cdg.r1");
		from.getParentFile().mkdirs();
		assertTrue(from.createNewFile());
		// a file stands where the owner's folder goes
		assertTrue(new File(Constant.instance.CDG_SAVEPATH + "DocFile\\i6s6").createNewFile());
		// transfer is called directly with no checked rights. It must throw IOException, and eve's
		// file must still be in place afterwards.
		try {
			PermissionTransferModel.transfer(new String[0], "i6eve", "i6eve", "i6fay");
			fail();
		} catch (java.io.IOException e) {
			assertTrue(from.exists());
		}
	}

	@Test
	public void transferAccMergesTheRightsOfTheReceiversFilesIntoTheOwners() throws Exception {
		// TransferAcc gives bob's rights to cat.
		post("command=TransferAcc&fromurl=/index.jsp&authorName=i6bob&owner=i6cat");
		// cat wrote d.doc: bob's right on it goes, cat's stays
		assertEquals(null, TestServer.sqlValue("select Permission from CDGPermissions where FileId='i6sf4' and UnitName='i6bob'"));
		assertEquals("111111111111", permission("i6sp6"));
		// on the others cat gets bob's right, his own and that of his department (i6sp7) together
		assertEquals("101100000000", permission("i6sp9"));
		assertEquals(null, permission("i6sp8"));
		// On f.doc cat had no row, so the new one is bob's right OR the department's:
		// 101000000000.
		assertEquals("101000000000", TestServer.sqlValue("select Permission from CDGPermissions where FileId='i6sf6' and UnitName='i6cat'"));
		assertEquals(null, permission("i6sp10"));
		// Field06 of the three documents is reset from 2 to 0.
		assertEquals("0,0,0", TestServer.sqlValue("select group_concat(Field06) from DocInfo where DocInfoId in ('i6sf4','i6sf5','i6sf6')"));
	}
}
