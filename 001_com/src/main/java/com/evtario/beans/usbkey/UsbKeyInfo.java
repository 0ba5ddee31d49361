/*
 * Holds one USB key row as the data layer reads or writes it; the Strings start null while the two
 * int fields start at 0. Setters store values unchecked, so any range rule for scope or state
 * lives with the callers.
 */
package com.evtario.beans.usbkey;

/**
 * A USB key (table UsbKey): its user, SO PIN, bar code, scope and state; DeletedFlag "0" while in use.
 */
public class UsbKeyInfo {
	private String id;
	private String userId;
	/**
	 * Stored as plain text as given; nothing here masks or encodes it.
	 */
	private String soPIN;
	private String barCode;
	/**
	 * This is a primitive int, so a fresh object already reports 0 here and in usbState. A 0 read
	 * back cannot tell an unset value from a stored 0.
	 */
	private int useScope;
	private int usbState;
	private String deletedFlag;
	private String field01;
	private String field02;
	private String field03;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSoPIN() {
		return soPIN;
	}

	public void setSoPIN(String soPIN) {
		this.soPIN = soPIN;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public int getUseScope() {
		return useScope;
	}

	public void setUseScope(int useScope) {
		this.useScope = useScope;
	}

	public int getUsbState() {
		return usbState;
	}

	public void setUsbState(int usbState) {
		this.usbState = usbState;
	}

	public String getDeletedFlag() {
		return deletedFlag;
	}

	public void setDeletedFlag(String deletedFlag) {
		this.deletedFlag = deletedFlag;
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

	public String getField03() {
		return field03;
	}

	public void setField03(String field03) {
		this.field03 = field03;
	}
}
