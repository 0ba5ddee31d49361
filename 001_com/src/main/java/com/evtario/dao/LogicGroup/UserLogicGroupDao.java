package com.evtario.dao.LogicGroup;

import com.common.dao.BaseDAO;
import com.evtario.beans.LogicGroup.UserLogicGroupInfo;

import java.util.List;

/** The members of the logic groups (table User_LogicGroup). Flag "0" matches the value exactly, "1" as a part. */
public class UserLogicGroupDao extends BaseDAO {
	public UserLogicGroupDao() {
		tableName = "User_LogicGroup";
	}

	public List<UserLogicGroupInfo> findByLogicGroupId(String logicGroupId, String flag) throws Exception {
		boolean like = "1".equals(flag);
		return getBeanList("select * from User_LogicGroup where LogicGroupId " + (like ? "like ?" : "=?") + " order by USERNAME",
				new Object[] { like ? "%" + logicGroupId + "%" : logicGroupId }, UserLogicGroupInfo.class);
	}
}
