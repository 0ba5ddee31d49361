package com.org;

import com.evtario.dao.user.UserDao;

public class UserMgrImpl {

	/** Whether the user is a system administrator (WF_USER.UserType 0). */
	public boolean isSystemAdmin(User user) {
		return user != null && "0".equals(new UserDao().get(user.getUserName(), "UserType"));
	}
}
