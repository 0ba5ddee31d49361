package com.org;

import java.io.Serializable;

/**
 * A user of the server (table WF_USER).
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String userName;
	private String policyId;
	private String email;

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

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
