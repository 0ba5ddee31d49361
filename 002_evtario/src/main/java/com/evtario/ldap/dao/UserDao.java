package com.evtario.ldap.dao;

import com.common.dao.BaseDAO;

import jEnable.util.JEConfig;

import java.util.List;

/** The directory users' rights in the server. */
public class UserDao extends BaseDAO {
	/** Gives each user the role of the server's ordinary users (setting syn.user.roleId), once. */
	public void addWFRole(List<String> userIds) throws Exception {
		String roleId = JEConfig.getValue("syn.user.roleId");
		for (String userId : userIds) {
			updateCommon("insert into Re_User_Role (UserID, RoleID) select ?, ? from dual"
					+ " where not exists (select 1 from Re_User_Role where UserID = ? and RoleID = ?)",
					new Object[] { userId, roleId, userId, roleId });
		}
	}
}
