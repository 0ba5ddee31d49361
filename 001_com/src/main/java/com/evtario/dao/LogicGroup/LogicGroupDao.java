package com.evtario.dao.LogicGroup;

import com.common.dao.BaseDAO;
import com.evtario.beans.LogicGroup.LogicGroupInfo;

import java.util.List;

/** The logic groups (table LogicGroup). */
public class LogicGroupDao extends BaseDAO {
	public LogicGroupDao() {
		tableName = "LogicGroup";
	}

	/** The groups that the user created (the user's personal groups), whatever the flag. */
	public List<LogicGroupInfo> findByCreateUserId(String userName, String flag) throws Exception {
		return getBeanList("select * from LogicGroup where CreateUserId=? order by LogicGroupName", new Object[] { userName },
				LogicGroupInfo.class);
	}
}
