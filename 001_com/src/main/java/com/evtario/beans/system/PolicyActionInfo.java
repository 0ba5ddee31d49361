package com.evtario.beans.system;

/**
 * A policy action (table PolicyAction) and the number the agents know it by.
 */
public class PolicyActionInfo {
	private Integer identifier;

	public Integer getIdentifier() {
		return identifier;
	}

	public void setIdentifier(Integer identifier) {
		this.identifier = identifier;
	}
}
