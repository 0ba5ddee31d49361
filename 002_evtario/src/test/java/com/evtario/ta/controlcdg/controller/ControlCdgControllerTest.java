package com.evtario.ta.controlcdg.controller;

import static com.evtario.test.TestServer.sqlValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.test.TestServer;
import com.evtario.util.CDGUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

public class ControlCdgControllerTest {
	private static String al;
	private static HttpURLConnection last;

	@BeforeClass
	public static void data() throws Exception {
		TestServer.start();
		String doc = "insert into DocInfo (DocInfoId, FileName, FileType, DocType, DirOrFile, PDocId, IdPaths, Author, Field03, Field05,"
				+ " Field06, Field10, CreateTime) values ";
		TestServer.sql("insert into WF_USER (USER_ID, USER_NAME, SURNAME, OrganiseId) values ('i6c1', 'i6cal', 'Al', 'i6cd1'),"
				+ " ('i6c2', 'i6cbo', 'Bo', 'i6cd2'), ('i6c3', 'i6cce', 'Ce', null), ('i6c4', 'i6cdu', 'Du', 'i6cd1')",
				"insert into OrganiseStruct (OrganiseId, OrganiseName, ParentId, DirectoryFlag) values ('i6cd0', 'C-Top', '0', '|0|i6cd0|'),"
						+ " ('i6cd1', 'C-Alpha', 'i6cd0', '|0|i6cd0|i6cd1|'), ('i6cd2', 'C-Beta', 'i6cd1', '|0|i6cd0|i6cd1|i6cd2|')",
				"insert into Re_User_Organise (Id, UserEnterID, OrganiseID) values ('i6cr1', 'i6cal', 'i6cd1'), ('i6cr2', 'i6cbo', 'i6cd2'),"
						+ " ('i6cr3', 'i6cce', 'i6cd0'), ('i6cr4', 'i6cdu', 'i6cd1')",
				doc + "('i6cf1', 'plan.docx', 'docx', 1, 0, '3', '|3|', 'i6cal', '0', 'CDGServer3', '0', 3, '2026-01-03 10:00:00'),"
						+ " ('i6cdir', 'box', '', 1, 1, '3', '|3|', 'i6cal', '1', 'CDGServer3', '0', 3, '2026-01-02 10:00:00'),"
						+ " ('i6cf2', 'note.txt', 'txt', 1, 0, 'i6cdir', '|3|i6cdir|', 'i6cal', '0', 'CDGServer3', '0', 3, '2026-01-02 10:00:00'),"
						+ " ('i6cf3', 'mine.pdf', 'pdf', 1, 0, '5', '|5|', 'i6cal', '0', 'CDGServer3', '0', 5, '2026-01-01 10:00:00'),"
						+ " ('i6cf4', 'report.xlsx', 'xlsx', 1, 0, '3', '|3|', 'i6cbo', '0', 'CDGServer3', '0', 3, '2026-01-01 10:00:00'),"
						+ " ('i6cg1', 'g.doc', 'doc', 2, 0, '3', '|3|', 'i6cdu', '0', 'CDGServer3', '0', 3, '2026-01-01 10:00:00'),"
						+ " ('i6cg2', 'h.doc', 'doc', 2, 0, '3', '|3|', 'i6cdu', '0', 'CDGServer3', '1', 3, '2026-01-01 10:00:00')",
				"insert into CDGPermissions (PermissionId, FileId, UnitName, UnitType, Permission, Field09) values"
						+ " ('i6cp1', 'i6cf4', 'i6cal', 1, '100000000000', '1'), ('i6cp2', 'i6cg1', 'i6cdu', 1, '111111111111', '1'),"
						+ " ('i6cp3', 'i6cg2', 'i6cdu', 1, '111111111111', '1')",
				"insert into RestrictCDG (RestrictCDGId, DocId, UserName) values ('i6crs', 'i6cf4', 'i6cal')",
				"insert into PermissionTransfer (PermissionTransferId, AuthorName, UnitName, UnitType, Permission, Field06, Field10) values"
						+ " ('i6cx1', 'i6cdu', 'i6cbo', 1, '100000000000', '1', 0)");
		al = TestServer.login("i6cal");
	}

