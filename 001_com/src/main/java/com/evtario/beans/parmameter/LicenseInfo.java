package com.evtario.beans.parmameter;

/**
 * The imported licence (table License). startTime holds CDGUtil.encode of
 * "type|unique code|pin"; cloudId the encoded cloud id.
 */
public class LicenseInfo {
	private String licenseId;
	private String startTime;
	private String cloudId;

	public String getLicenseId() {
		return licenseId;
	}

	public void setLicenseId(String licenseId) {
		this.licenseId = licenseId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getCloudId() {
		return cloudId;
	}

	public void setCloudId(String cloudId) {
		this.cloudId = cloudId;
	}
}
