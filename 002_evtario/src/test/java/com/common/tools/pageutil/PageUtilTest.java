/*
 * Tests the pagers against the test server: PageFactory on a 25-row table, the three MssqlPageUtil
 * constructors, which must throw, and the SQL built by the private getQuerySql of MssqlPageUtil
 * and OraclePageUtil, reached by reflection.
 */
package com.common.tools.pageutil;

import static org.junit.Assert.assertEquals;

import com.evtario.test.TestServer;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

public class PageUtilTest {

	@BeforeClass
	public static void rows() throws Exception {
		TestServer.start();
		// Rows 1 to 25 are created once for the class, and "Id > 2" leaves 23 of them.
		TestServer.sql("create table PageRows (Id int primary key, Name varchar(20))");
		for (int i = 1; i <= 25; i++) {
			TestServer.sql("insert into PageRows values (" + i + ", 'Row" + i + "')");
		}
	}

	@Test
	public void pagesMariaDbRowsThroughTheFactory() throws Exception {
		// getPageNum returns the 3 passed in, and that page holds ids 23 to 25, the 21st to 23rd
		// of the 23 matching rows.
		PageUtil page = PageFactory.getInstance("select * from PageRows where Id > 2 order by Id", "Id", 3);
		assertEquals(23, page.getRecordNum());
		assertEquals(3, page.getPageNum());
		HashMap[] rows = page.getPageRecords(page.getNewSql());
		assertEquals(3, rows.length);
		// The row maps answer both "ID" and "name" for the columns Id and Name.
		assertEquals(23, rows[0].get("ID"));
		assertEquals("Row25", rows[2].get("name"));
		// a grouped query counts its groups; a literal keeps its case
		page = PageFactory.getInstance("select Id % 5 as g, 'Rows' as Kind from PageRows group by Id % 5", "Id", 1);
		// Id % 5 gives 5 groups, so the count is of groups, not of the 25 rows.
		assertEquals(5, page.getRecordNum());
		assertEquals("Rows", page.getPageRecords(page.getNewSql())[0].get("kind"));
	}

	@Test
	public void mssqlPagerFailsAsItDeclares() throws Exception {
		for (int i = 0; i < 3; i++) {
			try {
				PageUtil page = i == 0 ? new MssqlPageUtil("select * from NoSuchRows", "Id", 1, 10)
						: i == 1 ? new MssqlPageUtil(true, "select * from NoSuchRows", "Id", 1, 10) : new MssqlPageUtil("select * from NoSuchRows", 1, 10);
				// Reaching this line means a constructor did not throw; the built SQL becomes the
				// failure message.
				throw new AssertionError(page.getNewSql());
			} catch (PageUtilException expected) {
			}
		}
	}

	@Test
	public void mssqlAndOracleBuildTheirOwnPageSql() throws Exception {
		Method mssql = MssqlPageUtil.class.getDeclaredMethod("getQuerySql", String.class, String.class, int.class, int.class);
		mssql.setAccessible(true);
		String[] sqls = (String[]) mssql.invoke(null, "select * from T where a=1 or c=2 order by b", "Id", 2, 10);
		// For page 2 of 10, the where is parenthesised so the added not-in binds to both ORed
		// terms, the subquery skips (2-1)*10 = 10 keys, and Id desc joins the order by.
		assertEquals("select top 10  * from T where (a=1 or c=2) and (Id not in (select top 10 Id from T where (a=1 or c=2) order by b ,Id desc)) order by b ,Id desc", sqls[0]);
		assertEquals("select count(0) as count1 from T where (a=1 or c=2)", sqls[1]);
		sqls = (String[]) mssql.invoke(null, "select * from T order by Id desc", "Id", 1, 10);
		// On page 1 the subquery takes top 0 and excludes nothing; an order by already on the key
		// gets nothing added.
		assertEquals("select top 10  * from T where (Id not in (select top 0 Id from T order by Id desc)) order by Id desc", sqls[0]);
		sqls = (String[]) mssql.invoke(null, "select g, count(0) n from T group by g", "g", 1, 10);
		assertEquals("select count(0) as count1 from (select 1 as c from T group by g) t", sqls[1]);
		Method keyless = MssqlPageUtil.class.getDeclaredMethod("getQuerySql", String.class, int.class, int.class);
		keyless.setAccessible(true);
		sqls = (String[]) keyless.invoke(null, "select Id, count(0) n from T where Kind='A' group by Id", 1, 10);
		// Without a key argument, the lower-case id is used and the group by stays after the new
		// where.
		assertEquals("select top 10  Id, count(0) n from T where (Kind='A') and (id not in (select top 0 id from T where (Kind='A') ))  group by Id", sqls[0]);
		assertEquals("select count(0) as count1 from (select 1 as c from T where (Kind='A') group by Id) t", sqls[1]);

		Method oracle = OraclePageUtil.class.getDeclaredMethod("getQuerySql", String.class, int.class, int.class);
		oracle.setAccessible(true);
		sqls = (String[]) oracle.invoke(null, "select a from T", 2, 10);
		// Oracle numbers the rows with rownum; page 2 of 10 keeps numbers above 10 and below 21,
		// that is 11 to 20.
		assertEquals("select * from ( select mytable.*, rownum as myrownum from (select  a from T) mytable) where myrownum >10 and myrownum <21", sqls[0]);
	}
}
