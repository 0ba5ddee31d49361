/*
 * Holds one hand-over entry as a plain bean of ten properties. Each getter and setter stores or
 * returns the value unchanged.
 */
package com.evtario.vo.document;

/** A hand-over user as the pages show it. */
public class PermissionTransferVo {
	private String permissionTransferId;
	private String authorName;
	private String unitName;
	/**
	 * An int, so an unset value reads as 0. unitName, unitType, unitTypeName, permission,
	 * readTimes, startTime and endTime match CDGPermissionVo in name and type, so values can be
	 * copied across field for field.
	 */
	private int unitType;
	private String unitTypeName;
	private String permission;
	private String readTimes;
	private String startTime;
	private String endTime;
	/**
	 * An Integer, so it may be null. Writing getIsOwner() == 1 unboxes the value and throws
	 * NullPointerException when it is unset.
	 */
	private Integer isOwner;

	public String getPermissionTransferId() { return permissionTransferId; }
	public void setPermissionTransferId(String permissionTransferId) { this.permissionTransferId = permissionTransferId; }
	public String getAuthorName() { return authorName; }
	public void setAuthorName(String authorName) { this.authorName = authorName; }
	public String getUnitName() { return unitName; }
	public void setUnitName(String unitName) { this.unitName = unitName; }
	public int getUnitType() { return unitType; }
	public void setUnitType(int unitType) { this.unitType = unitType; }
	public String getUnitTypeName() { return unitTypeName; }
	public void setUnitTypeName(String unitTypeName) { this.unitTypeName = unitTypeName; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public String getReadTimes() { return readTimes; }
	public void setReadTimes(String readTimes) { this.readTimes = readTimes; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public Integer getIsOwner() { return isOwner; }
	public void setIsOwner(Integer isOwner) { this.isOwner = isOwner; }
}
