package com.evtario.dao.LogicGroup;

import com.common.dao.BaseDAO;
import com.evtario.beans.LogicGroup.LogicGroupInfo;

import java.util.List;

/** The logic groups (table LogicGroup). Flag "0" matches the value exactly, "1" as a part. */
public class LogicGroupDao extends BaseDAO {
	public LogicGroupDao() {
		tableName = "LogicGroup";
	}

	/** The groups that the user created (the user's personal groups). */
	public List<LogicGroupInfo> findByCreateUserId(String userName, String flag) throws Exception {
		boolean like = "1".equals(flag);
		return getBeanList("select * from LogicGroup where CreateUserId " + (like ? "like ?" : "=?") + " order by LogicGroupName",
				new Object[] { like ? "%" + userName + "%" : userName }, LogicGroupInfo.class);
	}
}
