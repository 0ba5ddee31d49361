/*
 * Carries an agent's request to UsersService as seven string fields with plain accessors: the
 * asking user and password, a department or logic group, two secret levels and queryUserName.
 * Nothing here checks or trims the values, and a field the XML lacks stays null.
 */
package com.evtario.servlet.service.servicebean.cdgfile;

/** What an agent asks UsersService (XML read by XStream). */
public class UsersServiceRequest {
	private String userId;
	private String passWord;
	private String organiseId;
	private String logicGroupId;
	private String secretLevel;
	private String queryUserName;
	private String userSecretLevel;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getPassWord() { return passWord; }
	public void setPassWord(String passWord) { this.passWord = passWord; }
	public String getOrganiseId() { return organiseId; }
	public void setOrganiseId(String organiseId) { this.organiseId = organiseId; }
	public String getLogicGroupId() { return logicGroupId; }
	public void setLogicGroupId(String logicGroupId) { this.logicGroupId = logicGroupId; }
	public String getSecretLevel() { return secretLevel; }
	public void setSecretLevel(String secretLevel) { this.secretLevel = secretLevel; }
	public String getQueryUserName() { return queryUserName; }
	public void setQueryUserName(String queryUserName) { this.queryUserName = queryUserName; }
	public String getUserSecretLevel() { return userSecretLevel; }
	public void setUserSecretLevel(String userSecretLevel) { this.userSecretLevel = userSecretLevel; }
}
