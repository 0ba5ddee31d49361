package com.evtario.model.user;

import com.evtario.beans.client.ClientInfo;
import com.evtario.dao.client.ClientDao;
import com.evtario.beans.relation.Re_User_OrganiseInfo;
import com.evtario.dao.relation.Re_User_OrganiseDao;
import com.evtario.dao.user.OrganiseStructDao;
import com.evtario.dao.user.UserDao;
import com.org.User;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The users as the services see them. A user whose secret level (ReserveField04) is above a
 * document's level is an "exception" user for that document.
 */
public class UserModel {
	private UserDao dao = new UserDao();
	private User user;

	/** True when the user's secret level is above the level (or the user is unknown). */
	public static boolean isException(String userName, String secretLevel) throws Exception {
		User user = new UserDao().findUserById(userName);
		return user == null || level(user) > Integer.parseInt(secretLevel.trim());
	}

	private static int level(User user) {
		try {
			return Integer.parseInt(user.getReserveField04().trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** The users of the department whose name contains userName ("" for all), kept or dropped by level. */
	private List<User> byOrganise(String userName, String organiseId, String secretLevel, boolean exception) throws Exception {
		List<User> users = new ArrayList<User>();
		for (User user : dao.findByProperty("OrganiseId", organiseId, "0")) {
			boolean nameMatches = userName == null || userName.length() == 0
					|| (user.getSurName() != null && user.getSurName().contains(userName)) || user.getUserName().contains(userName);
			boolean isException = secretLevel != null && secretLevel.trim().length() > 0 && level(user) > Integer.parseInt(secretLevel.trim());
			if (nameMatches && isException == exception) {
				users.add(user);
			}
		}
		return users;
	}

	/** The department's users that are not exception users for the level. */
	public List<User> findUserByOrganiseId(String userName, String organiseId, String secretLevel) throws Exception {
		return byOrganise(userName, organiseId, secretLevel, false);
	}

	/** The department's exception users for the level. */
	public List<User> findUserByOrganiseId2(String userName, String organiseId, String secretLevel) throws Exception {
		return byOrganise(userName, organiseId, secretLevel, true);
	}

	/** The department's users whose secret level is at most the level (all of them for no level). */
	public List<User> findUserByOrganiseIdAndsecretLevel(String userName, String organiseId, String secretLevel) throws Exception {
		return byOrganise(userName, organiseId, secretLevel, false);
	}

	public static User findUserById(String userName) throws Exception {
		return new UserDao().findUserById(userName);
	}

	public static User getUserByUserName(String userName) throws Exception {
		return new UserDao().findUserById(userName);
	}

	public User findUserByName(String userName) throws Exception {
		return dao.findUserById(userName);
	}

	/** True when the user takes notices (OpenWhich 1). */
	public boolean isSendNotice(String userName) throws Exception {
		return "1".equals(dao.get(userName, "OpenWhich"));
	}

	/**
	 * SQL for "the column names a user of a department that the approver examines"
	 * (table ExaminationPerson), to add to a where clause.
	 */
	public static String getExaminationUserItemsSQL(String censorName, String columnName) {
		return columnName + " in (select r.UserEnterID from Re_User_Organise r, ExaminationPerson e where r.OrganiseID=e.OrganiseID and e.UserName='"
				+ censorName.replace("'", "''") + "')";
	}

	/** Whether the user is the one logged in on that client. */
	public static boolean isOnline(String clientId, String userName) throws Exception {
		ClientInfo client = new ClientDao().findClientById(clientId);
		return client != null && userName != null && userName.equals(client.getUserId());
	}

	public void setUser(User user) {
		this.user = user;
	}

	/** Whether the user set by setUser may make protected files (Cdgpermission set and not 0). */
	public boolean isCDGCreator() {
		return user != null && user.getCdgpermission() != null && user.getCdgpermission().trim().length() > 0
				&& !"0".equals(user.getCdgpermission().trim());
	}

	/** Whether the user may give permissions on his protected files to users of other servers: a known maker of protected files. */
	public boolean canSpanCDG(String userName) throws Exception {
		setUser(dao.findUserById(userName));
		return isCDGCreator();
	}

	/** The ids of the user's departments and of all departments above them. */
	public String[] getPGroupNames(String userName) throws Exception {
		Set<String> ids = new LinkedHashSet<String>();
		for (String path : new OrganiseStructDao().getOrganisesPath(userName)) {
			for (String id : path.split("\\|")) {
				if (id.length() > 0) {
					ids.add(id);
				}
			}
		}
		for (Re_User_OrganiseInfo relation : new Re_User_OrganiseDao().findByUserEnterId(userName)) {
			ids.add(relation.getOrganiseID());
		}
		return ids.toArray(new String[ids.size()]);
	}

	/** The user's own key (his stored password), given to the file maker with the protected file. */
	public static String getUserKey(String userName) throws Exception {
		return new UserDao().get(userName, "Password");
	}
}
