/*
 * Maps a DISTRIBUTERESOURCEREL row that links a system to a resource, with its creation time,
 * status and three spare extend columns, as a plain bean with no logic.
 */
package com.evtario.ta.distribute.entity;

import java.util.Date;

/**
 * Which resources a distribution system holds (table DISTRIBUTERESOURCEREL).
 */
public class DistributeResourceRel {
	private String relId;
	private String sysId;
	private String resource;
	/**
	 * The same Date object passed to the setter is the one returned by the getter, so changes made
	 * to it through either side show through.
	 */
	private Date createTime;
	/**
	 * status is free text, and this class defines and checks no values for it.
	 */
	private String status;
	private String extend1;
	private String extend2;
	private String extend3;

	public String getRelId() { return relId; }
	public void setRelId(String relId) { this.relId = relId; }
	public String getSysId() { return sysId; }
	public void setSysId(String sysId) { this.sysId = sysId; }
	public String getResource() { return resource; }
	public void setResource(String resource) { this.resource = resource; }
	public Date getCreateTime() { return createTime; }
	public void setCreateTime(Date createTime) { this.createTime = createTime; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getExtend1() { return extend1; }
	public void setExtend1(String extend1) { this.extend1 = extend1; }
	public String getExtend2() { return extend2; }
	public void setExtend2(String extend2) { this.extend2 = extend2; }
	public String getExtend3() { return extend3; }
	public void setExtend3(String extend3) { this.extend3 = extend3; }
}
