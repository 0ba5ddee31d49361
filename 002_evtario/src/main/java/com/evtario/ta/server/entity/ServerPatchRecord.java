/*
 * Holds one patch record. Its patchStatus moves through the text codes as the patch is fetched,
 * checked and upgraded, and PatchUpgradeListener sets it from "2" back to "1" on roll back. The
 * patch name also links the record to the zip on disk, because the listener matches records to
 * files by name.
 */
package com.evtario.ta.server.entity;

import java.util.Date;

/**
 * A server patch (table ServerPatchRecord). patchStatus: 0 fetched, 1 checked, 2 upgraded.
 */
public class ServerPatchRecord {
	private String id;
	private String patchId;
	/**
	 * PatchUpgradeListener finds a record by comparing this value exactly with the bare file name
	 * of the event's patch. The zip is copied and unpacked under this same name.
	 */
	private String patchName;
	private String projectType;
	private String projectVersion;
	private String patchDesc;
	/**
	 * Unlike the textual times in the other beans this is a Date; ServerPatchRecordServiceImpl
	 * sorts its lists by it, newest first.
	 */
	private Date createTime;
	private String patchSize;
	private String suitMinVersion;
	private String suitMaxVersion;
	/**
	 * Compared as text. getUpdateVersion selects only rows with '2', and updateServerPatchRecord
	 * can set one value on every row but one.
	 */
	private String patchStatus;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getPatchId() { return patchId; }
	public void setPatchId(String patchId) { this.patchId = patchId; }
	public String getPatchName() { return patchName; }
	public void setPatchName(String patchName) { this.patchName = patchName; }
	public String getProjectType() { return projectType; }
	public void setProjectType(String projectType) { this.projectType = projectType; }
	public String getProjectVersion() { return projectVersion; }
	public void setProjectVersion(String projectVersion) { this.projectVersion = projectVersion; }
	public String getPatchDesc() { return patchDesc; }
	public void setPatchDesc(String patchDesc) { this.patchDesc = patchDesc; }
	public Date getCreateTime() { return createTime; }
	public void setCreateTime(Date createTime) { this.createTime = createTime; }
	public String getPatchSize() { return patchSize; }
	public void setPatchSize(String patchSize) { this.patchSize = patchSize; }
	public String getSuitMinVersion() { return suitMinVersion; }
	public void setSuitMinVersion(String suitMinVersion) { this.suitMinVersion = suitMinVersion; }
	public String getSuitMaxVersion() { return suitMaxVersion; }
	public void setSuitMaxVersion(String suitMaxVersion) { this.suitMaxVersion = suitMaxVersion; }
	public String getPatchStatus() { return patchStatus; }
	public void setPatchStatus(String patchStatus) { this.patchStatus = patchStatus; }
}
