package com.evtario.dao.user;

import com.common.dao.BaseDAO;
import com.org.User;

import java.util.HashMap;
import java.util.List;

/**
 * The users (table WF_USER). A "user id" that the agents and the links send is the login name
 * (USER_NAME); the lookups by id accept the row id USER_ID as well.
 */
public class UserDao extends BaseDAO {
	public UserDao() {
		tableName = "WF_USER";
	}

	/** The columns of WF_USER for a User (the two with an underscore under their property's name). */
	public static final String COLUMNS = "u.*, u.USER_ID as userId, u.USER_NAME as userName";

	private List<User> find(String where, Object... params) throws Exception {
		return getBeanList("select " + COLUMNS + " from WF_USER u where " + where + " order by u.USER_NAME", params, User.class);
	}

	/** The user with that login name (or row id), or null. */
	public User findUserById(String id) throws Exception {
		List<User> users = find("USER_NAME=? or USER_ID=?", id, id);
		return users.isEmpty() ? null : users.get(0);
	}

	/** The users whose column equals the value (flag "0") or contains it (flag "1"). */
	public List<User> findByProperty(String property, String value, String flag) throws Exception {
		if (!property.matches("\\w+")) {
			throw new IllegalArgumentException(property);
		}
		if ("1".equals(flag)) {
			return find(property + " like ?", "%" + (value == null ? "" : value) + "%");
		}
		return find(property + "=?", value);
	}

	/** The users whose real name (SURNAME) equals (flag "0") or contains (flag "1") the name. */
	public List<User> findByUserRealName(String name, String flag) throws Exception {
		return findByProperty("SURNAME", name, flag);
	}

	/** The users whose name contains the text and whose secret level is at most the level. */
	public List<User> findUsersByNameAndsecretLevel(String level, String name) throws Exception {
		return find("SURNAME like ? and " + levelAtMost(), "%" + (name == null ? "" : name) + "%", level);
	}

	/** SQL for "the user's secret level (ReserveField04) is at most the given level". */
	static String levelAtMost() {
		return "cast(ReserveField04 as signed)<=cast(? as signed)";
	}

	/** The row id of the user with that login name. */
	public String getId(String userName) throws Exception {
		User user = findUserById(userName);
		return user == null ? null : user.getUserId();
	}

	/** One column of the user with that login name, as text. */
	public String get(String userName, String column) {
		if (!column.matches("\\w+")) {
			throw new IllegalArgumentException(column);
		}
		try {
			HashMap row = getCommonResult("select " + column + " from WF_USER where USER_NAME=?", new Object[] { userName });
			return row == null || row.get(column) == null ? null : row.get(column).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The users whose login name contains the text. */
	public List<User> getUsers(String userName) throws Exception {
		return findByProperty("USER_NAME", userName, "1");
	}
}
