package com.evtario.model.policy;

import com.common.dao.BaseDAO;

/**
 * The encryption policies (table EncryptControlPolicy).
 */
public class EncryptPolicyModel extends BaseDAO {

	/** Gives every encryption control policy this key. */
	public void setEncryptControlPolicy(String policyKey) throws Exception {
		updateCommon("update EncryptControlPolicy set policyKey=?", new Object[] { policyKey });
	}
}
