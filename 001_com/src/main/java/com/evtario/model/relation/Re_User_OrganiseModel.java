package com.evtario.model.relation;

import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.dao.relation.Re_User_OrganiseDao;

import java.util.List;

public class Re_User_OrganiseModel {
	private Re_User_OrganiseDao dao = new Re_User_OrganiseDao();

	/** The departments of the user with that login name. */
	public List<Re_User_OrganiseInfo> getListByUserEnterId(String userName) throws Exception {
		return dao.findByUserEnterId(userName);
	}
}
