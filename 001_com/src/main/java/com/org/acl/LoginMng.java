package com.org.acl;

import com.org.User;

import java.io.Serializable;

/**
 * The user logged in on a session (session attribute "loginMng").
 */
public class LoginMng implements Serializable {
	private static final long serialVersionUID = 1L;
	private User user;

	/** Logs the user in; an unknown user (null) is refused. */
	public void login(User user) {
		if (user == null) {
			throw new IllegalArgumentException("no such user");
		}
		this.user = user;
	}

	public void logout() {
		this.user = null;
	}

	public boolean isLogin() {
		return user != null;
	}

	public User getUser() {
		return user;
	}

	public String getUserName() {
		return user == null ? null : user.getUserName();
	}
}
