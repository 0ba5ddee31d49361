/*
 * Holds one permission row: the fileId it applies to, a unitName with an Integer unitType, the
 * permission string, an accreditId, a curTime, Integer flags and spare text fields. The start
 * time, end time and read times have no fields of their own, so the named accessors and the
 * field02 to field04 accessors are two views of the same three values. Everything else is a plain
 * getter and setter with no checks.
 */
package com.evtario.beans.document;

/** A row of CDGPermissions: the permission string of a user (UnitType 1) or department (2) on a protected file. */
public class CDGPermissionsInfo {
	private String permissionId;
	private String fileId;
	private String unitName;
	private String permission;
	private String accreditId;
	private String curTime;
	private String field01;
	private String field05;
	private String field06;
	private String field07;
	private String field08;
	private String field09;
	private String field10;
	/**
	 * unitType, isException, isUnderRoot and isDeleted are boxed Integers and null until set; a
	 * test such as getIsDeleted() == 1 unboxes and throws NullPointerException on a null value.
	 */
	private Integer unitType;
	private Integer isException;
	private Integer isUnderRoot;
	private Integer isDeleted;

	public String getPermissionId() { return permissionId; }
	public void setPermissionId(String permissionId) { this.permissionId = permissionId; }
	public String getFileId() { return fileId; }
	public void setFileId(String fileId) { this.fileId = fileId; }
	public String getUnitName() { return unitName; }
	public void setUnitName(String unitName) { this.unitName = unitName; }
	public String getPermission() { return permission; }
	/**
	 * permission is kept as one opaque string; this class does not parse or merge it, so combining
	 * rights is left to callers.
	 */
	public void setPermission(String permission) { this.permission = permission; }
	public String getAccreditId() { return accreditId; }
	public void setAccreditId(String accreditId) { this.accreditId = accreditId; }
	public String getCurTime() { return curTime; }
	public void setCurTime(String curTime) { this.curTime = curTime; }
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	public String getField05() { return field05; }
	public void setField05(String field05) { this.field05 = field05; }
	public String getField06() { return field06; }
	public void setField06(String field06) { this.field06 = field06; }
	public String getField07() { return field07; }
	public void setField07(String field07) { this.field07 = field07; }
	public String getField08() { return field08; }
	public void setField08(String field08) { this.field08 = field08; }
	public String getField09() { return field09; }
	public void setField09(String field09) { this.field09 = field09; }
	public String getField10() { return field10; }
	public void setField10(String field10) { this.field10 = field10; }
	public Integer getUnitType() { return unitType; }
	public void setUnitType(Integer unitType) { this.unitType = unitType; }
	public Integer getIsException() { return isException; }
	public void setIsException(Integer isException) { this.isException = isException; }
	public Integer getIsUnderRoot() { return isUnderRoot; }
	public void setIsUnderRoot(Integer isUnderRoot) { this.isUnderRoot = isUnderRoot; }
	public Integer getIsDeleted() { return isDeleted; }
	public void setIsDeleted(Integer isDeleted) { this.isDeleted = isDeleted; }
	// field02/field03/field04 hold the start time, end time and read times
	public String getStartTime() { return field02; }
	/**
	 * Writing through either name changes both: after setStartTime("a"), getField02() returns "a",
	 * and a later setField02("b") makes getStartTime() return "b", so whichever setter runs last
	 * wins.
	 */
	public void setStartTime(String startTime) { this.field02 = startTime; }
	public String getEndTime() { return field03; }
	public void setEndTime(String endTime) { this.field03 = endTime; }
	/**
	 * readTimes lives in field04 as text, not a count; callers parse it and must expect null or
	 * non-numeric values.
	 */
	public String getReadTimes() { return field04; }
	public void setReadTimes(String readTimes) { this.field04 = readTimes; }
	/**
	 * These fields are declared below the methods that use them, which Java allows; like the
	 * others they start as null.
	 */
	private String field02;
	private String field03;
	private String field04;
	public String getField02() { return field02; }
	public void setField02(String field02) { this.field02 = field02; }
	public String getField03() { return field03; }
	public void setField03(String field03) { this.field03 = field03; }
	public String getField04() { return field04; }
	public void setField04(String field04) { this.field04 = field04; }
}
