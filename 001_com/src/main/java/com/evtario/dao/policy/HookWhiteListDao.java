/*
 * Reads the HookWhiteList rows that belong to one policy.
 */
package com.evtario.dao.policy;

import com.common.dao.BaseDAO;
import com.evtario.beans.policy.HookWhiteListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The software lists of the policies (table HookWhiteList).
 */
public class HookWhiteListDao extends BaseDAO {
	private static String tableName = "HookWhiteList";

	public List<HookWhiteListInfo> getHookWhiteListList(String policyId) throws Exception {
		// The result is copied into a new ArrayList, sorted by ProgrameName. No matching rows
		// gives an empty list.
		return new ArrayList<HookWhiteListInfo>(getBeanList("select * from " + tableName + " where PolicyId=? order by ProgrameName", new Object[] { policyId }, HookWhiteListInfo.class));
	}
}
