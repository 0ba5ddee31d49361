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
		TestServer.sql("create table PageRows (Id int primary key, Name varchar(20))");
		for (int i = 1; i <= 25; i++) {
			TestServer.sql("insert into PageRows values (" + i + ", 'Row" + i + "')");
		}
	}

	@Test
	public void pagesMariaDbRowsThroughTheFactory() throws Exception {
		PageUtil page = PageFactory.getInstance("select * from PageRows where Id > 2 order by Id", "Id", 3);
		assertEquals(23, page.getRecordNum());
		assertEquals(3, page.getPageNum());
		HashMap[] rows = page.getPageRecords(page.getNewSql());
		assertEquals(3, rows.length);
		assertEquals(23, rows[0].get("ID"));
		assertEquals("Row25", rows[2].get("name"));
	}

	@Test
	public void mssqlAndOracleBuildTheirOwnPageSql() throws Exception {
		Method mssql = MssqlPageUtil.class.getDeclaredMethod("getQuerySql", String.class, String.class, int.class, int.class);
		mssql.setAccessible(true);
		String[] sqls = (String[]) mssql.invoke(null, "select * from T where a=1 order by b", "Id", 2, 10);
		assertEquals("select top 10  * from T where a=1 and (Id not in (select top 10 Id from T where a=1 order by b ,Id desc)) order by b ,Id desc", sqls[0]);
		assertEquals("select count(0) as count1 from T where a=1", sqls[1]);

		Method oracle = OraclePageUtil.class.getDeclaredMethod("getQuerySql", String.class, int.class, int.class);
		oracle.setAccessible(true);
		sqls = (String[]) oracle.invoke(null, "select a from T", 2, 10);
		assertEquals("select * from ( select mytable.*, rownum as myrownum from (select  a from T) mytable) where myrownum >10 and myrownum <21", sqls[0]);
	}
}
