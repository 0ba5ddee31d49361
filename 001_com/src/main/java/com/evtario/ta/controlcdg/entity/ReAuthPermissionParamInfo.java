/*
 * Holds the eight string fields that a grant or hand-over request sends, as a plain bean with no
 * checks, defaults or parsing. Every value, including the permissions and the authorized users,
 * stays in the form in which it was set.
 */
package com.evtario.ta.controlcdg.entity;

/** What the grant and hand-over requests send. */
public class ReAuthPermissionParamInfo {
	private String cdgfileId;
	private String dirOrFile;
	private String operator;
	private String authorName;
	private String userName;
	private String permissions;
	/**
	 * The authorized users arrive as a single string, and this class does not split them into
	 * separate users.
	 */
	private String authorizedUsers;
	/**
	 * permType is free text, and no set of allowed values is enforced here.
	 */
	private String permType;

	public String getCdgfileId() { return cdgfileId; }
	public void setCdgfileId(String cdgfileId) { this.cdgfileId = cdgfileId; }
	public String getDirOrFile() { return dirOrFile; }
	public void setDirOrFile(String dirOrFile) { this.dirOrFile = dirOrFile; }
	public String getOperator() { return operator; }
	public void setOperator(String operator) { this.operator = operator; }
	public String getAuthorName() { return authorName; }
	public void setAuthorName(String authorName) { this.authorName = authorName; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getPermissions() { return permissions; }
	public void setPermissions(String permissions) { this.permissions = permissions; }
	public String getAuthorizedUsers() { return authorizedUsers; }
	public void setAuthorizedUsers(String authorizedUsers) { this.authorizedUsers = authorizedUsers; }
	public String getPermType() { return permType; }
	public void setPermType(String permType) { this.permType = permType; }
}
