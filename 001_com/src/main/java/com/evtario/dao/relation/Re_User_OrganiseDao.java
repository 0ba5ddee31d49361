package com.evtario.dao.relation;

import com.common.dao.BaseDAO;
import com.evtario.beans.relation.Re_User_OrganiseInfo;

import java.util.List;

/** Which departments the users belong to (table Re_User_Organise). */
public class Re_User_OrganiseDao extends BaseDAO {
	public Re_User_OrganiseDao() {
		tableName = "Re_User_Organise";
	}

	/** The departments of the user with that login name. */
	public List<Re_User_OrganiseInfo> findByUserEnterId(String userName) throws Exception {
		return getBeanList("select * from Re_User_Organise where UserEnterID=? order by OrganiseName", new Object[] { userName },
				Re_User_OrganiseInfo.class);
	}

	/** The (first) department of the user with that login name, or null. */
	public Re_User_OrganiseInfo findById(String userName) throws Exception {
		List<Re_User_OrganiseInfo> list = findByUserEnterId(userName);
		return list.isEmpty() ? null : list.get(0);
	}
}
