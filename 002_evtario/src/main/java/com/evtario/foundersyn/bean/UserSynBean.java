package com.evtario.foundersyn.bean;

/**
 * A user as the HR source gives it: userName the login name, surName the name shown, userState "2"
 * for one who left; field02/field03 the directory DN and host when the user comes from a directory.
 */
public class UserSynBean {
	private String userId;
	private String userName;
	private String surName;
	private String organiseId;
	private String organiseName;
	private String email;
	private String userState;
	private String mobile;
	private String sex;
	private String field02;
	private String field03;
	private String password;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getSurName() { return surName; }
	public void setSurName(String surName) { this.surName = surName; }
	public String getOrganiseId() { return organiseId; }
	public void setOrganiseId(String organiseId) { this.organiseId = organiseId; }
	public String getOrganiseName() { return organiseName; }
	public void setOrganiseName(String organiseName) { this.organiseName = organiseName; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getUserState() { return userState; }
	public void setUserState(String userState) { this.userState = userState; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public void setSex(String sex) { this.sex = sex; }
	public String getField02() { return field02; }
	public void setField02(String field02) { this.field02 = field02; }
	public String getField03() { return field03; }
	public void setField03(String field03) { this.field03 = field03; }
	public String getPassword() { return password; }
}
