/*
 * Tests SystemEncryptPolicyDao. The first test clears the table, adds two policies, reads them
 * back as a list, a page and by id, then updates and deletes them. The second test maps a raw
 * column-keyed row straight to a bean. Policies are ordered by priority, and a new one goes after
 * the current last priority. getDriveParameter returns the policy named "drive" and returns null
 * once none is left.
 */
package com.evtario.dao.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtario.beans.system.SystemEncryptPolicyInfo;
import com.evtario.test.TestServer;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class SystemEncryptPolicyDaoTest {

	/**
	 * Only the name and the key vary between policies, so assertions can tell rows apart by these
	 * two fields.
	 */
	private static SystemEncryptPolicyInfo policy(String name, String key) {
		SystemEncryptPolicyInfo info = new SystemEncryptPolicyInfo();
		info.setEncryptPolicyName(name);
		info.setPolicyContent("*.doc");
		info.setPolicyRelating("word.exe");
		info.setActive("encrypt");
		info.setPolicyType("disk");
		info.setCypherKey(key);
		return info;
	}

	@Test
	public void policiesAreAddedAfterTheLastPriorityListedUpdatedAndDeleted() throws Exception {
		TestServer.start();
		// Emptying the table first makes the priorities start from a known state, so the priority
		// 1 checked below is predictable.
		TestServer.sql("delete from SystemEncryptPolicy");
		SystemEncryptPolicyDao dao = new SystemEncryptPolicyDao();
		dao.addSystemEncryptPolicy(policy("drive", "k1"));
		dao.addSystemEncryptPolicy(policy("mail", "k2"));

		List<SystemEncryptPolicyInfo> list = dao.getSystemEncryptPolicyList();
		assertEquals(2, list.size());
		assertEquals("drive", list.get(0).getEncryptPolicyName());
		// The second policy added is listed second with priority 1, one place after the first.
		assertEquals(Integer.valueOf(1), list.get(1).getPrority());
		assertEquals("k2", list.get(1).getCypherKey());
		assertEquals("disk", list.get(1).getPolicyType());
		// Page 1 holds both policies, so the page size is at least two.
		assertEquals(2, dao.getSystemEncryptPolicyList(1).getRecords().size());

		SystemEncryptPolicyInfo drive = dao.getDriveParameter();
		assertEquals("drive", drive.getEncryptPolicyName());
		drive.setCypherKey("k3");
		dao.updateDriveParameter(drive);
		assertEquals("k3", dao.getSystemEncryptPolicy(drive.getSystemEncryptPolicyId()).getCypherKey());

		dao.delSystemEncryptPolicy(drive.getSystemEncryptPolicyId());
		dao.delSystemEncryptPolicy(list.get(1).getSystemEncryptPolicyId());
		// Both policies are gone, so no drive policy is left and null comes back instead of an
		// error.
		assertNull(dao.getDriveParameter());
	}

	@Test
	public void aRowsPolicyOptionIsReadBesideItsKey() {
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("CypherKey", "k1");
		row.put("PolicyOption", "2");
		// The map keys are column names ("CypherKey", "PolicyOption"), and MapToInfo copies each
		// one into the bean field with the matching name.
		SystemEncryptPolicyInfo info = new SystemEncryptPolicyDao().MapToInfo(row);
		assertEquals("k1", info.getCypherKey());
		assertEquals("2", info.getPolicyOption());
	}
}
