package com.evtario.beans.system;

/**
 * An encryption policy type (table EncryptPolicyType) and the number the agents know it by.
 */
public class EntryptPolicyTypeInfo {
	private Integer identifier;

	public Integer getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Integer identifier) {
		this.identifier = identifier;
	}
}
