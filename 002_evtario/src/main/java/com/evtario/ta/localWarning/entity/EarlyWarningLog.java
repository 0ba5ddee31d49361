/*
 * Records one raised warning as six strings: the alert type, the kind of object it concerned,
 * which object, when, and a description. It has plain accessors and no checks.
 */
package com.evtario.ta.localWarning.entity;

/**
 * A warning that was raised (table EarlyWarningLog).
 */
public class EarlyWarningLog {
	private String id;
	private String alertType;
	/**
	 * The object's kind and its identifier are set separately, so a caller must set both for the
	 * target to be fully described.
	 */
	private String alertObjType;
	private String alertObj;
	private String alertTime;
	private String alertDesc;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getAlertType() { return alertType; }
	public void setAlertType(String alertType) { this.alertType = alertType; }
	public String getAlertObjType() { return alertObjType; }
	public void setAlertObjType(String alertObjType) { this.alertObjType = alertObjType; }
	public String getAlertObj() { return alertObj; }
	public void setAlertObj(String alertObj) { this.alertObj = alertObj; }
	public String getAlertTime() { return alertTime; }
	public void setAlertTime(String alertTime) { this.alertTime = alertTime; }
	public String getAlertDesc() { return alertDesc; }
	public void setAlertDesc(String alertDesc) { this.alertDesc = alertDesc; }
}
