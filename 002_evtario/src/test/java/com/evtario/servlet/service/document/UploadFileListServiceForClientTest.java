package com.evtario.servlet.service.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtario.beans.document.UploadFileListInfo;
import com.evtario.dao.document.UploadFileListDao;
import com.evtario.test.BatchAppData;
import com.evtario.test.TestAgent;
import com.evtario.test.TestServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class UploadFileListServiceForClientTest {

	@Test
	public void theFilesAnAgentReportsAreStoredAndListedByDepartment() throws Exception {
		BatchAppData.load();
		String bean = "com.evtario.beans.document.UploadFileListInfo";
		String xml = "<com.evtario.servlet.service.servicebean.document.UploadFileListInfoFromClient><userId>i7ben</userId>"
				+ "<operationType>upload</operationType><fileList>"
				+ "<" + bean + "><fileName>i7plan.docx</fileName><filePath>D:\\docs\\i7plan.docx</filePath><fileType>docx</fileType><fileSize>1234</fileSize></" + bean + ">"
				+ "<" + bean + "><fileName>i7cost.xls</fileName><fileType>xls</fileType><fileSize>99</fileSize><operationUser>i7boss</operationUser></" + bean + ">"
				+ "</fileList></com.evtario.servlet.service.servicebean.document.UploadFileListInfoFromClient>";
		HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.start() + "/UploadFileListServiceForClient").openConnection();
		conn.setDoOutput(true);
		try (OutputStream out = conn.getOutputStream()) {
			out.write(xml.getBytes(StandardCharsets.UTF_8));
		}
		String reply = TestAgent.body(conn);
		assertTrue(reply, reply.contains("<message>OK</message>") && reply.contains("<uploadPath>/UploadFile</uploadPath>"));

		// stored in the background: ben's file is listed under his department, the boss's under his
		UploadFileListDao dao = new UploadFileListDao();
		for (int i = 0; i < 50 && !"2".equals(TestServer.sqlValue("select count(*) from uploadFileList where fileName like 'i7%'")); i++) {
			Thread.sleep(100);
		}
		List<UploadFileListInfo> files = dao.getListInGroup("i7dz", 1).getRecords();
		assertEquals(1, files.size());
		assertEquals("i7plan.docx", files.get(0).getFileName());
		assertEquals("D:\\docs\\i7plan.docx", files.get(0).getFilePath());
		assertEquals(Integer.valueOf(1234), files.get(0).getFileSize());
		assertEquals("upload", files.get(0).getOperationType());
		files = dao.getListInGroup("i7da", 1).getRecords();
		assertEquals(1, files.size());
		assertEquals("i7cost.xls", files.get(0).getFileName());
	}
}
