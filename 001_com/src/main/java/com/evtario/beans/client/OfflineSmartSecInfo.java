/*
 * Carries one record about a machine (ip, machineName, machineId), a userName, a reason, a start
 * and end time, review fields, an applicateTime and flag strings, plus seven boxed Integer parts.
 * There is no logic: each getter returns what the matching setter last stored, and every field is
 * null until set. The flag fields isApproval, hasExam, hasResponse and hasDeleted are strings, so
 * their allowed values are fixed by whatever code fills them, not checked here.
 */
package com.evtario.beans.client;

public class OfflineSmartSecInfo {
	private String uniqueid;
	private String ip;
	private String machineName;
	private String reason;
	/**
	 * startTime, endTime, examTime and applicateTime are kept as text with no parsing or ordering
	 * check, so an endTime earlier than startTime is stored as is.
	 */
	private String startTime;
	private String endTime;
	private String examPerson;
	private String isApproval;
	private String hasExam;
	private String examTime;
	private String field01;
	private String field02;
	private String field03;
	private String machineId;
	private String hasResponse;
	private String applicateTime;
	private String userName;
	private String hasDeleted;
	/**
	 * The apply fields are Integer, not int, so each may be null; unboxing an unset one, as in int
	 * y = info.getApplyYear(), throws NullPointerException.
	 */
	private Integer applyYear;
	private Integer applyMonth;
	private Integer applyDay;
	private Integer applyHour;
	private Integer applyMin;
	private Integer applySec;
	/**
	 * yearMonthDay is stored on its own; nothing here derives it from applyYear, applyMonth and
	 * applyDay or from applicateTime, so these values can disagree unless the writer keeps them in
	 * step.
	 */
	private Integer yearMonthDay;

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

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getExamPerson() {
		return examPerson;
	}

	public void setExamPerson(String examPerson) {
		this.examPerson = examPerson;
	}

	/**
	 * Because isApproval is a String, its JavaBeans getter is getIsApproval rather than
	 * isIsApproval, and introspection reports the property as isApproval.
	 */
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

	public String getExamTime() {
		return examTime;
	}

	public void setExamTime(String examTime) {
		this.examTime = examTime;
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

	public String getField03() {
		return field03;
	}

	public void setField03(String field03) {
		this.field03 = field03;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public String getHasResponse() {
		return hasResponse;
	}

	public void setHasResponse(String hasResponse) {
		this.hasResponse = hasResponse;
	}

	public String getApplicateTime() {
		return applicateTime;
	}

	public void setApplicateTime(String applicateTime) {
		this.applicateTime = applicateTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHasDeleted() {
		return hasDeleted;
	}

	public void setHasDeleted(String hasDeleted) {
		this.hasDeleted = hasDeleted;
	}

	public Integer getApplyYear() {
		return applyYear;
	}

	public void setApplyYear(Integer applyYear) {
		this.applyYear = applyYear;
	}

	public Integer getApplyMonth() {
		return applyMonth;
	}

	public void setApplyMonth(Integer applyMonth) {
		this.applyMonth = applyMonth;
	}

	public Integer getApplyDay() {
		return applyDay;
	}

	public void setApplyDay(Integer applyDay) {
		this.applyDay = applyDay;
	}

	public Integer getApplyHour() {
		return applyHour;
	}

	public void setApplyHour(Integer applyHour) {
		this.applyHour = applyHour;
	}

	public Integer getApplyMin() {
		return applyMin;
	}

	public void setApplyMin(Integer applyMin) {
		this.applyMin = applyMin;
	}

	public Integer getApplySec() {
		return applySec;
	}

	public void setApplySec(Integer applySec) {
		this.applySec = applySec;
	}

	public Integer getYearMonthDay() {
		return yearMonthDay;
	}

	public void setYearMonthDay(Integer yearMonthDay) {
		this.yearMonthDay = yearMonthDay;
	}
}
