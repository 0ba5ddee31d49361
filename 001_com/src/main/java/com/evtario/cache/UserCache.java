/*
 * Loads every WF_USER row into a map keyed by user name and answers lookups from that map. Before
 * the first InitCache the map is empty, so getUser returns null.
 */
package com.evtario.cache;

import com.common.dao.BaseDAO;
import com.org.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users (table WF_USER) by login name, read at start.
 */
public class UserCache {
	private static volatile Map<String, User> users = new HashMap<String, User>();

	public static void InitCache() throws Exception {
		List<User> list = new BaseDAO().getBeanList(
				"select USER_ID as userId, USER_NAME as userName, PolicyId as policyId from WF_USER", null, User.class);
		Map<String, User> u = new HashMap<String, User>();
		for (User user : list) {
			u.put(user.getUserName(), user);
		}
		// The volatile reference is swapped only after the new map is full, so readers see either
		// the old map or the complete new one. When two rows share a name, the later row wins.
		users = u;
	}

	public static User getUser(String userName) {
		return users.get(userName);
	}
}
