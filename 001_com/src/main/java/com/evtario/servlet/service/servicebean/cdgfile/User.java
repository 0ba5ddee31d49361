package com.evtario.servlet.service.servicebean.cdgfile;

/** A user as the agents see it: userId is the login name, userName the name shown. */
public class User {
	private String userId;
	private String userName;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
}
