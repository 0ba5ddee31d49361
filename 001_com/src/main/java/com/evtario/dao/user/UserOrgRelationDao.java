package com.evtario.dao.user;

import com.common.dao.BaseDAO;

import java.util.HashMap;

/**
 * The users' organisations (table Re_User_Organise).
 */
public class UserOrgRelationDao extends BaseDAO {

	/** True when the user belongs to the organisation. */
	public boolean getOrgIdForUserIDAndOrgId(String userId, String orgId) throws Exception {
		HashMap map = getCommonResult("select count(*) as num from Re_User_Organise where userEnterID=? and organiseID=?", new Object[] { userId, orgId });
		return ((Number) map.get("num")).intValue() > 0;
	}
}
