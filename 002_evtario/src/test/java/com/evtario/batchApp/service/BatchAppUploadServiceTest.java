/*
 * Drives the BatchAppUploadService servlet end to end: a logged-in user posts multipart batches.
 * The test then checks the stored files and their protected copies, the DocInfo and
 * CDGImpressApplication rows, the permissions carried over from the user's temporary ones, the
 * uploader's own list and the mail caught by a GreenMail SMTP server. The CDGOption row sends
 * level 3 and below to exam, so the level-2 batch waits as "U" while the level-5 file is protected
 * at once as "P" and mailed. The mail properties and the option row are undone in finally.
 */
package com.evtario.batchApp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.batchApp.model.CDGTempPermissionsModel;
import com.evtario.dll.CdgFormat;
import com.evtario.test.BatchAppData;
import com.evtario.test.TestServer;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Test;

public class BatchAppUploadServiceTest {
	/**
	 * The multipart body is encoded in GBK.
	 */
	private static final Charset GBK = Charset.forName("GBK");

	@Test
	public void filesNeedingAnExamWaitForItAndTheOthersAreProtectedAndMailed() throws Exception {
		BatchAppData.load();
		String cookie = TestServer.login("i7ann");
		CDGTempPermissionsModel.delTempPers("i7ann");
		// This temporary grant to i7ben is expected on the examined files' permissions and to be
		// used up by the uploads.
		CDGTempPermissionsModel.add_1("i7ann", "i7ben", "i7ann", "i7tp9", 1, 0, "0", "100000000000");
		// A dynamic port keeps the SMTP server from clashing with one on a fixed port.
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		mail.start();
		try {
			// level 3 and below are examined; the examiners of the applicant's department are told
			TestServer.sql("insert into Parmameter (ParameterId, ParameterName, Field01, Field02, Field04) values ('i7opt','CDGOption','3','3','0')");
			// Set before any post, since the service sends mail during the request.
			System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
			System.setProperty("sendMail", "1");
			String page = post(cookie, "secrelevelCon", "2", "cdgAu", "true", "outputAu", "true", "SenderMail", "ann@i7.test",
					"ReceiverMailBoxs", "x@i7.test", "MailSubject", "plans", "Reasons", "for the partner", "ReadNum", "3",
					"file:i7a.txt", "alpha", "file:i7b.doc", "bravo");
			assertTrue(page, page.contains("提交成功"));
			page = post(cookie, "secrelevelCon", "5", "cdgAu", "true", "outputAu", "true", "SenderMail", "ann@i7.test",
					"ReceiverMailBoxs", "y@i7.test", "CcNames", "z@i7.test", "MailSubject", "costs", "MailContent", "see the file",
					"file:i7c.txt", "charlie");
			assertTrue(page, page.contains("提交成功"));
			// A post with no file must answer with the upload-failed page.
			page = post(cookie, "secrelevelCon", "5", "cdgAu", "true");
			assertTrue(page, page.contains("上传失败"));

			File folder = new File(TestServer.home, "files/DocFile\\i7u1");
			// Each row holds a file name, its content and the application status expected: "U"
			// waits for exam, "P" has passed.
			for (String[] f : new String[][] { { "i7a.txt", "alpha", "U" }, { "i7b.doc", "bravo", "U" }, { "i7c.txt", "charlie", "P" } }) {
				String id = TestServer.sqlValue("select DocInfoId from DocInfo where Author='i7ann' and DocType=1 and FileName='" + f[0] + "'");
				String type = f[0].substring(f[0].indexOf('.') + 1);
				assertEquals(f[1], new String(Files.readAllBytes(new File(folder, id + "." + type).toPath()), "UTF-8"));
				// The protected copy's name is "cdg-", the id, the extension and ".cdg.r1", and
				// CdgFormat.restore must give back the plain content.
				byte[] cdg = Files.readAllBytes(new File(folder, "cdg-" + id + "." + type + ".cdg.r1").toPath());
				assertEquals(f[1], new String(CdgFormat.restore(cdg), "UTF-8"));
				assertEquals(f[2], TestServer.sqlValue("select Field11 from DocInfo where DocInfoId='cdg-" + id + "'"));
				assertEquals("1", TestServer.sqlValue("select HasCreateCDG from DocInfo where DocInfoId='" + id + "'"));
				String app = "select %s from CDGImpressApplication where FileId='cdg-" + id + "'";
				if ("U".equals(f[2])) {
					assertEquals("U", TestServer.sqlValue(String.format(app, "ApplicationStatus")));
					// concat_ws joins the four columns with '|', so the row must hold the reasons,
					// the receivers, ReadNum 3 and "2" in Field13.
					assertEquals("for the partner|x@i7.test|3|2", TestServer.sqlValue(String.format(app, "concat_ws('|', Reasons, ReceiverMailBoxs, ReadNum, Field13)")));
					// group_concat sorted by name gives the applicant and the holder of the
					// temporary grant.
					assertEquals("i7ann,i7ben", TestServer.sqlValue("select group_concat(UnitName order by UnitName) from CDGPermissions where FileId='cdg-" + id + "'"));
				} else {
					assertEquals("P", TestServer.sqlValue(String.format(app, "ApplicationStatus")));
				}
			}
			assertEquals(0, CDGTempPermissionsModel.getPers("i7ann").size());
			// the uploaded files stand at the top of the uploader's own list
			java.util.Set<String> own = new java.util.TreeSet<String>();
			for (com.evtario.beans.document.DocInfoInfo d : new com.evtario.model.document.DocInfoModel().getAllDocInfoes("i7ann", "i7ann", "", "", "1", "1")) {
				own.add(d.getFileName());
			}
			assertEquals("[i7a.txt, i7b.doc, i7c.txt]", own.toString());

			// the examiner is told of the first batch; the second is mailed, protected, to y and z
			assertTrue(mail.waitForIncomingEmail(5000, 3));
			MimeMessage[] sent = mail.getReceivedMessages();
			assertEquals(3, sent.length);
			for (MimeMessage m : sent) {
				// The examiner's message is told apart by its first recipient, and its subject
				// must carry the batch-application words.
				if ("boss@i7.test".equals(m.getAllRecipients()[0].toString())) {
					assertTrue(GreenMailUtil.getBody(m), m.getSubject().contains("批量申请"));
					continue;
				}
				assertEquals("costs", m.getSubject());
				assertEquals("z@i7.test", m.getRecipients(Message.RecipientType.CC)[0].toString());
				MimeMultipart parts = (MimeMultipart) m.getContent();
				// Body part 1 is the attachment; it must be a protected file that restores to the
				// content.
				assertEquals("i7c.txt", parts.getBodyPart(1).getFileName());
				byte[] attached = parts.getBodyPart(1).getInputStream().readAllBytes();
				assertTrue(CdgFormat.isProtected(attached));
				assertEquals("charlie", new String(CdgFormat.restore(attached), "UTF-8"));
			}
		} finally {
			System.clearProperty("sendMail");
			System.clearProperty("mail.smtp.port");
			TestServer.sql("delete from Parmameter where ParameterId='i7opt'");
			mail.stop();
		}
	}

