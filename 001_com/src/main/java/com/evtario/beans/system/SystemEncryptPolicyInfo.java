/*
 * Carries one encryption policy row between the data layer and its callers: name, content,
 * relating text, key, option, type, priority and two reserve columns. Every field is a String or
 * an Integer, so any value never set reads back as null, and nothing here checks or converts what
 * is stored.
 */
package com.evtario.beans.system;

/**
 * A system encryption policy (table SystemEncryptPolicy).
 */
public class SystemEncryptPolicyInfo {
	private String systemEncryptPolicyId;
	private String encryptPolicyName;
	private String policyContent;
	private String policyRelating;
	/**
	 * Kept as a plain String exactly as set; the getter returns the same reference, so whoever
	 * builds or logs this object sees the key text.
	 */
	private String cypherKey;
	private String active;
	private String policyType;
	private String policyOption;
	/**
	 * This is a boxed Integer, so unboxing it into an int when no priority was set throws a
	 * NullPointerException. Compare it with equals rather than ==, because == only matches
	 * reliably inside the small Integer cache range.
	 */
	private Integer prority;
	private String reserveField01;
	private String reserveField02;

	public String getSystemEncryptPolicyId() {
		return systemEncryptPolicyId;
	}

	public void setSystemEncryptPolicyId(String systemEncryptPolicyId) {
		this.systemEncryptPolicyId = systemEncryptPolicyId;
	}

	public String getEncryptPolicyName() {
		return encryptPolicyName;
	}

	public void setEncryptPolicyName(String encryptPolicyName) {
		this.encryptPolicyName = encryptPolicyName;
	}

	public String getPolicyContent() {
		return policyContent;
	}

	public void setPolicyContent(String policyContent) {
		this.policyContent = policyContent;
	}

	public String getPolicyRelating() {
		return policyRelating;
	}

	public void setPolicyRelating(String policyRelating) {
		this.policyRelating = policyRelating;
	}

	public String getCypherKey() {
		return cypherKey;
	}

	public void setCypherKey(String cypherKey) {
		this.cypherKey = cypherKey;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}

	public String getPolicyOption() {
		return policyOption;
	}

	public void setPolicyOption(String policyOption) {
		this.policyOption = policyOption;
	}

	public Integer getPrority() {
		return prority;
	}

	public void setPrority(Integer prority) {
		this.prority = prority;
	}

	public String getReserveField01() {
		return reserveField01;
	}

	public void setReserveField01(String reserveField01) {
		this.reserveField01 = reserveField01;
	}

	public String getReserveField02() {
		return reserveField02;
	}

	public void setReserveField02(String reserveField02) {
		this.reserveField02 = reserveField02;
	}
}
