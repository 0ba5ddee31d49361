package com.evtario.dao.policy;

import com.common.dao.BaseDAO;
import com.evtario.beans.policy.EncryptPolicyInfo;

import java.util.List;

/**
 * The encryption policies that policies link to (table EncryptPolicy).
 */
public class EncryptPolicyDao extends BaseDAO {
	private static String tableName = "EncryptPolicy";

	/** The first row that matches, or null. */
	public EncryptPolicyInfo findById(String encryptPolicyId) throws Exception {
		List list = getBeanList("select * from " + tableName + " where EncryptPolicyId=?", new Object[] { encryptPolicyId }, EncryptPolicyInfo.class);
		return list.isEmpty() ? null : (EncryptPolicyInfo) list.get(0);
	}
}
