package com.evtario.cache;

import com.common.dao.BaseDAO;
import com.evtario.beans.policy.PolicyInfo;
import com.evtario.dao.policy.PolicyDao;
import com.evtario.dao.policy.PolicyRelatingEncryptPolicyDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The security policies (table Policy) and, of each, the encryption policies it links
 * (PolicyRelatingEncryptPolicy), read once at start.
 */
public class PolicyCache {
	private static volatile Map<String, PolicyInfo> policies = new HashMap<String, PolicyInfo>();
	private static volatile Map<String, List> encryptPolicies = new HashMap<String, List>();

	public static void InitCache() throws Exception {
		PolicyDao policyDao = new PolicyDao();
		PolicyRelatingEncryptPolicyDao relatingDao = new PolicyRelatingEncryptPolicyDao();
		Map<String, PolicyInfo> p = new HashMap<String, PolicyInfo>();
		Map<String, List> e = new HashMap<String, List>();
		for (HashMap row : new BaseDAO().getCommonResults("select PolicyId from Policy")) {
			String policyId = (String) row.get("PolicyId");
			p.put(policyId, policyDao.getPolicyInfo(policyId));
			e.put(policyId, relatingDao.getAllEncryptPolicyList(policyId));
		}
		policies = p;
		encryptPolicies = e;
	}

	public static PolicyInfo getPolicy(String policyId) {
		return policies.get(policyId);
	}

	/** Maps with the keys encryptPolicyId and cypherKey, or null for an unknown policy. */
	public static List getEncryptPolicyList(String policyId) {
		return encryptPolicies.get(policyId);
	}
}
