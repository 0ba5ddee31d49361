/*
 * Holds one policy's settings as nine String properties with plain accessors and no validation.
 * Flags, dates and disk settings are all text, so callers must interpret and compare them. Each
 * value is set independently, and no rule across fields is enforced.
 */
package com.evtario.beans.policy;

/**
 * A security policy (table Policy).
 */
public class PolicyInfo {
	private String policyName;
	/**
	 * The flags are Strings, not booleans, so tests on them compare text; "1" and "true" differ,
	 * and nothing here normalises them.
	 */
	private String offlineFlag;
	/**
	 * startDate and endDate are text. Nothing here checks that either one parses or that startDate
	 * comes before endDate.
	 */
	private String startDate;
	private String endDate;
	private String allowWhiteListFlag;
	private String hookType;
	/**
	 * diskOperate, diskOperateFileType and diskOperateTime are three separate strings, and no link
	 * among them is enforced.
	 */
	private String diskOperate;
	private String diskOperateFileType;
	private String diskOperateTime;

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getOfflineFlag() {
		return offlineFlag;
	}

	public void setOfflineFlag(String offlineFlag) {
		this.offlineFlag = offlineFlag;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getAllowWhiteListFlag() {
		return allowWhiteListFlag;
	}

	public void setAllowWhiteListFlag(String allowWhiteListFlag) {
		this.allowWhiteListFlag = allowWhiteListFlag;
	}

	public String getHookType() {
		return hookType;
	}

	public void setHookType(String hookType) {
		this.hookType = hookType;
	}

	public String getDiskOperate() {
		return diskOperate;
	}

	public void setDiskOperate(String diskOperate) {
		this.diskOperate = diskOperate;
	}

	public String getDiskOperateFileType() {
		return diskOperateFileType;
	}

	public void setDiskOperateFileType(String diskOperateFileType) {
		this.diskOperateFileType = diskOperateFileType;
	}

	public String getDiskOperateTime() {
		return diskOperateTime;
	}

	public void setDiskOperateTime(String diskOperateTime) {
		this.diskOperateTime = diskOperateTime;
	}
}
