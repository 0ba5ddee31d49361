/*
 * Checks DBCreateListener in two rounds. First, the server's own start must have created every
 * table that a CREATE TABLE in the mysql schema files names. Second, a further contextInitialized
 * runs on a web root holding update.sql and the upgrade marker. It must keep existing rows, run
 * update.sql once and delete it, set the newer of two ServerPatchRecord rows to 1 and the older to
 * 2, and remove the marker. The listener gets a proxy ServletContext whose getRealPath gives that
 * root and whose other methods return null.
 */
package com.evtario.util.dbcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.common.dao.BaseDAO;
import com.evtario.test.TestServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.Test;

public class DBCreateListenerTest {

	private static String value(String sql) throws Exception {
		return new BaseDAO().getSingleValue(sql);
	}

	@Test
	public void createsTheTablesOnceThenRunsUpdateSqlAndTheUpgradeMarker() throws Exception {
		TestServer.start();
		// the first start created every table of the schema files
		Set<String> tables = new HashSet<String>();
		for (java.util.HashMap row : new BaseDAO().getCommonResults("show tables")) {
			// The column name of show tables depends on the database, so the row's only value is
			// taken. It is lower-cased so the comparison ignores case.
			tables.add(row.values().iterator().next().toString().toLowerCase());
		}
		// Group 2 is the table name with or without IF NOT EXISTS; for example, "CREATE TABLE IF
		// NOT EXISTS Flow (" gives Flow. The pattern is case-sensitive, so a lower-case create
		// statement is not checked.
		Pattern create = Pattern.compile("CREATE TABLE (IF NOT EXISTS )?(\\w+)");
		for (File sql : new File("src/main/webapp/SQL/mysql").listFiles()) {
			Matcher m = create.matcher(new String(Files.readAllBytes(sql.toPath()), StandardCharsets.UTF_8));
			while (m.find()) {
				assertTrue(sql.getName() + ": " + m.group(2), tables.contains(m.group(2).toLowerCase()));
			}
		}
		// a later start on a web root (real path without a trailing slash) with update.sql and the upgrade marker
		File root = new File(TestServer.home, "webroot");
		File update = new File(root, "SQL/update.sql");
		File marker = new File(root, "UploadFile/upgrade.txt");
		update.getParentFile().mkdirs();
		marker.getParentFile().mkdirs();
		// A comment line followed by one statement split across two lines; the later check on
		// 'ran' shows the statement still ran.
		Files.write(update.toPath(), "-- a patch\ninsert into est_property (id, p_key, p_value)\n values ('upd', 'update.sql', 'ran');\n"
				.getBytes(StandardCharsets.UTF_8));
		Files.write(marker.toPath(), new byte[0]);
		// createTime orders the two rows, so b.zip (February) is the newer and a.zip (January) the
		// older.
		TestServer.sql("insert into ServerPatchRecord (id, patchName, createTime, patchStatus) values"
				+ " ('start-old', 'a.zip', '2999-01-01 10:00:00', '1'), ('start-new', 'b.zip', '2999-02-01 10:00:00', '0')");
		// getRealPath answers with the root's path as File gives it, without a trailing slash.
		ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ServletContext.class },
				(proxy, method, args) -> "getRealPath".equals(method.getName()) ? root.getPath() : null);
		try {
			new DBCreateListener().contextInitialized(new ServletContextEvent(context));
			// the database was kept, update.sql ran once and is gone, the newest patch is the one installed
			assertEquals("2", value("select count(*) from ServerPatchRecord where id like 'start-%'"));
			assertEquals("ran", value("select p_value from est_property where id='upd'"));
			assertFalse(update.exists());
			assertEquals("1", value("select patchStatus from ServerPatchRecord where id='start-new'"));
			assertEquals("2", value("select patchStatus from ServerPatchRecord where id='start-old'"));
			assertFalse(marker.exists());
		} finally {
			// Deletes only the rows this test added, so later tests see the tables as before.
			TestServer.sql("delete from ServerPatchRecord where id like 'start-%'", "delete from est_property where id='upd'");
		}
	}
}
