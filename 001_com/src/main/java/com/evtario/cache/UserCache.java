package com.evtario.cache;

import com.common.dao.BaseDAO;

import java.util.HashMap;
import java.util.Map;

/** The server's users (WF_USER) kept in memory by login name; InitCache reads them again. */
public class UserCache {
	private static volatile Map<String, HashMap> users = new HashMap<String, HashMap>();

	public static void InitCache() throws Exception {
		Map<String, HashMap> map = new HashMap<String, HashMap>();
		for (HashMap row : new BaseDAO().getCommonResults("select * from WF_USER")) {
			map.put((String) row.get("USER_NAME"), row);
		}
		users = map;
	}
}
