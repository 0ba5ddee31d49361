/*
 * Tests that FileAuditTask creates the audit table named in its constructor and that running the
 * task afterwards keeps the existing row. The count of one after run shows that the table is not
 * created again or emptied.
 */
package com.evtario.file.util;

import static org.junit.Assert.assertEquals;

import com.common.dao.BaseDAO;
import com.evtario.test.TestServer;

import org.junit.Test;

public class FileAuditTaskTest {

	@Test
	public void createsTheFileAuditTableOnce() throws Exception {
		TestServer.start();
		try {
			FileAuditTask task = new FileAuditTask("FileAuditTest");
			// The insert only works because the constructor has already created the table.
			TestServer.sql("insert into FileAuditTest (id, fileName, uploadUser, uploadTime, operateType, approveStatus, CDGRenewApplicationId)"
					+ " values ('1', 'a.docx', 'zhangsan', '2026-12-17 10:00:00', '6', '0', 'app1')");
			task.run();
			assertEquals("1", new BaseDAO().getSingleValue("select count(*) from FileAuditTest"));
		} finally {
			// The table is dropped so the next run starts without it and creation is tested again.
			TestServer.sql("drop table if exists FileAuditTest");
		}
	}
}
