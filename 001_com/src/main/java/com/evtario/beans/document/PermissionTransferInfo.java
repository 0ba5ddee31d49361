/*
 * Keeps one record's values as plain mutable properties. Each getter returns the field as stored,
 * and each setter overwrites it with no check, conversion or copy. No method reads another field,
 * so callers can fill an instance in any order. Any field left unset keeps its Java default.
 */
package com.evtario.beans.document;

/** A user a user's rights go to when handed over (table PermissionTransfer); isOwner is Field10. */
public class PermissionTransferInfo {
	private String permissionTransferId;
	private String authorName;
	private String unitName;
	/**
	 * A primitive int, so an unset unit type reads as 0 and can never be null, unlike isOwner.
	 */
	private int unitType;
	private String permission;
	/**
	 * The three time values are Strings, and this class neither parses them nor checks their
	 * format.
	 */
	private String transferTime;
	private String readTimes;
	private String startTime;
	private String endTime;
	private String field06;
	/**
	 * A boxed Integer, so null stays distinct from 0; unboxing a null value into an int throws
	 * NullPointerException.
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
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public String getTransferTime() { return transferTime; }
	public void setTransferTime(String transferTime) { this.transferTime = transferTime; }
	public String getReadTimes() { return readTimes; }
	public void setReadTimes(String readTimes) { this.readTimes = readTimes; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public String getField06() { return field06; }
	public void setField06(String field06) { this.field06 = field06; }
	public Integer getIsOwner() { return isOwner; }
	public void setIsOwner(Integer isOwner) { this.isOwner = isOwner; }
}
