/*
 * Carries one file right between server and pages as a plain bean of thirteen properties. Each
 * getter and setter stores or returns the value with no check or conversion. All of them are
 * Strings except unitType, which is an int.
 */
package com.evtario.vo.document;

/** A right on a file as the pages show and send it. */
public class CDGPermissionVo {
	private String permissionId;
	private String fileId;
	private String accreditId;
	private String permission;
	private String unitName;
	/**
	 * Being an int, an unset unitType reads as 0 and cannot be told from a real 0. Nothing here
	 * keeps unitTypeName in step with it.
	 */
	private int unitType;
	private String unitTypeName;
	/**
	 * Kept as text, like startTime and endTime. Nothing here parses or checks them, so whatever
	 * format the caller sets is kept as is.
	 */
	private String readTimes;
	private String startTime;
	private String endTime;
	/**
	 * A String here, while DocVo holds dirOrFile as an Integer, so copying between the two needs a
	 * conversion.
	 */
	private String dirOrFile;
	private String deleteType;
	private String userName;

	public String getPermissionId() { return permissionId; }
	public void setPermissionId(String permissionId) { this.permissionId = permissionId; }
	public String getFileId() { return fileId; }
	public void setFileId(String fileId) { this.fileId = fileId; }
	public String getAccreditId() { return accreditId; }
	public void setAccreditId(String accreditId) { this.accreditId = accreditId; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public String getUnitName() { return unitName; }
	public void setUnitName(String unitName) { this.unitName = unitName; }
	public int getUnitType() { return unitType; }
	public void setUnitType(int unitType) { this.unitType = unitType; }
	public String getUnitTypeName() { return unitTypeName; }
	public void setUnitTypeName(String unitTypeName) { this.unitTypeName = unitTypeName; }
	public String getReadTimes() { return readTimes; }
	public void setReadTimes(String readTimes) { this.readTimes = readTimes; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public String getDirOrFile() { return dirOrFile; }
	public void setDirOrFile(String dirOrFile) { this.dirOrFile = dirOrFile; }
	public String getDeleteType() { return deleteType; }
	public void setDeleteType(String deleteType) { this.deleteType = deleteType; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
}
