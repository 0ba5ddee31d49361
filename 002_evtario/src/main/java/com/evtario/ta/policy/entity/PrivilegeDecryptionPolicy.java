/*
 * Holds one policy row as text properties with plain getters and setters, tied to a role by
 * roleId. No field is checked or converted.
 */
package com.evtario.ta.policy.entity;

/**
 * A privileged decryption policy of a role (table PrivilegeDecryptionPolicy).
 */
public class PrivilegeDecryptionPolicy {
	private String id;
	private String roleId;
	private String policyName;
	private String privilegedfileType;
	/**
	 * The update time is text, not a Date, so its format is set by whoever fills it and comparing
	 * two values compares strings.
	 */
	private String updateTime;
	private String userid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getPrivilegedfileType() {
		return privilegedfileType;
	}

	public void setPrivilegedfileType(String privilegedfileType) {
		this.privilegedfileType = privilegedfileType;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
