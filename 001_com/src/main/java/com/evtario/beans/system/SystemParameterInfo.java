package com.evtario.beans.system;

/**
 * The system parameters (table SystemParameter); the agents compare policyModifySequence with theirs.
 */
public class SystemParameterInfo {
	private String debugFlag;
	private Integer policyModifySequence;

	public String getDebugFlag() {
		return debugFlag;
	}

	public void setDebugFlag(String debugFlag) {
		this.debugFlag = debugFlag;
	}

	public Integer getPolicyModifySequence() {
		return policyModifySequence;
	}

	public void setPolicyModifySequence(Integer policyModifySequence) {
		this.policyModifySequence = policyModifySequence;
	}
}
