/*
 * Holds the users service's reply as a plain bean: a message string, one organise record and two
 * user lists. Each field is read and written only through its getter and setter, with no checks
 * and no defaults, so any field stays null until it is set.
 */
package com.evtario.servlet.service.servicebean.cdgfile;

import java.util.ArrayList;

/** What UsersService answers (XML written by XStream). */
public class UsersServiceResponse {
	private String returnMessage;
	private UserOrganise userOrganise;
	/**
	 * Both lists are typed as ArrayList rather than List, so the setters accept only that class.
	 */
	private ArrayList<User> queryUserList;
	private ArrayList<User> logicGroupUserList;

	public String getReturnMessage() { return returnMessage; }
	public void setReturnMessage(String returnMessage) { this.returnMessage = returnMessage; }
	public UserOrganise getUserOrganise() { return userOrganise; }
	public void setUserOrganise(UserOrganise userOrganise) { this.userOrganise = userOrganise; }
	public ArrayList<User> getQueryUserList() { return queryUserList; }
	public void setQueryUserList(ArrayList<User> queryUserList) { this.queryUserList = queryUserList; }
	public ArrayList<User> getLogicGroupUserList() { return logicGroupUserList; }
	public void setLogicGroupUserList(ArrayList<User> logicGroupUserList) { this.logicGroupUserList = logicGroupUserList; }
}
