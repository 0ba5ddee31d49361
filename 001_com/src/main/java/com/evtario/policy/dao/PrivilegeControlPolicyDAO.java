package com.evtario.policy.dao;

import com.common.dao.BaseDAO;
import com.evtario.policy.bean.PrivilegeControlPolicy;

import java.util.List;

/**
 * The file types each policy lets users make protected files of (table PrivilegeControlPolicy).
 */
public class PrivilegeControlPolicyDAO extends BaseDAO {
	private static String tableName = "PrivilegeControlPolicy";

	/** The first row that matches, or null. */
	public PrivilegeControlPolicy getPrivilegeControlPolicyByPolicyId(String policyId) throws Exception {
		List list = getBeanList("select * from " + tableName + " where PolicyId=?", new Object[] { policyId }, PrivilegeControlPolicy.class);
		return list.isEmpty() ? null : (PrivilegeControlPolicy) list.get(0);
	}
}
