package com.evtario.model.relation;

import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.dao.relation.Re_User_OrganiseDao;
import com.evtario.dao.user.UserDao;
import com.org.User;

import java.util.ArrayList;
import java.util.List;

public class Re_User_OrganiseModel {
	private Re_User_OrganiseDao dao = new Re_User_OrganiseDao();

	/** The departments of the user with that login name. */
	public List<Re_User_OrganiseInfo> getListByUserEnterId(String userName) throws Exception {
		return dao.findByUserEnterId(userName);
	}

	/** The departments of the user with that row id (or login name). */
	public List<Re_User_OrganiseInfo> getListByUserId(String userId) throws Exception {
		User user = new UserDao().findUserById(userId);
		return new ArrayList<Re_User_OrganiseInfo>(user == null ? new ArrayList<Re_User_OrganiseInfo>() : dao.findByUserEnterId(user.getUserName()));
	}
}
