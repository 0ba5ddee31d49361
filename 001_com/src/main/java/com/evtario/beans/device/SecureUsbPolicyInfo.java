package com.evtario.beans.device;

/**
 * A secure USB policy (table SecureUsbPolicy): the days a second-level password lasts
 * ("-1" or "": for ever).
 */
public class SecureUsbPolicyInfo {
	private String expireDate;

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
}
