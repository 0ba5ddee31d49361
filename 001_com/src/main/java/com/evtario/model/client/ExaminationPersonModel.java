package com.evtario.model.client;

import com.common.dao.BaseDAO;
import com.evtario.dao.user.UserDao;
import com.org.User;

import java.util.List;

/**
 * The approvers of a user's applications (table ExaminationPerson: the approvers of each
 * department's applications of a type; 1 encrypted file, 2 uninstall, 3 offline, 7 file transfer).
 */
public class ExaminationPersonModel {

	/** The approvers of the departments of the user with that login name, for the application type. */
	public List<User> getCensors(String userName, String appType) throws Exception {
		return new BaseDAO().getBeanList("select distinct " + UserDao.COLUMNS + " from WF_USER u, ExaminationPerson e, Re_User_Organise r"
				+ " where u.USER_NAME=e.UserName and e.OrganiseID=r.OrganiseID and r.UserEnterID=? and e.AppType=? order by u.USER_NAME",
				new Object[] { userName, appType }, User.class);
	}
}
