/*
 * Binds one target object, given by id and name, to an alert through alertId. All fields are plain
 * strings with accessors and no checks.
 */
package com.evtario.ta.localWarning.entity;

/**
 * A target of a local alert (table EstAlertObjDetail); alertType 2 marks a department, directoryFlag comes from OrganiseStruct.
 */
public class EstAlertObjDetail {
	private String id;
	/**
	 * This is the link to the owning alert; nothing here checks that such an alert exists.
	 */
	private String alertId;
	private String alertType;
	/**
	 * The id and the name are set separately, so this class never derives one from the other.
	 */
	private String objId;
	private String objName;
	private String directoryFlag;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getAlertId() { return alertId; }
	public void setAlertId(String alertId) { this.alertId = alertId; }
	public String getAlertType() { return alertType; }
	public void setAlertType(String alertType) { this.alertType = alertType; }
	public String getObjId() { return objId; }
	public void setObjId(String objId) { this.objId = objId; }
	public String getObjName() { return objName; }
	public void setObjName(String objName) { this.objName = objName; }
	public String getDirectoryFlag() { return directoryFlag; }
	public void setDirectoryFlag(String directoryFlag) { this.directoryFlag = directoryFlag; }
}
