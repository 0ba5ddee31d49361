/*
 * Checks DemoDao against rows written straight into EDM_HOTWORD_INDEX on the shared test server: a
 * fixed greeting, a count of distinct col values for one edmid, and a paged list that also fills
 * in the page's total.
 */
package com.evtario.ta.demo.dao;

import static org.junit.Assert.assertEquals;

import com.evtario.algorithm.edm.entity.EdmHotIndex;
import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.TestServer;

import org.junit.Test;

public class DemoDaoTest {

	@Test
	public void saysCountsDistinctColumnsAndListsAPage() throws Exception {
		TestServer.start();
		DemoDao dao = SpringContextUtil.getBean(DemoDao.class);
		TestServer.sql("insert into EDM_HOTWORD_INDEX (edmid, col) values (7,'a'), (7,'a'), (7,'b'), (8,'c')");
		assertEquals("haha", dao.getSay());
		// Edmid 7 has three rows but only the cols a and b, so the repeated a is counted once.
		assertEquals(2, dao.getCols(7));
		// An edmid with no rows counts 0 rather than failing.
		assertEquals(0, dao.getCols(9));
		// the page of rows, by edmid then col, both descending; the total of all rows
		PageInfo page = new PageInfo();
		page.setRows(2);
		StringBuilder rows = new StringBuilder();
		for (EdmHotIndex row : dao.getEdmList(page)) {
			rows.append(row.getEdmid()).append(row.getCol()).append(' ');
		}
		// Of the four rows, 8c sorts first and 7b beats both 7a rows; setRows(2) leaves the two 7a
		// rows off the page.
		assertEquals("8c 7b ", rows.toString());
		assertEquals(4, page.getTotal());
	}
}
