package com.evtario.dao.policy;

import com.common.dao.BaseDAO;

import java.util.Arrays;
import java.util.List;

/**
 * The encryption policies linked to each policy, and the key each link uses (table
 * PolicyRelatingEncryptPolicy).
 */
public class PolicyRelatingEncryptPolicyDao extends BaseDAO {
	private static String tableName = "PolicyRelatingEncryptPolicy";

	/** Maps with the keys encryptPolicyId and cypherKey. */
	public List getAllEncryptPolicyList(String policyId) throws Exception {
		return Arrays.asList(getCommonResults("select EncryptPolicyId as encryptPolicyId, CypherKey as cypherKey from " + tableName
				+ " where PolicyId=? order by EncryptPolicyId", new Object[] { policyId }));
	}
}
