/*
 * Holds a user id, user name and surName together with an orgId and orgName as five String bean
 * properties that start as null. OrgService passes one in as the query argument and gets a list of
 * them back from the DAO.
 */
package com.evtario.ta.org.entity;

/** A user of a department as the grant pages list it. */
public class UserGroupInfo {
	private String userId;
	private String userName;
	private String surName;
	private String orgId;
	private String orgName;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getSurName() { return surName; }
	public void setSurName(String surName) { this.surName = surName; }
	public String getOrgId() { return orgId; }
	public void setOrgId(String orgId) { this.orgId = orgId; }
	public String getOrgName() { return orgName; }
	public void setOrgName(String orgName) { this.orgName = orgName; }
}
