package com.evtario.dao.user;

import com.common.dao.BaseDAO;

/** The departments that each administrator manages (table UserOrgRelation; UserId is WF_USER.USER_ID, OrgId "0" the whole tree). */
public class UserOrgRelationDao extends BaseDAO {
	public UserOrgRelationDao() {
		tableName = "UserOrgRelation";
	}

	/** True when the user manages the department. */
	public boolean getOrgIdForUserIDAndOrgId(String userId, String orgId) throws Exception {
		return getCommonResult("select OrgId from UserOrgRelation where UserId=? and OrgId=?", new Object[] { userId, orgId }) != null;
	}
}
