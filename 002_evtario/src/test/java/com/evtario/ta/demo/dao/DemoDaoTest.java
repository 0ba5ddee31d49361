package com.evtario.ta.demo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.TestServer;

import org.junit.Test;

public class DemoDaoTest {

	@Test
	public void saysCountsDistinctColumnsAndListsNothing() throws Exception {
		TestServer.start();
		DemoDao dao = SpringContextUtil.getBean(DemoDao.class);
		TestServer.sql("insert into EDM_HOTWORD_INDEX (edmid, col) values (7,'a'), (7,'a'), (7,'b'), (8,'c')");
		assertEquals("haha", dao.getSay());
		assertEquals(2, dao.getCols(7));
		assertEquals(0, dao.getCols(9));
		assertNull(dao.getEdmList(new PageInfo()));
	}
}
