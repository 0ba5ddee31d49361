package com.evtario.dao.device;

import com.common.dao.BaseDAO;
import com.evtario.beans.device.SecureUsbPolicyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Secure USB policies (table SecureUsbPolicy); Field06 holds the user policy id they belong to.
 */
public class SecureUsbPolicyDao extends BaseDAO {

	public SecureUsbPolicyDao() {
		this.tableName = "SecureUsbPolicy";
	}

	/** The policies whose columns (the map's keys) equal the map's values. */
	public List<SecureUsbPolicyInfo> findByPrecise(Map condition) throws Exception {
		StringBuffer sql = new StringBuffer("select * from " + this.tableName);
		List params = new ArrayList();
		for (Iterator it = condition.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			sql.append(params.isEmpty() ? " where " : " and ").append(entry.getKey()).append("=?");
			params.add(entry.getValue());
		}
		List<SecureUsbPolicyInfo> list = new ArrayList<SecureUsbPolicyInfo>();
		HashMap[] results = getCommonResults(sql.toString(), params);
		for (int i = 0; i < results.length; i++) {
			SecureUsbPolicyInfo info = new SecureUsbPolicyInfo();
			info.setExpireDate(results[i].get("ExpireDate") != null ? (String) results[i].get("ExpireDate") : "");
			list.add(info);
		}
		return list;
	}
}
