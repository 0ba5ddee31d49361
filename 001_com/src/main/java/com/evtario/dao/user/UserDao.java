package com.evtario.dao.user;

import com.common.dao.BaseDAO;
import com.org.User;

import java.util.HashMap;

/** The users (table WF_USER); a user's name is its login name (user_name). */
public class UserDao extends BaseDAO {

	public UserDao() {
		tableName = "WF_USER";
	}

	static User toUser(HashMap map) {
		User user = new User();
		user.setUserId((String) map.get("USER_ID"));
		user.setUserName((String) map.get("user_name"));
		user.setEmail((String) map.get("Email"));
		return user;
	}

	/** The user whose id or login name is the argument, or null. */
	public User findUserById(String id) throws Exception {
		HashMap map = getCommonResult("select * from WF_USER where USER_ID=? or user_name=?", new Object[] { id, id });
		return map == null ? null : toUser(map);
	}

	/** The id of the user with that login name (or id), or null. */
	public String getId(String userName) throws Exception {
		User user = findUserById(userName);
		return user == null ? null : user.getUserId();
	}

	/** One column of the user with that login name, as text, or null. */
	public String get(String userName, String column) {
		if (!column.matches("\\w+")) {
			throw new IllegalArgumentException("column " + column);
		}
		try {
			HashMap map = getCommonResult("select " + column + " from WF_USER where user_name=?", new Object[] { userName });
			return map == null || map.get(column) == null ? null : map.get(column).toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