	static String call(String path, String params) throws Exception {
		last = (HttpURLConnection) new URL(TestServer.start() + "/controlcdg/" + path).openConnection();
		last.setDoOutput(true);
		last.setRequestProperty("Cookie", al);
		try (OutputStream out = last.getOutputStream()) {
			out.write(params.getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(200, last.getResponseCode());
		try (Scanner s = new Scanner(last.getInputStream(), "UTF-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	/** The field of the grid's rows, joined with commas. */
	static String rows(String json, String field) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (JsonNode row : new ObjectMapper().readTree(json).get("rows")) {
			sb.append(sb.length() > 0 ? "," : "").append(row.get(field).asText());
		}
		return sb.toString();
	}

	@Test
	public void fileListsUsersAndPagesOfTheRightsManager() throws Exception {
		String json = call("getSenderBoxUserList.do", "userName=i6cal");
		assertEquals("plan.docx,box", rows(json, "fileName"));
		assertEquals("../images/filetype/docx.gif,../images/folder.gif", rows(json, "field04"));
		assertEquals("cdg.zc,cdg.ydj", rows(json, "field03"));
		assertEquals("mine.pdf", rows(call("getPersonalArchiveList.do", "userName=i6cal"), "fileName"));
		json = call("getReceiverBoxUserList.do", "userName=i6cal");
		assertEquals("report.xlsx", rows(json, "fileName"));
		assertEquals("cdg.ydj", rows(json, "field03"));
		json = call("getSenderTransferList.do", "userName=i6cal&page=2&rows=1");
		assertEquals("box", rows(json, "fileName"));
		assertEquals(2, new ObjectMapper().readTree(json).get("total").asInt());
		assertEquals("i6cal,i6cdu", rows(call("getAuthorUserByGroupId.do", "orgId=i6cd1"), "userName"));
		assertEquals("组织结构", rows(call("getAuthorUserByGroupId.do", "userName=i6cce"), "orgName"));
		assertTrue(call("toControlCdgManager.do", "marker=m6").contains("marker: m6"));
		String page = call("toCDGOfflineManager.do", "userName=i6cal");
		assertTrue(page.contains("value=\"i6cal\"") && page.contains("name=\"unifyValue\" value=\"no\""));
	}

	@Test
	public void grantsOnAFolderReachItsFilesAndCanBeChangedAndDeleted() throws Exception {
		assertEquals("ok", call("addPersonalReAuthUser.do", "authorizedUsers=i6cbo,i6cce&userName=i6cal&cdgfileId=i6cdir&dirOrFile=1&permType=0"));
		assertEquals("2", sqlValue("select count(*) from CDGPermissions where FileId='i6cdir'"));
		assertEquals("100000000000:0", sqlValue("select concat(Permission, ':', Field09) from CDGPermissions where FileId='i6cf2' and UnitName='i6cbo'"));
		// a grant without a user grants nothing
		assertEquals("ok", call("addPersonalReAuthUser.do", "authorizedUsers=&userName=i6cal&cdgfileId=i6cdir&dirOrFile=1&permType=0"));
		assertEquals("2", sqlValue("select count(*) from CDGPermissions where FileId='i6cdir'"));

		String param = URLEncoder.encode(URLEncoder.encode("[{\"orgId\":\"i6cd1\",\"reType\":2,\"isParent\":\"yes\",\"state\":\"closed\"},"
				+ "{\"orgId\":\"i6c1\",\"reType\":1}]", "UTF-8"), "UTF-8");
		assertEquals("ok", call("addPersonalReAuthGroup.do", "param=" + param + "&cdgfileId=i6cf1&dirOrFile=0&accreditId=i6cal"));
		String json = call("getCDGPermissionsList.do", "cdgfileId=i6cf1");
		String[] units = rows(json, "unitName").split(",");
		java.util.Arrays.sort(units);
		assertEquals("C-Alpha,C-Beta", String.join(",", units));
		assertEquals("用户组,用户组", rows(json, "unitTypeName"));

		String bo = sqlValue("select PermissionId from CDGPermissions where FileId='i6cdir' and UnitName='i6cbo'");
		assertEquals("success", call("saveReAuthorizePermission.do", "dirOrFile=1&operator=i6cal&cdgfileId=i6cdir&permissions=" + bo + "|3|1"));
		assertEquals("100100000000,100100000000", sqlValue("select group_concat(Permission) from CDGPermissions where UnitName='i6cbo' and FileId in ('i6cdir','i6cf2')"));
		String page = call("toFileGrantManager.do", "permissionId=" + bo);
		assertTrue(page.contains("Right of i6cbo") && page.contains("permission: 100100000000"));
		// the form on a folder's right sends that it is a folder
		assertTrue(page, page.contains("action=\"updatgePermissionDetail.do\"") && page.contains("name=\"dirOrFile\" value=\"1\""));
		assertEquals("success", call("updatgePermissionDetail.do", "permissionId=" + bo + "&readTimes=5&startTime=2026-01-01 00:00&endTime=2026-12-31 00:00&dirOrFile=1"));
		assertEquals("5:2026-12-31 00:00", sqlValue("select concat(Field04, ':', Field03) from CDGPermissions where FileId='i6cf2' and UnitName='i6cbo'"));
		assertEquals("success", call("deletePermissionUserOrGroup.do", "deleteType=0&permissionId=" + bo + "&dirOrFile=1&userName=i6cal"));
		assertEquals("0", sqlValue("select count(*) from CDGPermissions where UnitName='i6cbo' and FileId in ('i6cdir','i6cf2')"));
	}

	@Test
	public void handOverUsersAreAddedListedLimitedAndDeleted() throws Exception {
		assertEquals("ok", call("addPersonalReAuthUser.do", "authorizedUsers=i6cbo&userName=i6cal&permType=1"));
		assertEquals("ok", call("addPersonalReAuthUser.do", "authorizedUsers=i6cce&userName=i6cal&permType=2"));
		String json = call("getPermissionTransferList.do", "userName=i6cal");
		assertEquals("i6cbo", rows(json, "unitName"));
		assertEquals("用户", rows(json, "unitTypeName"));
		assertEquals("100000000000", rows(json, "permission"));
		json = call("getPermissionTransferList.do", "userName=i6cal&location=2");
		assertEquals("i6cce", rows(json, "unitName"));
		String bo = sqlValue("select PermissionTransferId from PermissionTransfer where AuthorName='i6cal' and UnitName='i6cbo'");
		String page = call("toTransferFileGrantManager.do", "permissionId=" + bo);
		assertTrue(page, page.contains("Right of i6cbo") && page.contains("action=\"updatgeTransferPermissionDetail.do\""));
		assertEquals("success", call("updatgeTransferPermissionDetail.do", "permissionId=" + bo + "&readTimes=3&startTime=2026-01-01 00:00&endTime=2026-06-30 00:00"));
		assertEquals("3:2026-06-30 00:00", sqlValue("select concat(ReadTimes, ':', EndTime) from PermissionTransfer where PermissionTransferId='" + bo + "'"));
		assertEquals("success", call("deletePermissionUserOrGroup.do", "deleteType=1&permissionId=" + bo));
		assertEquals(null, sqlValue("select UnitName from PermissionTransfer where PermissionTransferId='" + bo + "'"));
	}

	@Test
	public void selectedFilesAreHandedOverBySenderAndReceiver() throws Exception {
		assertEquals("ok", call("updatgeTransferSelectFile.do", "selectdocID=i6cg1&unselectDocID=i6cg2&field01=1"));
		assertEquals("1,0", sqlValue("select group_concat(Field06 order by DocInfoId) from DocInfo where DocInfoId in ('i6cg1','i6cg2')"));
		assertEquals("ok", call("updatgeTransferALLSelectFile.do", "field01=1&userName=i6cdu"));
		assertEquals("1,1", sqlValue("select group_concat(Field06 order by DocInfoId) from DocInfo where DocInfoId in ('i6cg1','i6cg2')"));
		assertEquals("ok", call("stratSenderTransferFileToUser.do", "authorName=i6cdu&operator=i6cce&permissions=i6cx1|3|1"));
		assertEquals("i6cce,i6cce", sqlValue("select group_concat(Author) from DocInfo where DocInfoId in ('i6cg1','i6cg2')"));
		assertEquals("111111111111", sqlValue("select Permission from CDGPermissions where FileId='i6cg1' and UnitName='i6cce'"));
		assertEquals("100100000000,100100000000", sqlValue("select group_concat(Permission) from CDGPermissions where UnitName='i6cbo' and FileId in ('i6cg1','i6cg2')"));

		assertEquals("ok", call("updatgeTransferALLSelectFile.do", "field01=2&userName=i6cbo"));
		assertEquals("2,2", sqlValue("select group_concat(Field06) from DocInfo where DocInfoId in ('i6cg1','i6cg2')"));
		assertEquals("ok", call("stratReceiverTransferFileToUser.do", "authorName=i6cbo&operator=i6cce"));
		assertEquals("0", sqlValue("select count(*) from CDGPermissions where UnitName='i6cbo' and FileId in ('i6cg1','i6cg2')"));
		assertEquals("error", call("stratReceiverTransferFileToUser.do", "authorName=i6cbo&operator=i6cnobody"));
	}

	@Test
	public void offlineRightsFileIsDownloaded() throws Exception {
		String body = call("exportCDGOffline.do", "userName=i6cal&limitedTime=2026-12-31 00:00&unifyValue=unify&limitedUseTime=3");
		assertEquals("application/octet-stream", last.getContentType());
		assertTrue(last.getHeaderField("content-disposition").contains("filename=CDGOffline.txt"));
		String xml = CDGUtil.decode(body);
		assertTrue(xml, xml.startsWith("<?xml version='1.0' encoding=\"gb2312\"?>\n<OfflineCDGFile>"));
		assertTrue(xml, xml.contains("<userName>i6cal</userName>") && xml.contains("i6cf4"));
	}
}
