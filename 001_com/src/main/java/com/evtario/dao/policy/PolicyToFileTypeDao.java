/*
 * Returns the FileType strings of one policy in ascending order.
 */
package com.evtario.dao.policy;

import com.common.dao.BaseDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The file types of each policy (table PolicyToFileType).
 */
public class PolicyToFileTypeDao extends BaseDAO {
	private static String tableName = "PolicyToFileType";

	public List<String> getFileTypes(String policyId) throws Exception {
		List<String> list = new ArrayList<String>();
		for (HashMap map : getCommonResults("select FileType from " + tableName + " where PolicyId=? order by FileType", new Object[] { policyId })) {
			// A row whose FileType is null is added as null. This line does not skip it.
			list.add((String) map.get("FileType"));
		}
		return list;
	}
}
