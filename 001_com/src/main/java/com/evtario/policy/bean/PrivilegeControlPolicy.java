package com.evtario.policy.bean;

/**
 * The file types a policy lets users make protected files of (table PrivilegeControlPolicy), as *~~doc~~docx~.
 */
public class PrivilegeControlPolicy {
	private String policyId;
	private String fileType;

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
