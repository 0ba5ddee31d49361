package com.evtario.model.user;

import com.common.dao.BaseDAO;
import com.evtario.dao.client.ClientDao;
import com.evtario.beans.client.ClientInfo;
import com.evtario.dao.user.UserDao;
import com.org.User;

import java.util.HashMap;

public class UserModel {

	public static User findUserById(String id) throws Exception {
		return new UserDao().findUserById(id);
	}

	/** The condition limiting a column of applicants' names to those the censor examines (table ExaminationPerson). */
	public static String getExaminationUserItemsSQL(String censorId, String columnName) throws Exception {
		User censor = findUserById(censorId);
		String name = censor == null ? censorId : censor.getUserName();
		return columnName + " in (select UserName from ExaminationPerson where CensorName='" + name.replace("'", "''") + "')";
	}

	/** Whether the user is the one logged in on that client. */
	public static boolean isOnline(String clientId, String userName) throws Exception {
		ClientInfo client = new ClientDao().findClientById(clientId);
		return client != null && userName != null && userName.equals(client.getUserId());
	}

	/** Whether the user takes notices on the agent (WF_USER.OpenWhich is 1). */
	public boolean isSendNotice(String userName) {
		return "1".equals(new UserDao().get(userName, "OpenWhich"));
	}

	/** The user of the login name, or null. */
	public User findUserByName(String userName) throws Exception {
		HashMap map = new BaseDAO().getCommonResult("select * from WF_USER where USER_NAME=?", new Object[] { userName });
		if (map == null) {
			return null;
		}
		User user = new User();
		user.setUserId((String) map.get("USER_ID"));
		user.setUserName((String) map.get("USER_NAME"));
		user.setPolicyId((String) map.get("PolicyId"));
		return user;
	}
}
