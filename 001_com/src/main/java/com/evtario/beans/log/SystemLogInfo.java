/*
 * Holds one log entry as eight String properties, each with a plain getter and setter. Nothing is
 * validated, parsed or filled in automatically, so any field a caller does not set reads back as
 * null.
 */
package com.evtario.beans.log;

public class SystemLogInfo {
	private String logId;
	private String machineIp;
	private String machineName;
	private String userId;
	/**
	 * logOperation and targetId are free text here; this class does not decide which operations
	 * exist or what a targetId refers to.
	 */
	private String logOperation;
	private String targetId;
	/**
	 * createDate is a String, not a date type. The class does not stamp it, so callers must set it
	 * themselves.
	 */
	private String createDate;
	private String logMemo;

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getMachineIp() {
		return machineIp;
	}

	public void setMachineIp(String machineIp) {
		this.machineIp = machineIp;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLogOperation() {
		return logOperation;
	}

	public void setLogOperation(String logOperation) {
		this.logOperation = logOperation;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getLogMemo() {
		return logMemo;
	}

	public void setLogMemo(String logMemo) {
		this.logMemo = logMemo;
	}
}
