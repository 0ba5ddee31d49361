package com.evtario.model.client;

import com.common.dao.BaseDAO;
import com.org.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Who examines whose requests (table ExaminationPerson: UserName, CensorName, AppType). */
public class ExaminationPersonModel {

	/** The censors of the applicant (login name) for a kind of request ("2" uninstall, "3" offline ...). */
	public List<User> getCensors(String userId, String appType) throws Exception {
		List<User> users = new ArrayList<User>();
		for (HashMap map : new BaseDAO().getCommonResults("select u.USER_ID, u.user_name, u.Email from WF_USER u, ExaminationPerson e"
				+ " where u.user_name=e.CensorName and e.UserName=? and e.AppType=? order by u.user_name", new Object[] { userId, appType })) {
			User user = new User();
			user.setUserId((String) map.get("USER_ID"));
			user.setUserName((String) map.get("user_name"));
			user.setEmail((String) map.get("Email"));
			users.add(user);
		}
		return users;
	}
}
