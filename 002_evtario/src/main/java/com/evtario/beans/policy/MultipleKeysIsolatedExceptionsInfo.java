/*
 * Holds one exemption row as three strings that link a policy id to a process name. It has plain
 * getters and setters and makes no checks, so any field left unset stays null.
 */
package com.evtario.beans.policy;

/**
 * A process exempt from a policy's key isolation (table MultipleKeysIsolated).
 */
public class MultipleKeysIsolatedExceptionsInfo {
	private String id;
	private String policyId;
	private String processName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
}
