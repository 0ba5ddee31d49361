package com.evtario.dao.system;

import com.common.dao.BaseDAO;
import com.evtario.beans.system.PolicyActionInfo;

import java.util.List;

/**
 * The policy actions (table PolicyAction); systemFlag "1" marks the actions of the agent's side.
 */
public class PolicyActionDao extends BaseDAO {
	private static String tableName = "PolicyAction";

	/** The first row that matches, or null. */
	public PolicyActionInfo findByPolicyActionName(String policyActionName, String systemFlag) throws Exception {
		List list = getBeanList("select * from " + tableName + " where PolicyActionName=? and SystemFlag=?", new Object[] { policyActionName, systemFlag }, PolicyActionInfo.class);
		return list.isEmpty() ? null : (PolicyActionInfo) list.get(0);
	}
}
