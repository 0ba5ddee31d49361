package com.evtario.dao.system;

import com.common.dao.BaseDAO;
import com.evtario.beans.system.EntryptPolicyTypeInfo;

import java.util.List;

/**
 * The encryption policy types (table EncryptPolicyType); systemFlag "1" marks the types of the agent's side.
 */
public class EncryptPolicyTypeDao extends BaseDAO {
	private static String tableName = "EncryptPolicyType";

	/** The first row that matches, or null. */
	public EntryptPolicyTypeInfo findByEncryptPolicyTypeName(String encryptPolicyTypeName, String systemFlag) throws Exception {
		List list = getBeanList("select * from " + tableName + " where EncryptPolicyTypeName=? and SystemFlag=?", new Object[] { encryptPolicyTypeName, systemFlag }, EntryptPolicyTypeInfo.class);
		return list.isEmpty() ? null : (EntryptPolicyTypeInfo) list.get(0);
	}
}
