/*
 * Carries one per-user warning tally as a plain bean. It holds who raised the warnings (login name
 * and shown name), their department id and name, the alert type, a count and a time.
 */
package com.evtario.ta.localWarning.entity;

/**
 * How many warnings of a type one user raised (table EarlyWarningDetail); getTqjmCount sums the rows of alertType 2.
 */
public class EarlyWarningDetail {
	private String id;
	private String alertType;
	private String userName;
	private String userSurName;
	private String orgId;
	private String orgName;
	/**
	 * The count is an Integer, not an int, so an unset count is null; code that adds counts must
	 * deal with null before unboxing, or it throws NullPointerException.
	 */
	private Integer warnCount;
	/**
	 * The time is text, and no format is fixed by this class.
	 */
	private String warnTime;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getAlertType() { return alertType; }
	public void setAlertType(String alertType) { this.alertType = alertType; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getUserSurName() { return userSurName; }
	public void setUserSurName(String userSurName) { this.userSurName = userSurName; }
	public String getOrgId() { return orgId; }
	public void setOrgId(String orgId) { this.orgId = orgId; }
	public String getOrgName() { return orgName; }
	public void setOrgName(String orgName) { this.orgName = orgName; }
	public Integer getWarnCount() { return warnCount; }
	public void setWarnCount(Integer warnCount) { this.warnCount = warnCount; }
	public String getWarnTime() { return warnTime; }
	public void setWarnTime(String warnTime) { this.warnTime = warnTime; }
}