	/** Posts the fields in order as multipart ("file:name" a file of that name); the status and page. */
	private static String post(String cookie, String... fields) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.start() + "/BatchAppUploadService").openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Cookie", cookie);
		// The fixed boundary "xyzzy" works only while no field value contains it.
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=xyzzy");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write("--xyzzy\r\nContent-Disposition: form-data; name=\"fromurl\"\r\n\r\n/batchApp/BatchApp.jsp\r\n".getBytes(GBK));
		// Fields come as name/value pairs; an odd count runs past the array's end.
		for (int i = 0; i < fields.length; i += 2) {
			// Each file part gets the name "f" plus its index, so no two parts share a name.
			String disposition = fields[i].startsWith("file:") ? "form-data; name=\"f" + i + "\"; filename=\"" + fields[i].substring(5) + "\""
					: "form-data; name=\"" + fields[i] + "\"";
			body.write(("--xyzzy\r\nContent-Disposition: " + disposition + "\r\n\r\n" + fields[i + 1] + "\r\n").getBytes(GBK));
		}
		body.write("--xyzzy--\r\n".getBytes(GBK));
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toByteArray());
		}
		int code = conn.getResponseCode();
		// getInputStream throws for a status of 400 or more, so an error page fails the test
		// instead of being returned.
		try (InputStream in = conn.getInputStream()) {
			return code + " " + new String(in.readAllBytes(), "UTF-8");
		}
	}
}
