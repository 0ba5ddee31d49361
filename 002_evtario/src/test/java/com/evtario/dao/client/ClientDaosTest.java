/*
 * Tests SafetyGroupDao and SecretLevelDao on the test server: adding, counting, moving client
 * counts, listing children and deleting. Some ids and values hold apostrophes, and these must pass
 * through the SQL unchanged.
 */
package com.evtario.dao.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtario.beans.client.SafetyGroupInfo;
import com.evtario.beans.document.SecretLevelInfo;
import com.evtario.test.TestServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ClientDaosTest {

	@Test
	public void safetyGroupCountsItsClientsAndIsKeptWhileItHasAny() throws Exception {
		TestServer.start();
		SafetyGroupDao dao = new SafetyGroupDao();
		SafetyGroupInfo info = new SafetyGroupInfo();
		info.setSafetyGroupName("g1");
		info.setParentId("root");
		info.setContainNum(0);
		info.setOrderId(100);
		// The same info object serves both adds; only the name and the id differ.
		dao.addSafetyGroup(info, "g1");
		info.setSafetyGroupName("g2");
		dao.addSafetyGroup(info, "g2");
		// With g1 set to hold one client, delSafetyGroup must return 0 and keep the group.
		dao.updateContainNum(1, "g1");
		assertEquals(0, dao.delSafetyGroup("g1"));
		// The two-id form moves the count from g1 to g2; g1 then holds none, so the final delete
		// returns 1.
		dao.updateContainNum("g1", "g2");
		assertEquals(Integer.valueOf(1), dao.getSafetyGroup("g2").getContainNum());
		Map<String, String> cond = new HashMap<String, String>();
		cond.put("ParentId", "root");
		// Both groups are children of root, counted by the ParentId condition.
		assertEquals(2, dao.getNum(cond));
		assertEquals(2, dao.getChind("root").size());
		assertEquals(1, dao.delSafetyGroup("g1"));
	}

	@Test
	public void secretLevelIsAddedFoundUpdatedAndDeleted() throws Exception {
		TestServer.start();
		SecretLevelDao dao = new SecretLevelDao();
		SecretLevelInfo info = new SecretLevelInfo();
		info.setSecretLevelName("secret");
		info.setSecretLevelOrder(3);
		dao.addSecretLevel(info);
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("SecretLevelName", "secret");
		// The DAO assigns the id, so it is read back through the exact name.
		String id = ((SecretLevelInfo) dao.findByPrecise(m).get(0)).getSecretLevelId();
		Map<String, Object> set = new HashMap<String, Object>();
		set.put("SecretLevelDesc", "for staff");
		Map<String, Object> where = new HashMap<String, Object>();
		where.put("SecretLevelId", id);
		// update takes the columns to set and the where condition as two maps; the order set at
		// add must stay.
		dao.update(set, where);
		assertEquals("for staff", dao.findById(id).getSecretLevelDesc());
		assertEquals(Integer.valueOf(3), dao.findById(id).getSecretLevelOrder());
		dao.delSecretLevel(id);
		assertNull(dao.findById(id));
	}

	@Test
	public void safetyGroupsWithAnApostropheInTheirIdsAreFoundMovedAndListed() throws Exception {
		TestServer.start();
		SafetyGroupDao dao = new SafetyGroupDao();
		SafetyGroupInfo info = new SafetyGroupInfo();
		info.setSafetyGroupName("O'Brien's");
		info.setParentId("O'Brien");
		info.setContainNum(1);
		info.setOrderId(100);
		// The first group holds one client and the second none, and the move must turn that round.
		dao.addSafetyGroup(info, "O'Brien-1");
		info.setContainNum(0);
		dao.addSafetyGroup(info, "O'Brien-2");
		dao.updateContainNum("O'Brien-1", "O'Brien-2");
		assertEquals(Integer.valueOf(0), dao.getSafetyGroup("O'Brien-1").getContainNum());
		assertEquals(Integer.valueOf(1), dao.getSafetyGroup("O'Brien-2").getContainNum());
		assertEquals(2, dao.getChind("O'Brien").size());
	}

	@Test
	public void secretLevelTakesAnApostropheAndIsDeletedByItsExactName() throws Exception {
		TestServer.start();
		SecretLevelDao dao = new SecretLevelDao();
		SecretLevelInfo info = new SecretLevelInfo();
		info.setSecretLevelName("internal");
		dao.addSecretLevel(info);
		info.setSecretLevelName("internal use");
		// One name is a prefix of the other, so deleting by the exact name must leave the longer
		// one.
		dao.addSecretLevel(info);
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("SecretLevelName", "internal");
		String id = ((SecretLevelInfo) dao.findByPrecise(m).get(0)).getSecretLevelId();
		dao.update(Collections.singletonMap("SecretLevelDesc", "O'Brien's staff"), Collections.singletonMap("SecretLevelId", id));
		assertEquals("O'Brien's staff", dao.findById(id).getSecretLevelDesc());
		dao.delLoginRegister(m, true);
		assertNull(dao.findById(id));
		assertEquals(1, dao.findByPrecise(Collections.singletonMap("SecretLevelName", "internal use")).size());
	}
}
