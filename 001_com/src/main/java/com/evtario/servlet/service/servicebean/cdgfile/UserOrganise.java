/*
 * Pairs the user list and sub-department list of one department, using this package's User and
 * Organise beans; both lists stay null until set.
 */
package com.evtario.servlet.service.servicebean.cdgfile;

import java.util.ArrayList;

/** A department's users and sub-departments. */
public class UserOrganise {
	private ArrayList<User> userList;
	private ArrayList<Organise> organiseList;

	public ArrayList<User> getUserList() { return userList; }
	public void setUserList(ArrayList<User> userList) { this.userList = userList; }
	public ArrayList<Organise> getOrganiseList() { return organiseList; }
	public void setOrganiseList(ArrayList<Organise> organiseList) { this.organiseList = organiseList; }
}
