/*
 * Exercises the system, resource and resource-relation DAOs through their Spring beans on the test
 * server, which is started once for the class. Each test writes its own rows under ids the other
 * tests don't use. It then checks the finders, paging, partial updates and deletes against what
 * was saved.
 */
package com.evtario.ta.distribute.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.distribute.entity.DistributeResource;
import com.evtario.ta.distribute.entity.DistributeResourceRel;
import com.evtario.ta.distribute.entity.DistributeSystem;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.TestServer;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class DistributeDaoTest {

	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}

	/**
	 * Builds a complete system row whose app key comes from the id (s1 gives key-s1), so a later
	 * check can tell whether update kept the saved key.
	 */
	private static DistributeSystem system(String id, String name, String ip, String flag) {
		DistributeSystem s = new DistributeSystem();
		s.setSysId(id);
		s.setName(name);
		s.setIp(ip);
		s.setPort(8443);
		s.setCompanyFlag(flag);
		s.setAddTime(new Date());
		s.setAppKey("key-" + id);
		s.setImportStatus("0");
		return s;
	}

	@Test
	public void systemsAreSavedFoundListedUpdatedAndDeleted() throws Exception {
		DistributeSystemDAO dao = SpringContextUtil.getBean(DistributeSystemDAO.class);
		assertTrue(dao.save(system("s1", "North plant", "127.0.0.1", "north")));
		assertTrue(dao.save(system("s2", "South plant", "127.0.0.2", "south")));
		assertTrue(dao.save(system("s3", "Head office", "127.0.0.3", "hq")));

		assertEquals("key-s1", dao.find("s1").getAppKey());
		assertEquals("s2", dao.findByCompanyFlag("south").getSysId());
		// Two named ids give just those two rows.
		assertEquals(2, dao.findByIds("s1", "s3").size());
		// With no ids at all, the finder returns every saved system, here all three.
		assertEquals(3, dao.findByIds().size());

		DistributeSystem filter = new DistributeSystem();
		// The name filter matches part of a name: plant hits North plant and South plant but not
		// Head office.
		filter.setName("plant");
		PageInfo page = new PageInfo();
		page.setRows(1);
		LinkedHashMap<String, String> order = new LinkedHashMap<String, String>();
		order.put("name", "desc");
		List<DistributeSystem> list = dao.getList(filter, page, order);
		// The total counts both matches even though setRows(1) lets only one row through.
		assertEquals(2, page.getTotal());
		// Ordering by name descending puts South plant ahead of North plant.
		assertEquals("South plant", list.get(0).getName());

		DistributeSystem s = dao.find("s1");
		s.setName("North works");
		// update leaves the app key as saved, so key-s1 is still found below.
		s.setAppKey("ignored");
		assertTrue(dao.update(s));
		// The import status has its own update call, which changes the saved 0 to 1.
		assertTrue(dao.updateImportStatus("s1", "1"));
		s = dao.find("s1");
		assertEquals("North works", s.getName());
		assertEquals("key-s1", s.getAppKey());
		assertEquals("1", s.getImportStatus());
		assertTrue(dao.delete("s1"));
		// A second delete of the same id returns false because nothing is left to remove.
		assertFalse(dao.delete("s1"));
		assertNull(dao.find("s1"));
	}

	@Test
	public void resourcesAreSavedFoundUpdatedAndDeleted() throws Exception {
		DistributeResourceDAO dao = SpringContextUtil.getBean(DistributeResourceDAO.class);
		DistributeResource r = new DistributeResource();
		r.setSysId("s9");
		r.setResId("r1");
		r.setCount(5);
		r.setSafecode("safe1");
		r.setTmpcode("tmp1");
		assertTrue(dao.save(r));
		// The same object is saved again under a new resId, which gives two rows that share sysId
		// s9 and both codes.
		r.setResId("r2");
		assertTrue(dao.save(r));

		r = dao.find("r1");
		r.setDaylimit(2);
		assertTrue(dao.update(r));
		// This object carries only resId and tmpcode; updateSafeCode writes the tmpcode but, as
		// checked below, keeps safecode at safe1 rather than clearing it.
		DistributeResource codes = new DistributeResource();
		codes.setResId("r1");
		codes.setTmpcode("tmp2");
		assertTrue(dao.updateSafeCode(codes));
		r = dao.find("r1");
		assertEquals(Integer.valueOf(2), r.getDaylimit());
		assertEquals("safe1", r.getSafecode());
		assertEquals("tmp2", r.getTmpcode());
		// The row findBySysId returns for s9 has no tmpcode, though both saved rows have one.
		assertNull(dao.findBySysId("s9").getTmpcode());
		assertEquals(2, dao.getList().size());

		assertTrue(dao.delete("r1"));
		// This removes r2, the one s9 row left, and returns true; run again with nothing left, it
		// returns false.
		assertTrue(dao.deleteBySysId("s9"));
		assertFalse(dao.deleteBySysId("s9"));
		assertEquals(0, dao.getList().size());
	}

	@Test
	public void resourceRelationsAreSavedFoundUpdatedAndDeleted() throws Exception {
		DistributeResourceRelDAO dao = SpringContextUtil.getBean(DistributeResourceRelDAO.class);
		DistributeResourceRel rel = new DistributeResourceRel();
		rel.setRelId("rel1");
		rel.setSysId("s5");
		rel.setResource("r1,r2");
		rel.setCreateTime(new Date());
		rel.setStatus("0");
		assertTrue(dao.save(rel));
		// find by sysId and status only matches that status, so the relation saved with status 0
		// is not found under 1.
		assertNull(dao.find("s5", "1"));
		rel.setStatus("1");
		// update moves the status to 1, after which the same lookup finds the relation.
		assertTrue(dao.update(rel));
		assertEquals("r1,r2", dao.find("s5", "1").getResource());
		assertTrue(dao.delete("rel1"));
		// The one-argument find gives null for rel1 once it is deleted.
		assertNull(dao.find("rel1"));
	}
}
