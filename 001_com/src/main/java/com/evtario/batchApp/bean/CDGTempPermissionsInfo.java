/*
 * Plain bean for one temporary permission row. BatchAppModel.createCDGAndSend reads these rows for
 * the applicant and copies each one onto every protected file it makes, then deletes them all
 * through delTempPers.
 */
package com.evtario.batchApp.bean;

/** A row of CDGTempPermissions: a permission a batch application will give (UnitType 1 a user, 2 a department). */
public class CDGTempPermissionsInfo {
	/**
	 * Not copied onto the protected file. createCDGAndSend makes a fresh UUID for each permission
	 * it adds instead.
	 */
	private String permissionId;
	private String objId;
	/**
	 * unitName, accreditId, unitType, isException and permission go as they are to
	 * CDGPermissionsModel.add_1, once for each protected file.
	 */
	private String unitName;
	private String permission;
	private String accreditId;
	/**
	 * readTimes, startTime and endTime are passed as text to CDGPermissionsModel.setDetail for the
	 * new permission; nothing here parses or checks them.
	 */
	private String readTimes;
	private String startTime;
	private String endTime;
	private String authorizeTime;
	private String field01;
	private String field02;
	private String field03;
	private String field04;
	private String field05;
	private String field06;
	private String field07;
	/**
	 * The int fields default to 0 when never set. field08 to field10 are Integer so they can stay
	 * null.
	 */
	private int isException;
	private int isRoot;
	private int unitType;
	private int isDeleted;
	private Integer field08;
	private Integer field09;
	private Integer field10;

	/**
	 * The getter and setter pairs follow JavaBean naming, which BaseDAO.getBeanList needs whenever
	 * rows are mapped into this class.
	 */
	public String getPermissionId() { return permissionId; }
	public void setPermissionId(String permissionId) { this.permissionId = permissionId; }
	public String getObjId() { return objId; }
	public void setObjId(String objId) { this.objId = objId; }
	public String getUnitName() { return unitName; }
	public void setUnitName(String unitName) { this.unitName = unitName; }
	public String getPermission() { return permission; }
	public void setPermission(String permission) { this.permission = permission; }
	public String getAccreditId() { return accreditId; }
	public void setAccreditId(String accreditId) { this.accreditId = accreditId; }
	public String getReadTimes() { return readTimes; }
	public void setReadTimes(String readTimes) { this.readTimes = readTimes; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public String getAuthorizeTime() { return authorizeTime; }
	public void setAuthorizeTime(String authorizeTime) { this.authorizeTime = authorizeTime; }
	public String getField01() { return field01; }
	public void setField01(String field01) { this.field01 = field01; }
	public String getField02() { return field02; }
	public void setField02(String field02) { this.field02 = field02; }
	public String getField03() { return field03; }
	public void setField03(String field03) { this.field03 = field03; }
	public String getField04() { return field04; }
	public void setField04(String field04) { this.field04 = field04; }
	public String getField05() { return field05; }
	public void setField05(String field05) { this.field05 = field05; }
	public String getField06() { return field06; }
	public void setField06(String field06) { this.field06 = field06; }
	public String getField07() { return field07; }
	public void setField07(String field07) { this.field07 = field07; }
	public int getIsException() { return isException; }
	public void setIsException(int isException) { this.isException = isException; }
	public int getIsRoot() { return isRoot; }
	public void setIsRoot(int isRoot) { this.isRoot = isRoot; }
	public int getUnitType() { return unitType; }
	public void setUnitType(int unitType) { this.unitType = unitType; }
	public int getIsDeleted() { return isDeleted; }
	public void setIsDeleted(int isDeleted) { this.isDeleted = isDeleted; }
	public Integer getField08() { return field08; }
	public void setField08(Integer field08) { this.field08 = field08; }
	public Integer getField09() { return field09; }
	public void setField09(Integer field09) { this.field09 = field09; }
	public Integer getField10() { return field10; }
	public void setField10(Integer field10) { this.field10 = field10; }
}
