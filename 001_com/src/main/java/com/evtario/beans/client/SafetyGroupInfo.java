/*
 * Describes one group record with its own id, a parentId naming another group, a policyId, a
 * startIp and endIp pair, flag strings and two Integer counters, all as plain mutable fields.
 * Nothing here walks the parent links or checks the range: each getter returns the last value set,
 * and null by default.
 */
package com.evtario.beans.client;

public class SafetyGroupInfo {
	private String safetyGroupId;
	private String policyId;
	private String safetyGroupName;
	/**
	 * parentId is only the id of another record as text; no check here stops a group from naming
	 * itself or forming a loop, so code that climbs parents must guard against that.
	 */
	private String parentId;
	private String directoryTier;
	private String directoryFlag;
	private String reserveField01;
	private String reserveField02;
	/**
	 * state, isSystemDefault and isDeleted are strings whose meaning depends on the values callers
	 * write; this class neither defaults nor validates them.
	 */
	private String state;
	private String isSystemDefault;
	private String isDeleted;
	/**
	 * startIp and endIp are free strings with no format or order check, so a range whose endIp
	 * sorts below startIp is accepted and stored unchanged.
	 */
	private String startIp;
	private String endIp;
	private String safetyGroupDesc;
	private String admin;
	/**
	 * containNum and orderId are Integer and may be null; unboxing either, or sorting by orderId
	 * in natural order, throws NullPointerException when one is unset.
	 */
	private Integer containNum;
	private Integer orderId;

	public String getSafetyGroupId() {
		return safetyGroupId;
	}

	public void setSafetyGroupId(String safetyGroupId) {
		this.safetyGroupId = safetyGroupId;
	}

	public String getPolicyId() {
		return policyId;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public String getSafetyGroupName() {
		return safetyGroupName;
	}

	public void setSafetyGroupName(String safetyGroupName) {
		this.safetyGroupName = safetyGroupName;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getDirectoryTier() {
		return directoryTier;
	}

	public void setDirectoryTier(String directoryTier) {
		this.directoryTier = directoryTier;
	}

	public String getDirectoryFlag() {
		return directoryFlag;
	}

	public void setDirectoryFlag(String directoryFlag) {
		this.directoryFlag = directoryFlag;
	}

	public String getReserveField01() {
		return reserveField01;
	}

	public void setReserveField01(String reserveField01) {
		this.reserveField01 = reserveField01;
	}

	public String getReserveField02() {
		return reserveField02;
	}

	public void setReserveField02(String reserveField02) {
		this.reserveField02 = reserveField02;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getIsSystemDefault() {
		return isSystemDefault;
	}

	public void setIsSystemDefault(String isSystemDefault) {
		this.isSystemDefault = isSystemDefault;
	}

	public String getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getStartIp() {
		return startIp;
	}

	public void setStartIp(String startIp) {
		this.startIp = startIp;
	}

	public String getEndIp() {
		return endIp;
	}

	public void setEndIp(String endIp) {
		this.endIp = endIp;
	}

	public String getSafetyGroupDesc() {
		return safetyGroupDesc;
	}

	public void setSafetyGroupDesc(String safetyGroupDesc) {
		this.safetyGroupDesc = safetyGroupDesc;
	}

	public String getAdmin() {
		return admin;
	}

	public void setAdmin(String admin) {
		this.admin = admin;
	}

	public Integer getContainNum() {
		return containNum;
	}

	public void setContainNum(Integer containNum) {
		this.containNum = containNum;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
}
