package com.evtario.model.user;

import com.common.dao.BaseDAO;
import com.org.User;

import java.util.HashMap;

/**
 * The users (table WF_USER).
 */
public class UserModel {

	/** The user of the login name, or null. */
	public User findUserByName(String userName) throws Exception {
		HashMap map = new BaseDAO().getCommonResult("select * from WF_USER where USER_NAME=?", new Object[] { userName });
		if (map == null) {
			return null;
		}
		User user = new User();
		user.setUserId((String) map.get("USER_ID"));
		user.setUserName((String) map.get("USER_NAME"));
		user.setPolicyId((String) map.get("PolicyId"));
		return user;
	}
}
