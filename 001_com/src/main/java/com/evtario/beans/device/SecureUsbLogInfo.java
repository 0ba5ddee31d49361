/*
 * Stores one log entry for a USB drive: user, machineName, logTime, usbId, operation and two extra
 * strings, through plain getters and setters with no checks.
 */
package com.evtario.beans.device;

/**
 * A login ("I") or logout ("O") of a secure USB drive (table SecureUsbLog).
 * Field01 holds the machine id, Field02 the caller's address.
 */
public class SecureUsbLogInfo {
	private String CDGUser;
	private String machineName;
	private String logTime;
	private String field01;
	private String field02;
	private String usbId;
	private String operation;

	/**
	 * The accessors getCDGUser and setCDGUser put two capitals after get and set, so
	 * java.beans.Introspector names the property CDGUser, not cDGUser; lookups by property name
	 * need that exact spelling.
	 */
	public String getCDGUser() {
		return CDGUser;
	}

	/**
	 * The parameter is spelled cDGUser, so the assignment reaches the field CDGUser without a this
	 * prefix.
	 */
	public void setCDGUser(String cDGUser) {
		CDGUser = cDGUser;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public String getLogTime() {
		return logTime;
	}

	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}

	public String getField01() {
		return field01;
	}

	public void setField01(String field01) {
		this.field01 = field01;
	}

	public String getField02() {
		return field02;
	}

	public void setField02(String field02) {
		this.field02 = field02;
	}

	public String getUsbId() {
		return usbId;
	}

	public void setUsbId(String usbId) {
		this.usbId = usbId;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
