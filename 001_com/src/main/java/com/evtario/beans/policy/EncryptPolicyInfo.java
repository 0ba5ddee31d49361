/*
 * Holds five String properties with plain accessors and no validation or defaults; each is null
 * until set.
 */
package com.evtario.beans.policy;

/**
 * An encryption policy (table EncryptPolicy).
 */
public class EncryptPolicyInfo {
	/**
	 * There is no separate id field, and nothing here requires encryptPolicyName to be unique or
	 * non-null.
	 */
	private String encryptPolicyName;
	private String policyContent;
	private String policyRelating;
	/**
	 * policyAction and policyType are free text, and the setters accept any value.
	 */
	private String policyAction;
	private String policyType;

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

	public String getPolicyAction() {
		return policyAction;
	}

	public void setPolicyAction(String policyAction) {
		this.policyAction = policyAction;
	}

	public String getPolicyType() {
		return policyType;
	}

	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}
}
