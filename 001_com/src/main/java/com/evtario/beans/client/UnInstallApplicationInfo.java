/*
 * Holds one record about a machine request: its ip, machineName and machineId, the userName, a
 * reason, review person and time, several flag strings and an applicateTime, all as mutable
 * strings with plain getters and setters. No field is derived from another and none is checked, so
 * every value is null until set and is returned exactly as stored.
 */
package com.evtario.beans.client;

public class UnInstallApplicationInfo {
	private String uniqueid;
	private String ip;
	private String machineName;
	private String machineId;
	private String userName;
	private String reason;
	private String examPerson;
	/**
	 * examTime and applicateTime are plain text with no parsing, so their format is whatever the
	 * caller writes.
	 */
	private String examTime;
	/**
	 * isApproval, hasExam, hasResponse and hasDeleted are independent strings; nothing here ties
	 * them together, so isApproval can be set while hasExam is still null.
	 */
	private String isApproval;
	private String hasExam;
	private String hasResponse;
	private String hasDeleted;
	private String field01;
	private String field02;
	private String applicateTime;

	public String getUniqueid() {
		return uniqueid;
	}

	public void setUniqueid(String uniqueid) {
		this.uniqueid = uniqueid;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getExamPerson() {
		return examPerson;
	}

	public void setExamPerson(String examPerson) {
		this.examPerson = examPerson;
	}

	public String getExamTime() {
		return examTime;
	}

	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}

	public String getIsApproval() {
		return isApproval;
	}

	public void setIsApproval(String isApproval) {
		this.isApproval = isApproval;
	}

	public String getHasExam() {
		return hasExam;
	}

	public void setHasExam(String hasExam) {
		this.hasExam = hasExam;
	}

	public String getHasResponse() {
		return hasResponse;
	}

	public void setHasResponse(String hasResponse) {
		this.hasResponse = hasResponse;
	}

	public String getHasDeleted() {
		return hasDeleted;
	}

	public void setHasDeleted(String hasDeleted) {
		this.hasDeleted = hasDeleted;
	}

	public String getField01() {
		return field01;
	}

	public void setField01(String field01) {
		this.field01 = field01;
	}

	public String getField02() {
		return field02;
	}

	public void setField02(String field02) {
		this.field02 = field02;
	}

	public String getApplicateTime() {
		return applicateTime;
	}

	public void setApplicateTime(String applicateTime) {
		this.applicateTime = applicateTime;
	}
}
