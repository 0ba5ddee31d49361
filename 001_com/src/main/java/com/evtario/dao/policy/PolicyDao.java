package com.evtario.dao.policy;

import com.common.dao.BaseDAO;
import com.evtario.beans.policy.PolicyInfo;

import java.util.List;

/**
 * The security policies (table Policy).
 */
public class PolicyDao extends BaseDAO {
	private static String tableName = "Policy";

	/** The first row that matches, or null. */
	public PolicyInfo getPolicyInfo(String policyId) throws Exception {
		List list = getBeanList("select * from " + tableName + " where PolicyId=?", new Object[] { policyId }, PolicyInfo.class);
		return list.isEmpty() ? null : (PolicyInfo) list.get(0);
	}
}
