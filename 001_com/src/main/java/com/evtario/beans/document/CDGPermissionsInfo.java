package com.evtario.beans.document;

/** A right of a user (UnitType 1) or a department (2) on a protected file or folder (table CDGPermissions). */
public class CDGPermissionsInfo {
	private String permissionId;
	private String fileId;
	private String unitName;
	private int unitType;
	private String permission;
	private String accreditId;
	private int isException;
	private int isUnderRoot;
	private String readTimes;
	private String startTime;
	private String endTime;
	private String curTime;
	private String field09;

	public String getPermissionId() { return permissionId; }
	public void setPermissionId(String permissionId) { this.permissionId = permissionId; }
	public String getFileId() { return fileId; }
	public void setFileId(String fileId) { this.fileId = fileId; }
	public String getUnitName() { return unitName; }
	public void setUnitName(String unitName) { this.unitName = unitName; }
	public int getUnitType() { return unitType; }
	public void setUnitType(int unitType) { this.unitType = unitType; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public String getAccreditId() { return accreditId; }
	public void setAccreditId(String accreditId) { this.accreditId = accreditId; }
	public int getIsException() { return isException; }
	public void setIsException(int isException) { this.isException = isException; }
	public int getIsUnderRoot() { return isUnderRoot; }
	public void setIsUnderRoot(int isUnderRoot) { this.isUnderRoot = isUnderRoot; }
	public String getReadTimes() { return readTimes; }
	public void setReadTimes(String readTimes) { this.readTimes = readTimes; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public String getCurTime() { return curTime; }
	public void setCurTime(String curTime) { this.curTime = curTime; }
	public String getField09() { return field09; }
	public void setField09(String field09) { this.field09 = field09; }
}
