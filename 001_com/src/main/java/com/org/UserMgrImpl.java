package com.org;

import com.evtario.dao.user.UserOrgRelationDao;

/** The users' rights. */
public class UserMgrImpl {

	/** True for a system administrator: one who manages the whole tree (department "0"). */
	public boolean isSystemAdmin(User user) throws Exception {
		return user != null && new UserOrgRelationDao().getOrgIdForUserIDAndOrgId(user.getUserId(), "0");
	}
}
