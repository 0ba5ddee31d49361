/*
 * Reads one policy's PrintPolicy rows as beans.
 */
package com.evtario.dao.policy;

import com.common.dao.BaseDAO;
import com.evtario.beans.policy.PrintPolicyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The print black and white lists of the policies (table PrintPolicy).
 */
public class PrintPolicyDao extends BaseDAO {
	private static String tableName = "PrintPolicy";

	public List<PrintPolicyInfo> getPrintPolicyList(String policyId) throws Exception {
		// Sorted by PrintPolicyType and then ProgramnName, so the entries of each list type come
		// out together.
		return new ArrayList<PrintPolicyInfo>(getBeanList("select * from " + tableName + " where PolicyId=? order by PrintPolicyType,ProgramnName", new Object[] { policyId }, PrintPolicyInfo.class));
	}
}
