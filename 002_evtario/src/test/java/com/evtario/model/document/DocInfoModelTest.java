/*
 * Tests the document model end to end. Plain files are written into the storage folder and
 * registered in DocInfo, then made protected through initNewCDG. They are then restored, zipped,
 * refused or examined, and each step is checked through database rows and the bytes on disk. The
 * static helpers are shared with DocInfoTreeTest: data loads the users, department, policy and key
 * once. file and folder add documents for i5ann, and protect starts protection and waits for its
 * background work. request builds a proxy servlet request carrying a logged-in session. A
 * protected copy's id is cdg- plus the original id.
 */
package com.evtario.model.document;

import static org.junit.Assert.*;

import com.common.tools.Constant;
import com.evtario.beans.document.DocInfoInfo;
import com.evtario.dao.user.UserDao;
import com.evtario.dll.CdgFormat;
import com.evtario.exception.CDGFileException;
import com.evtario.i18n.ReadProperties;
import com.evtario.test.TestServer;
import com.evtario.util.CDGUtil;
import com.org.acl.LoginMng;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

/** The document service on rows of DocInfo and files in the storage folder (users i5ann, i5ben, i5cat). */
public class DocInfoModelTest {
	/**
	 * Folder of i5ann's stored files (user id i5u1). data sets it, and every helper that writes or
	 * checks files uses it.
	 */
	private static String save;
	/**
	 * Guards the inserts so they run once even when both test classes call data. synchronized
	 * keeps two callers from both passing the check.
	 */
	private static boolean loaded;
	private final DocInfoModel model = new DocInfoModel();

	@BeforeClass
	public static synchronized void data() throws Exception {
		// The server is started before the guard, so every caller gets a running server whether or
		// not the rows were loaded already.
		TestServer.start();
		if (loaded) {
			return;
		}
		loaded = true;
		// i5cat's Cdgpermission of 0 is the case refused below, and policy i5pol allows only txt
		// and doc. insert ignore keeps any defaultKey already present.
		TestServer.sql("insert into WF_USER (USER_ID, USER_NAME, SURNAME, Cdgpermission) values ('i5u1','i5ann','Ann','1'),"
				+ " ('i5u2','i5ben','Ben','1'), ('i5u3','i5cat','Cat','0')",
				"insert into OrganiseStruct (OrganiseId, OrganiseName, ParentId, DirectoryFlag) values ('i5d1','i5Dept','0','|i5d1|')",
				"insert into Re_User_Organise (Id, UserEnterID, UserName, OrganiseID, OrganiseName) values ('i5r1','i5ben','Ben','i5d1','i5Dept')",
				"insert into PrivilegeControlPolicy (PolicyId, FileType) values ('i5pol','*~~txt~~doc~')",
				"insert into PolicyToFileType (PolicyId, FileType) values ('i5pol','txt'), ('i5pol','doc')",
				"insert ignore into CDGLock (LockName, LockKey) values ('defaultKey','" + CDGUtil.encode("i5-key") + "')");
		save = Constant.instance.CDG_SAVEPATH + "DocFile\\i5u1/";
	}

	/** A file of i5ann under the folder (or location 1 for "1"), with its bytes in the storage folder. */
	static byte[] file(String id, String name, String pid) throws Exception {
		// 3000 random bytes make each file's contents distinct, so a restore can be compared byte
		// for byte.
		byte[] data = new byte[3000];
		new Random().nextBytes(data);
		// The type is the text after the last dot, so plan.txt gives txt. The bytes are stored as
		// id.type, here i5f1.txt.
		String type = name.substring(name.lastIndexOf('.') + 1);
		DocInfoModel.addDocInfo("i5ann", id, "", "", type, name, pid, "1", "3000");
		new File(save).mkdirs();
		Files.write(new File(save + id + "." + type).toPath(), data);
		return data;
	}

	static void folder(String id, String name) throws Exception {
		DocInfoInfo info = new DocInfoInfo();
		info.setDocInfoId(id);
		info.setFileName(name);
		info.setPdocId("1");
		info.setIdPaths("|1|");
		info.setLogicPath("|wdgl.sqgl.wdwj|" + name);
		info.setDocTier(1);
		info.setDocType(5);
		// DirOrFile 1 with path |1| places the folder directly under the root 1, authored by
		// i5ann.
		info.setDirOrFile(1);
		info.setCatelogId(1);
		info.setAuthor("i5ann");
		info.setStatus("0");
		info.setHasCreateCdg(0);
		info.setCreateTime("2026-12-01 10:00:00");
		info.setServerName(Constant.instance.SERVER_NAME);
		new DocInfoModel().addDocInfo(info);
	}

