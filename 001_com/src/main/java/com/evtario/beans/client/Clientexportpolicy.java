/*
 * Holds one record of user, client and policy values as plain mutable strings, read and written
 * only through paired getters and setters with no checks or conversion. Every field starts as null
 * and each setter stores exactly the reference it is given, so callers must handle null
 * themselves.
 */
package com.evtario.beans.client;

/**
 * The export policy of a user on a client (table Clientexportpolicy).
 */
public class Clientexportpolicy {
	private String userId;
	private String userName;
	private String surName;
	private String clientid;
	private String password;
	/**
	 * policyid and policyname are two independent fields; nothing here keeps the name matching the
	 * id, so setting one never updates the other.
	 */
	private String policyid;
	private String policyname;
	/**
	 * field01 to field05 have no fixed meaning in this class; whatever a caller stores is returned
	 * unchanged.
	 */
	private String field01;
	private String field02;
	private String field03;
	private String field04;
	private String field05;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSurName() {
		return surName;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	public String getClientid() {
		return clientid;
	}

	public void setClientid(String clientid) {
		this.clientid = clientid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPolicyid() {
		return policyid;
	}

	public void setPolicyid(String policyid) {
		this.policyid = policyid;
	}

	public String getPolicyname() {
		return policyname;
	}

	public void setPolicyname(String policyname) {
		this.policyname = policyname;
	}

	public String getField01() {
		return field01;
	}

	public void setField01(String field01) {
		this.field01 = field01;
	}

	public String getField02() {
		return field02;
	}

	public void setField02(String field02) {
		this.field02 = field02;
	}

	public String getField03() {
		return field03;
	}

	public void setField03(String field03) {
		this.field03 = field03;
	}

	public String getField04() {
		return field04;
	}

	public void setField04(String field04) {
		this.field04 = field04;
	}

	public String getField05() {
		return field05;
	}

	public void setField05(String field05) {
		this.field05 = field05;
	}
}
