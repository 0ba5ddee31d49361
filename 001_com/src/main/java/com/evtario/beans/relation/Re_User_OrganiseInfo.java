/*
 * Serializable holder for one user-to-department row: the user's ids and names sit beside the
 * department's id and name, so a list of these can be shown without a second lookup. Every field
 * is a String that starts null, and each setter stores what it is given with no check or trimming.
 */
package com.evtario.beans.relation;

import java.io.Serializable;

/** A user in a department (table Re_User_Organise); userEnterID is the login name, userName the name shown. */
public class Re_User_OrganiseInfo implements Serializable {
	/**
	 * Fixed at 1 so Java does not derive the serial version from the class shape, and a stored or
	 * sent instance still reads back after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String userID;
	private String userEnterID;
	private String userName;
	private String organiseID;
	private String organiseName;
	private String field01;
	private String field02;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }
	public String getUserEnterID() { return userEnterID; }
	public void setUserEnterID(String userEnterID) { this.userEnterID = userEnterID; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getOrganiseID() { return organiseID; }
	public void setOrganiseID(String organiseID) { this.organiseID = organiseID; }
	public String getOrganiseName() { return organiseName; }
	public void setOrganiseName(String organiseName) { this.organiseName = organiseName; }
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	public String getField02() { return field02; }
	public void setField02(String field02) { this.field02 = field02; }
}