	/** Makes the file or folder protected and waits for the two threads that finish it (permissions, protected copies). */
	static void protect(String id, int rows, int files) throws Exception {
		DocInfoModel.initNewCDG(id, "2", "i5ann", save, "127.0.0.1");
		// Matches the protected copy and every row whose IdPaths contain it, so a folder's
		// children are counted too.
		String ids = "(select DocInfoId from DocInfo where DocInfoId='cdg-" + id + "' or IdPaths like '%|cdg-" + id + "|%')";
		// Polls up to 100 times at 100 ms, about ten seconds, until the permission and history
		// counts read rows|files. For protect("i5d", 3, 2) that means 3 permission rows (the
		// folder and two files) and 2 histories. After the last try it returns either way, leaving
		// the assertions that follow to catch a shortfall.
		for (int i = 0; i < 100 && !(rows + "|" + files).equals(value("select concat((select count(*) from CDGPermissions where FileId in " + ids
				+ "),'|',(select count(*) from CDGHistorys where DocInfoId in " + ids + "))")); i++) {
			Thread.sleep(100);
		}
	}

	static HttpServletRequest request(String user, String... params) throws Exception {
		// The session proxy reads attributes from this map: loginMng with the user logged in, and
		// rp with English texts. The English alerts checked in refusesWhatThePolicyOrStateForbids
		// come from rp.
		final Map<String, Object> session = new HashMap<String, Object>();
		LoginMng login = new LoginMng();
		login.login(new UserDao().findUserById(user));
		session.put("loginMng", login);
		session.put("rp", new ReadProperties("en"));
		final HttpSession s = (HttpSession) Proxy.newProxyInstance(DocInfoModelTest.class.getClassLoader(), new Class[] { HttpSession.class },
				(p, m, a) -> "getAttribute".equals(m.getName()) ? session.get(a[0]) : null);
		final Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < params.length; i += 2) {
			map.put(params[i], params[i + 1]);
		}
		return (HttpServletRequest) Proxy.newProxyInstance(DocInfoModelTest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
				(p, m, a) -> "getParameter".equals(m.getName()) ? map.get(a[0])
						: "getSession".equals(m.getName()) ? s : "getRemoteHost".equals(m.getName()) ? "127.0.0.1" : null);
	}

	static String value(String sql) throws Exception {
		return TestServer.sqlValue(sql);
	}

	private static File restored(String id) throws Exception {
		// The regex strips any run of trailing backslashes from the stored download path, so the
		// File names the file itself.
		return new File(value("select DownloadPath from RestoreFiles where FileId='" + id + "'").replaceAll("\\\\+$", ""));
	}

	@Test
	public void protectsAFileAndRestoresItByteForByte() throws Exception {
		byte[] data = file("i5f1", "plan.txt", "1");
		protect("i5f1", 1, 1);
		// The protected copy is stored as cdg-<id>.<type>.cdg.r1, and its bytes must carry the
		// protected format.
		byte[] stored = Files.readAllBytes(new File(save + "cdg-i5f1.txt.cdg.r1").toPath());
		assertTrue(CdgFormat.isProtected(stored));
		assertEquals("2|3|3|P|2", value("select concat(DocType,'|',PDocId,'|',Field10,'|',Field11,'|',SecretLevelId) from DocInfo where DocInfoId='cdg-i5f1'"));
		assertEquals("1", value("select HasCreateCDG from DocInfo where DocInfoId='i5f1'"));
		// The author holds the full permission string on her own protected file.
		assertEquals(CDGPermissionsModel.FULL_PERMISSION, value("select Permission from CDGPermissions where FileId='cdg-i5f1' and UnitName='i5ann'"));
		assertEquals("1", value("select max(DocVersion) from CDGHistorys where DocInfoId='cdg-i5f1'"));
		assertEquals("i5ann", DocInfoModel.getAllUsersByFileId("cdg-i5f1").get(0).getUserName());

		// Restoring writes the clear file to the download path recorded in RestoreFiles and logs
		// event 6 for the user.
		model.restore("cdg-i5f1", "0", "i5ann", "i5ann", request("i5ann"));
		assertArrayEquals(data, Files.readAllBytes(restored("cdg-i5f1").toPath()));
		assertEquals("6", value("select EventId from FileLog where FileId='cdg-i5f1' and OpUser='i5ann' and EventId='6'"));
	}

	@Test
	public void restoresAProtectedFolderAsAZip() throws Exception {
		folder("i5d", "Reports");
		byte[] a = file("i5da", "a.doc", "i5d");
		byte[] b = file("i5db", "b.txt", "i5d");
		protect("i5d", 3, 2);
		// Child paths are rebuilt under the protected folder, whose copy is placed under parent 3.
		assertEquals("|3|cdg-i5d|", value("select IdPaths from DocInfo where DocInfoId='cdg-i5da'"));
		List<com.evtario.vo.document.DocVo> inside = DocInfoModel.getReceiveCDGDocList(null, "", "", "", "cdg-i5d", "i5ben");
		assertEquals(2, inside.size());
		// Files inside the protected folder are listed with exam status P.
		assertEquals("P", inside.get(0).getExamStatus());

		model.restore("cdg-i5d", "1", "i5ann", "i5ann", request("i5ann"));
		// the decrypted copies are not left in the temporary folder
		assertFalse(new File(System.getProperty("java.io.tmpdir"), "cdgtemp/" + restored("cdg-i5d").getName().replace(".zip", "")).exists());
		try (ZipFile zip = new ZipFile(restored("cdg-i5d"))) {
			assertEquals(2, zip.size());
			for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
				// Each entry must hold exactly the 3000 bytes written, matched to a.doc or b.txt
				// by its name.
				byte[] clear = new byte[3000];
				new java.io.DataInputStream(zip.getInputStream(entry)).readFully(clear);
				assertArrayEquals(entry.getName().endsWith("a.doc") ? a : b, clear);
			}
		}
		// downloadDirs zips the plain folder i5d into i5zip.zip under the save path, with both
		// files in it.
		model.downloadDirs("i5d", Constant.instance.CDG_SAVEPATH, 1, "i5zip", "Reports");
		try (ZipFile zip = new ZipFile(Constant.instance.CDG_SAVEPATH + "i5zip.zip")) {
			assertEquals(2, zip.size());
		}
	}

	@Test
	public void refusesWhatThePolicyOrStateForbids() throws Exception {
		file("i5r1", "tool.exe", "1");
		file("i5r2", "memo.txt", "1");
		String lp = "|wdgl.sqgl.wdwj|";
		// exe is not among the policy's file types.
		assertEquals("alert('Files of this type cannot be made CDG files');",
				model.canCreateCDG("0", request("i5ann", "policyId", "i5pol", "logicpath", lp), "i5r1", "exe", "0"));
		// "1" means the file may be protected. Passing 1 as the last argument for the same file
		// reports that a protected copy exists already.
		assertEquals("1", model.canCreateCDG("0", request("i5ann", "policyId", "i5pol", "logicpath", lp), "i5r2", "txt", "0"));
		assertEquals("alert('The CDG file exists already');",
				model.canCreateCDG("0", request("i5ann", "policyId", "i5pol", "logicpath", lp), "i5r2", "txt", "1"));
		// i5cat has Cdgpermission 0, so she is refused.
		assertEquals("alert('You may not make CDG files');",
				model.canCreateCDG("0", request("i5cat", "policyId", "i5pol", "logicpath", lp), "i5r2", "txt", "0"));
		// A folder whose logic path holds nothing is refused as empty.
		assertEquals("alert('An empty folder cannot be made a CDG file');",
				model.canCreateCDG("1", request("i5ann", "policyId", "i5pol", "logicpath", "|nowhere|"), "i5x", "", "0"));

		protect("i5r2", 1, 1);
		// A frozen protected file cannot be restored. restore throws CDGFileException, and no
		// RestoreFiles row is left.
		model.congeal("0", request("i5ann"), "cdg-i5r2");
		try {
			model.restore("cdg-i5r2", "0", "i5ann", "i5ann", request("i5ann"));
			fail();
		} catch (CDGFileException e) {
			assertNull(value("select FileId from RestoreFiles where FileId='cdg-i5r2'"));
		}
	}

	@Test
	public void examinesNewProtectedFilesWhenTheOptionSaysSo() throws Exception {
		// The CDGOption row holds new protected files for examination. It is deleted in finally so
		// that later protections are not held.
		TestServer.sql("insert into Parmameter (ParameterId, ParameterName, Field01, Field02, Field04) values ('i5opt','CDGOption','2','0','0')");
		try {
			file("i5e1", "draft.txt", "1");
			protect("i5e1", 1, 1);
		} finally {
			TestServer.sql("delete from Parmameter where ParameterId='i5opt'");
		}
		// The copy's Field11 stays U, and an application row for i5ann with status U is opened.
		assertEquals("U", value("select Field11 from DocInfo where DocInfoId='cdg-i5e1'"));
		assertEquals("U|i5ann|A", value("select concat(ApplicationStatus,'|',ApplicationUserId,'|',Field01) from CDGImpressApplication where FileId='cdg-i5e1'"));
		// While unexamined, the copy is missing from the listing of protected files, where
		// DocInfoTreeTest finds an examined one.
		List list = model.getDocInfoes("i5ann", "i5ann", "draft", "", "3", "3", 1).getRecords();
		assertTrue(list.isEmpty());
	}
}
