package com.evtario.dao.user;

import com.common.dao.BaseDAO;
import com.evtario.beans.user.LogicGroupInfo;
import com.org.User;

import java.util.List;

/** A user's logic groups and their members (tables LogicGroup, User_LogicGroup). */
public class LogicGroupDao extends BaseDAO {
	public LogicGroupDao() {
		tableName = "LogicGroup";
	}

	/** The users of the group. */
	public List<User> findUserListByLogicGroupId(String logicGroupId) throws Exception {
		return getBeanList("select " + UserDao.COLUMNS + " from WF_USER u, User_LogicGroup g where u.USER_NAME=g.USERID and g.LogicGroupId=? order by u.USER_NAME",
				new Object[] { logicGroupId }, User.class);
	}

	/** The groups that the user created. */
	public List<LogicGroupInfo> getLogicGroupList(String userName) throws Exception {
		return getBeanList("select * from LogicGroup where CreateUserId=? order by LogicGroupName", new Object[] { userName },
				LogicGroupInfo.class);
	}
}
