/*
 * Walks PrivilegeDecryptionPolicyDao through save, search, update and delete of decryption
 * policies tied to roles. It uses the DAO from the Spring context after TestServer.start; d1 and
 * d2 belong to r1 and d3 to r2.
 */
package com.evtario.ta.policy.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evtario.ta.base.model.PageInfo;
import com.evtario.ta.policy.entity.PrivilegeDecryptionPolicy;
import com.evtario.ta.util.SpringContextUtil;
import com.evtario.test.TestServer;

import org.junit.Test;

public class PrivilegeDecryptionPolicyDaoTest {

	/**
	 * Builds a policy with a fixed update time and user. Null arguments leave fields unset, so the
	 * searches below filter only on what is given.
	 */
	private static PrivilegeDecryptionPolicy policy(String id, String role, String name, String types) {
		PrivilegeDecryptionPolicy p = new PrivilegeDecryptionPolicy();
		p.setId(id);
		p.setRoleId(role);
		p.setPolicyName(name);
		p.setPrivilegedfileType(types);
		p.setUpdateTime("2026-12-01 10:00:00");
		p.setUserid("admin");
		return p;
	}

	@Test
	public void policiesOfRolesAreSavedSearchedUpdatedAndDeleted() throws Exception {
		TestServer.start();
		PrivilegeDecryptionPolicyDao dao = SpringContextUtil.getBean(PrivilegeDecryptionPolicyDao.class);
		// Adding returns the policy's id.
		assertEquals("d1", dao.addPrivilegeDecryptionPolicy(policy("d1", "r1", "Design", "dwg,pdf")));
		dao.addPrivilegeDecryptionPolicy(policy("d2", "r1", "Office", "doc"));
		dao.addPrivilegeDecryptionPolicy(policy("d3", "r2", "Drawings", "dwg"));

		PageInfo page = new PageInfo();
		// Filtering on file type "dwg" matches d1 ("dwg,pdf") and d3 ("dwg"), so the list size and
		// the page total are both 2.
		assertEquals(2, dao.getPrivilegeDecryptionPolicyList(policy(null, null, null, "dwg"), page).size());
		assertEquals(2, page.getTotal());
		assertEquals("d3", dao.getPrivilegeDecryptionPolicyBy(null, policy(null, null, null, "dwg"), null).get(0).getId());
		assertEquals(1, dao.getPrivilegeDecryptionPolicyBy("d2", policy(null, "r1", "Off", null), null).size());

		PrivilegeDecryptionPolicy d2 = dao.getPrivilegeDecryptionPolicyById("d2");
		d2.setPrivilegedfileType("doc,xls");
		// Update reports false when no row has the given id.
		assertTrue(dao.updatePrivilegeDecryptionPolicyById(d2));
		assertFalse(dao.updatePrivilegeDecryptionPolicyById(policy("none", "r1", "x", "y")));
		assertEquals("doc,xls", dao.getPrivilegeDecryptionPolicyById("d2").getPrivilegedfileType());
		assertEquals(2, dao.getPrivilegeDecryptionPolicyByroleId("r1").size());
		assertEquals(3, dao.getPrivilegeDecryptionPolicyByPolicyName("Design", "r1").size());

		// Delete takes a comma-separated id list; after both calls neither role has policies left.
		dao.delPrivilegeDecryptionPolicy("d1,d2");
		dao.delPrivilegeDecryptionPolicy("d3");
		assertNull(dao.getPrivilegeDecryptionPolicyById("d3"));
		assertEquals(0, dao.getPrivilegeDecryptionPolicyByroleId("r1").size());
	}
}
