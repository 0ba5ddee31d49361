package com.evtario.beans.device;

/**
 * A secure USB drive (table SecureUsb): its second-level password, whether it must be reset
 * ("1") and when it was last changed (yyyy-MM-dd HH:mm:ss).
 */
public class SecureUsbInfo {
	private String usbPass;
	private String resetPass;
	private String lastUpdatePwdTime;

	public String getUsbPass() {
		return usbPass;
	}

	public void setUsbPass(String usbPass) {
		this.usbPass = usbPass;
	}

	public String getResetPass() {
		return resetPass;
	}

	public void setResetPass(String resetPass) {
		this.resetPass = resetPass;
	}

	public String getLastUpdatePwdTime() {
		return lastUpdatePwdTime;
	}

	public void setLastUpdatePwdTime(String lastUpdatePwdTime) {
		this.lastUpdatePwdTime = lastUpdatePwdTime;
	}
}
