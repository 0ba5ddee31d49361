/*
 * Posts multipart forms to NoticeUploadServise and checks the saved attachment, the Notice row and
 * the page answered. The fields are encoded in GBK, in the order the notice form page declares
 * them. The tests cover adding a notice with an attachment, updating it, refusing a jsp
 * attachment, refusing a forward into WEB-INF, and the field order of AddNotice.jsp. Attachments
 * land in src/main/webapp/UploadFile/temp, relative to the working directory; each test deletes
 * them in finally.
 */
package com.evtario.servlet.pubinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.dao.BaseDAO;
import com.evtario.test.TestServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;

public class NoticeUploadServiseTest {
	/**
	 * GBK matches the form's accept-charset, so the servlet decodes the Chinese title as sent.
	 */
	private static final Charset GBK = Charset.forName("GBK");

	@Test
	public void aNoticeIsAddedWithItsAttachmentThenUpdated() throws Exception {
		// The finally block deletes the file, then temp and UploadFile; a folder that still has
		// files in it is left in place.
		File saved = new File("src/main/webapp/UploadFile/temp/rules.txt");
		try {
			String page = post("fromurl", "/index.jsp", "fileName", "rules.txt", "suffix", "txt", "uploadUser", "admin",
					"noticeTitle", "新规定", "noticekey", "rules", "content", "read me", "openIt1", "1", "command", "add",
					"file", "the rules");
			assertTrue(page, page.contains("200"));
			assertEquals("the rules", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
			HashMap row = new BaseDAO().getCommonResult("select * from Notice where noticeKey='rules'");
			assertEquals("新规定", row.get("noticeTitle"));
			// The size 9 is the byte length of "the rules".
			assertEquals("9", row.get("accessoriesSize"));
			assertEquals("rules.txt", row.get("accessoriesName"));

			// An update without a file part keeps the stored attachment name and size.
			post("fromurl", "/index.jsp", "noticeId", (String) row.get("noticeId"), "noticeTitle", "new rules", "noticekey", "rules",
					"command", "update");
			row = new BaseDAO().getCommonResult("select * from Notice where noticeKey='rules'");
			assertEquals("new rules", row.get("noticeTitle"));
			assertEquals("rules.txt", row.get("accessoriesName"));
			assertEquals("9", row.get("accessoriesSize"));

			// no command: the form page with the upload error
			page = post("fromurl", "/index.jsp", "noticeTitle", "x");
			// Without command, the answer is the form page showing the upload-failed text.
			assertTrue(page, page.contains("上传失败"));
		} finally {
			saved.delete();
			saved.getParentFile().delete();
			saved.getParentFile().getParentFile().delete();
		}
	}

	@Test
	public void aJspAttachmentIsNotStoredAndTheFormGoesOnlyToPages() throws Exception {
		File saved = new File("src/main/webapp/UploadFile/temp/notes.jsp");
		try {
			String page = post("fromurl", "/index.jsp", "fileName", "notes.jsp", "suffix", "jsp", "uploadUser", "admin",
					"noticeTitle", "notes", "noticekey", "notes", "openIt1", "1", "command", "add", "file", "hello");
			// A jsp attachment is refused: the upload-failed text is shown, no file is written and
			// no row is inserted.
			assertTrue(page, page.contains("上传失败"));
			assertFalse(saved.exists());
			assertEquals(null, new BaseDAO().getCommonResult("select * from Notice where noticeKey='notes'"));
		} finally {
			saved.delete();
			saved.getParentFile().delete();
			saved.getParentFile().getParentFile().delete();
		}
		// Without a file, the add still goes ahead, but the WEB-INF fromurl is not forwarded to
		// and web.xml is not leaked into the page.
		String page = post("fromurl", "/WEB-INF/web.xml", "noticeTitle", "plain", "noticekey", "plain", "command", "add");
		assertTrue(page, page.contains("You have no right to open this page.") && !page.contains("<web-app"));
	}

	@Test
	public void theNoticePagePostsTheFieldsInTheOrderTheServletReadsThem() throws Exception {
		String page = new String(TestServer.get("/pubinfo/AddNotice.jsp", null).getInputStream().readAllBytes(), "UTF-8");
		assertTrue(page, page.contains("action=\"/CDGServer3/NoticeUploadServise\" enctype=\"multipart/form-data\" accept-charset=\"GBK\""));
		java.util.List<String> names = new java.util.ArrayList<String>();
		// Collects every name attribute in document order.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile(" name=\"(\\w+)\"").matcher(page);
		while (m.find()) {
			names.add(m.group(1));
		}
		// The servlet reads the multipart fields in this order, with file last.
		assertEquals("[fromurl, fileName, suffix, subhead, uploadUser, content, noticeTitle, noticekey, openIt1, command, file]", names.toString());
		assertTrue(page.contains("name=\"command\" value=\"add\""));
	}

	/** Posts the fields in order as multipart (the field "file" as the attachment); the status and page. */
	private static String post(String... fields) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.start() + "/NoticeUploadServise").openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=xyzzy");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Fields come as name/value pairs; an odd count ends in an index error.
		for (int i = 0; i < fields.length; i += 2) {
			// The file part always carries filename rules.txt, whatever the fileName field says.
			String disposition = "file".equals(fields[i]) ? "form-data; name=\"file\"; filename=\"rules.txt\"" : "form-data; name=\"" + fields[i] + "\"";
			body.write(("--xyzzy\r\nContent-Disposition: " + disposition + "\r\n\r\n").getBytes(GBK));
			body.write(fields[i + 1].getBytes(GBK));
			body.write("\r\n".getBytes(GBK));
		}
		body.write("--xyzzy--\r\n".getBytes(GBK));
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toByteArray());
		}
		// Returns "status body", so callers look for "200" in the text; an error status makes
		// getInputStream throw instead.
		int code = conn.getResponseCode();
		try (InputStream in = conn.getInputStream()) {
			return code + " " + new String(in.readAllBytes(), "UTF-8");
		}
	}
}
