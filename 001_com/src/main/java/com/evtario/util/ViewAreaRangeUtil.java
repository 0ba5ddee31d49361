package com.evtario.util;

import com.evtario.beans.user.OrganiseStructInfo;
import com.evtario.dao.user.OrganiseStructDao;
import com.evtario.dao.user.UserDao;
import com.org.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The users a user sees (the view range): those of the user's department and of every department under it. */
public class ViewAreaRangeUtil {

	public static List<User> getUserInfoByRange(User user) throws Exception {
		List<User> users = new ArrayList<User>();
		if (user == null || user.getOrganiseId() == null || "".equals(user.getOrganiseId())) {
			if (user != null) {
				users.add(user);
			}
			return users;
		}
		OrganiseStructDao orgDao = new OrganiseStructDao();
		List<String> orgIds = new ArrayList<String>();
		orgIds.add(user.getOrganiseId());
		for (int i = 0; i < orgIds.size(); i++) {
			for (OrganiseStructInfo child : orgDao.getChildren(orgIds.get(i))) {
				orgIds.add(child.getOrganiseId());
			}
		}
		Set<String> seen = new LinkedHashSet<String>();
		UserDao userDao = new UserDao();
		for (String orgId : orgIds) {
			for (User u : userDao.findByProperty("OrganiseId", orgId, "0")) {
				if (seen.add(u.getUserName())) {
					users.add(u);
				}
			}
		}
		return users;
	}
}
