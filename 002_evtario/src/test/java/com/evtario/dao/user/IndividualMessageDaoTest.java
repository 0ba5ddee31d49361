/*
 * Tests IndividualMessageDao. Three messages are added out of time order for two recipients, then
 * queried as a list, as a page and by condition, and one is updated and deleted by id.
 */
package com.evtario.dao.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtario.beans.user.IndividualMessageInfo;
import com.evtario.test.TestServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class IndividualMessageDaoTest {

	private static IndividualMessageInfo message(String id, String time, String to) {
		IndividualMessageInfo info = new IndividualMessageInfo();
		info.setMessageId(id);
		info.setMessageTitle("title " + id);
		info.setReleaseTime(time);
		info.setReAccessPersonID(to);
		info.setIsRelease("1");
		return info;
	}

	@Test
	public void messagesAreAddedFoundUpdatedAndDeleted() throws Exception {
		TestServer.start();
		IndividualMessageDao dao = new IndividualMessageDao();
		// m2 is added before m1, so the list order checked below comes from release time, not from
		// insertion order.
		dao.addMessage(message("m2", "2026-02-01 08:00:00", "ann"));
		dao.addMessage(message("m1", "2026-01-01 08:00:00", "ann"));
		dao.addMessage(message("m3", "2026-03-01 08:00:00", "bob"));

		Map condition = new HashMap();
		condition.put("reAccessPersonID", "ann");
		// Ann's earliest message, m1 (January), comes first even though it was added second.
		assertEquals("m1", dao.getMessageList(condition).get(0).getMessageId());
		assertEquals(2, dao.getMessageList(condition, 1).getRecords().size());
		condition.put("messageId", "m3");
		// The conditions are combined: m3 belongs to bob, so recipient "ann" together with "m3"
		// matches nothing and null comes back.
		assertNull(dao.getMessageInfo(condition));

		IndividualMessageInfo m3 = dao.findById("m3");
		m3.setIsDeletedByAccessPerson("1");
		m3.setFiled01("x");
		// updateMessage writes Filed01, which findById then reads back as "x".
		dao.updateMessage(m3);
		assertEquals("x", dao.findById("m3").getFiled01());

		dao.delete("m3");
		assertNull(dao.findById("m3"));
	}
}
