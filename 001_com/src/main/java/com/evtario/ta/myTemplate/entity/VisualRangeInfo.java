package com.evtario.ta.myTemplate.entity;

/** A node picked in a range tree: reType 1 a user, 2 a department; a closed parent stands for its sub-departments. */
public class VisualRangeInfo {
	private String orgId;
	private String orgName;
	private int reType;
	private String isParent;
	private String state;

	public String getOrgId() { return orgId; }
	public void setOrgId(String orgId) { this.orgId = orgId; }
	public String getOrgName() { return orgName; }
	public void setOrgName(String orgName) { this.orgName = orgName; }
	public int getReType() { return reType; }
	public void setReType(int reType) { this.reType = reType; }
	public String getIsParent() { return isParent; }
	public void setIsParent(String isParent) { this.isParent = isParent; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
}
